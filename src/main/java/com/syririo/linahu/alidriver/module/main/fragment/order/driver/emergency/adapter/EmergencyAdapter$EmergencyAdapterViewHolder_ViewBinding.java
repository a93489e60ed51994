/*
 * Wires the emergency list row's text views into its view holder and releases them again. The
 * constructor finds each of the eight TextView fields in the row view by resource id. unbind sets
 * those fields back to null, and the binding cannot be used after that.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class EmergencyAdapter$EmergencyAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private EmergencyAdapter.EmergencyAdapterViewHolder target;

  @UiThread
  public EmergencyAdapter$EmergencyAdapterViewHolder_ViewBinding(
      EmergencyAdapter.EmergencyAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row
    // layout or the view is not a TextView. A layout that lacks any of these ids therefore breaks
    // construction.
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
    target.tvSequenceNumber = Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    EmergencyAdapter.EmergencyAdapterViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicleType = null;
    target.tvPlateNumber = null;
    target.tvTonnageModel = null;
    target.tvSequenceNumber = null;
    target.tvAddress = null;
    target.tvNavigation = null;
    target.tvCreatedOn = null;
    target.tvDelete = null;
  }
}
