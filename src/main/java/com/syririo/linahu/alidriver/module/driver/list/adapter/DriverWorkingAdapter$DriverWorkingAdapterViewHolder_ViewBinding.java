/*
 * Connects the ten view fields of DriverWorkingAdapter.DriverWorkingAdapterViewHolder, from the
 * clickable row container to the work status icon and text, to a row's views, then releases them.
 * The constructor requires every id to be present with the named type. unbind nulls all ten fields
 * and the holder reference, so a second unbind throws instead of clearing twice. Once unbound, the
 * holder's fields are null and bind must not run on it.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverWorkingAdapter$DriverWorkingAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; the null check in unbind depends on this field being cleared there.
   */
  private DriverWorkingAdapter.DriverWorkingAdapterViewHolder target;
  
  @UiThread
  public DriverWorkingAdapter$DriverWorkingAdapterViewHolder_ViewBinding(DriverWorkingAdapter.DriverWorkingAdapterViewHolder target, View view) {
    this.target = target;
    // cl_driver is read as a ConstraintLayout and llOverdueSalary as a LinearLayout, so those
    // views must be of these classes or their subclasses, or the lookup fails.
    target.cl_driver = Utils.findRequiredViewAsType(view, R.id.cl_driver, "field 'cl_driver'", ConstraintLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(view, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(view, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(view, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(view, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(view, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(view, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
    target.llOverdueSalary = Utils.findRequiredViewAsType(view, R.id.llOverdueSalary, "field 'llOverdueSalary'", LinearLayout.class);
    target.ivWorkStatus = Utils.findRequiredViewAsType(view, R.id.ivWorkStatus, "field 'ivWorkStatus'", ImageView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(view, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
  }
  
  @CallSuper
  public void unbind() {
    DriverWorkingAdapter.DriverWorkingAdapterViewHolder driverWorkingAdapterViewHolder = this.target;
    if (driverWorkingAdapterViewHolder != null) {
      // Nulling the fields below lets the views be released even if the holder object itself lives
      // on.
      this.target = null;
      driverWorkingAdapterViewHolder.cl_driver = null;
      driverWorkingAdapterViewHolder.ivHeadImg = null;
      driverWorkingAdapterViewHolder.tvRealName = null;
      driverWorkingAdapterViewHolder.tvWorkTime = null;
      driverWorkingAdapterViewHolder.tvCarInfo = null;
      driverWorkingAdapterViewHolder.tvSkill = null;
      driverWorkingAdapterViewHolder.tvContractTerm = null;
      driverWorkingAdapterViewHolder.llOverdueSalary = null;
      driverWorkingAdapterViewHolder.ivWorkStatus = null;
      driverWorkingAdapterViewHolder.tvWorkStatus = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
