/*
 * Connects the fourteen view fields of a work-record row holder to the views with matching ids in
 * the row layout, and releases them on unbind. The holder's bind method reads these fields, so
 * this binding must run before any bind call.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord.adpater;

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

public final class WorkRecordAdapter$WorkRecordAdapterViewHolder_ViewBinding implements Unbinder {
  private WorkRecordAdapter.WorkRecordAdapterViewHolder target;

  @UiThread
  public WorkRecordAdapter$WorkRecordAdapterViewHolder_ViewBinding(
      WorkRecordAdapter.WorkRecordAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A view missing from the row layout, or of a different class, makes
    // findRequiredViewAsType throw while the holder is being built, not later in bind.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDayDate = Utils.findRequiredViewAsType(source, R.id.tvDayDate, "field 'tvDayDate'", TextView.class);
    target.tvAMTime = Utils.findRequiredViewAsType(source, R.id.tvAMTime, "field 'tvAMTime'", TextView.class);
    target.tvPMTime = Utils.findRequiredViewAsType(source, R.id.tvPMTime, "field 'tvPMTime'", TextView.class);
    target.tvMonthStartDate = Utils.findRequiredViewAsType(source, R.id.tvMonthStartDate, "field 'tvMonthStartDate'", TextView.class);
    target.tvMonthEndDate = Utils.findRequiredViewAsType(source, R.id.tvMonthEndDate, "field 'tvMonthEndDate'", TextView.class);
    // The month-date container and the daily-time row are a ConstraintLayout and a LinearLayout.
    // bind shows one and hides the other for each row.
    target.clMonthDate = Utils.findRequiredViewAsType(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
    target.llDayTime = Utils.findRequiredViewAsType(source, R.id.llDayTime, "field 'llDayTime'", LinearLayout.class);
    target.tvToSetWorkTime = Utils.findRequiredViewAsType(source, R.id.tvToSetWorkTime, "field 'tvToSetWorkTime'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRecordAdapter.WorkRecordAdapterViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so a bind after this
    // would fail on a null field.
    target.tvOrderNo = null;
    target.tvCarType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvAddress = null;
    target.tvDayDate = null;
    target.tvAMTime = null;
    target.tvPMTime = null;
    target.tvMonthStartDate = null;
    target.tvMonthEndDate = null;
    target.clMonthDate = null;
    target.llDayTime = null;
    target.tvToSetWorkTime = null;
    target.ivLevel = null;
  }
}
