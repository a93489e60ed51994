/*
 * Fills the seven view fields of a driver row holder from the inflated row view, and clears them
 * again when unbind is called. The constructor looks up each id under source and casts the view to
 * the field's type. ButterKnife's findRequiredViewAsType fails when an id is absent, so the row
 * layout must define all seven ids.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverAdapter$DriverAdapterViewHolder_ViewBinding implements Unbinder {
  private DriverAdapter.DriverAdapterViewHolder target;

  @UiThread
  public DriverAdapter$DriverAdapterViewHolder_ViewBinding(DriverAdapter.DriverAdapterViewHolder target,
      View source) {
    this.target = target;

    // The quoted name identifies the field in the error raised when its id is missing.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvLastWorkTime = Utils.findRequiredViewAsType(source, R.id.tvLastWorkTime, "field 'tvLastWorkTime'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.clDriver = Utils.findRequiredViewAsType(source, R.id.clDriver, "field 'clDriver'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DriverAdapter.DriverAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call clears target
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvSkill = null;
    target.tvLastWorkTime = null;
    target.llCheck = null;
    target.cb_check = null;
    target.clDriver = null;
  }
}
