/*
 * Connects the six view fields of DriverLeaveAdapter.DriverLeaveAdapterViewHolder to a row's views
 * and clears them again. The constructor looks up each field by id and type and fails if any is
 * absent. unbind nulls the same six fields and its holder reference, so only the first call
 * succeeds and a later one throws.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverLeaveAdapter$DriverLeaveAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DriverLeaveAdapter.DriverLeaveAdapterViewHolder target;
  
  @UiThread
  public DriverLeaveAdapter$DriverLeaveAdapterViewHolder_ViewBinding(DriverLeaveAdapter.DriverLeaveAdapterViewHolder target, View view) {
    this.target = target;
    target.ivHeadImg = Utils.findRequiredViewAsType(view, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(view, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    // This holder binds tvLeaveTime in the slot where the invite row binds tvInviteTime, and it
    // has no work content field.
    target.tvLeaveTime = Utils.findRequiredViewAsType(view, R.id.tvLeaveTime, "field 'tvLeaveTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(view, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(view, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
  }
  
  @CallSuper
  public void unbind() {
    DriverLeaveAdapter.DriverLeaveAdapterViewHolder driverLeaveAdapterViewHolder = this.target;
    if (driverLeaveAdapterViewHolder != null) {
      // Dropping the reference first sends any further unbind call to the exception below.
      this.target = null;
      driverLeaveAdapterViewHolder.ivHeadImg = null;
      driverLeaveAdapterViewHolder.tvRealName = null;
      driverLeaveAdapterViewHolder.tvLeaveTime = null;
      driverLeaveAdapterViewHolder.tvStatus = null;
      driverLeaveAdapterViewHolder.tvSkill = null;
      driverLeaveAdapterViewHolder.tvContractTerm = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
