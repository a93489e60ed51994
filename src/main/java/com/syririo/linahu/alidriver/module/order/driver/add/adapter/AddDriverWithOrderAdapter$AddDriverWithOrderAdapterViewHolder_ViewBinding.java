/*
 * Binds a driver row's view holder to its inflated layout. The constructor looks up six child
 * views by id inside source and stores each one, cast to its widget class, in the holder's field
 * of the same name. unbind later sets those fields back to null. Utils.findRequiredViewAsType
 * throws when the row layout lacks one of the ids, and its message names the quoted field.
 */
package com.syririo.linahu.alidriver.module.order.driver.add.adapter;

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

public final class AddDriverWithOrderAdapter$AddDriverWithOrderAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it stays non-null from construction until unbind, which treats null as
   * its already-done marker.
   */
  private AddDriverWithOrderAdapter.AddDriverWithOrderAdapterViewHolder target;

  @UiThread
  public AddDriverWithOrderAdapter$AddDriverWithOrderAdapterViewHolder_ViewBinding(
      AddDriverWithOrderAdapter.AddDriverWithOrderAdapterViewHolder target, View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvLastWorkTime = Utils.findRequiredViewAsType(source, R.id.tvLastWorkTime, "field 'tvLastWorkTime'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDriverWithOrderAdapter.AddDriverWithOrderAdapterViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvSkill = null;
    target.tvLastWorkTime = null;
    target.llCheck = null;
    target.cb_check = null;
  }
}
