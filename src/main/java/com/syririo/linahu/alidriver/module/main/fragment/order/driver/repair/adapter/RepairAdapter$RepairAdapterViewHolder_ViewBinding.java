/*
 * Binds and clears the text views of one repair list row. The constructor looks up each of the six
 * views by resource id in the row's root view and stores it on the holder, and unbind later sets
 * those same fields back to null. The binding keeps its holder only until unbind runs, so unbind
 * works once per binding.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class RepairAdapter$RepairAdapterViewHolder_ViewBinding implements Unbinder {
  private RepairAdapter.RepairAdapterViewHolder target;

  @UiThread
  public RepairAdapter$RepairAdapterViewHolder_ViewBinding(RepairAdapter.RepairAdapterViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
    target.tvSequenceNumber = Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairAdapter.RepairAdapterViewHolder target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected with an exception
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicleType = null;
    target.tvPlateNumber = null;
    target.tvTonnageModel = null;
    target.tvSequenceNumber = null;
    target.tvCreatedOn = null;
    target.tvDelete = null;
  }
}
