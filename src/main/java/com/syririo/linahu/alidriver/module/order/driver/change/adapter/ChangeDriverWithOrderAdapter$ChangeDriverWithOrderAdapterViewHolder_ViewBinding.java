/*
 * Binds a switch-screen driver row. The constructor finds five child views by id in source and
 * stores each one, cast to its widget class, in the holder's field of that name, and unbind nulls
 * them again. Utils.findRequiredViewAsType throws if the row layout lacks an id, quoting the field
 * in its message.
 */
package com.syririo.linahu.alidriver.module.order.driver.change.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class ChangeDriverWithOrderAdapter$ChangeDriverWithOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private ChangeDriverWithOrderAdapter.ChangeDriverWithOrderAdapterViewHolder target;

  @UiThread
  public ChangeDriverWithOrderAdapter$ChangeDriverWithOrderAdapterViewHolder_ViewBinding(
      ChangeDriverWithOrderAdapter.ChangeDriverWithOrderAdapterViewHolder target, View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    // llCheck is the row area whose click picks the driver; cb_check only shows the state.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDriverWithOrderAdapter.ChangeDriverWithOrderAdapterViewHolder target = this.target;
    // Only one unbind is allowed per binding, because the cleared target makes a repeat call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvSkill = null;
    target.llCheck = null;
    target.cb_check = null;
  }
}
