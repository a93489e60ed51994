/*
 * Wires each field of the sale-car row holder to its view in the inflated row, and clears those
 * fields again on unbind. The constructor looks up fifteen required views by id in source and
 * stores them on target. unbind drops the target and then nulls the same fields, so a binding can
 * be unbound only once.
 */
package com.syririo.linahu.alidriver.module.salecarnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SaleCarsNewAdapter$MySaleCarsNewAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as cleared.
   */
  private SaleCarsNewAdapter.MySaleCarsNewAdapterViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or holds a view of another class.
   * The row layout must therefore hold all fifteen ids with exactly these types.
   */
  @UiThread
  public SaleCarsNewAdapter$MySaleCarsNewAdapterViewHolder_ViewBinding(SaleCarsNewAdapter.MySaleCarsNewAdapterViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.tvVehicleInfo, "field 'tvVehicleInfo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvFactoryTime = Utils.findRequiredViewAsType(source, R.id.tvFactoryTime, "field 'tvFactoryTime'", TextView.class);
    target.tvVehicleTonnage = Utils.findRequiredViewAsType(source, R.id.tvVehicleTonnage, "field 'tvVehicleTonnage'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    // group is a ConstraintLayout Group, a helper whose visibility applies to every view it
    // references, which lets the adapter toggle several views at once.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tvDownPayment, "field 'tvDownPayment'", TextView.class);
    target.cl_car = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'cl_car'", ConstraintLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.llAuditState = Utils.findRequiredViewAsType(source, R.id.llAuditState, "field 'llAuditState'", LinearLayout.class);
    target.ivAuditState = Utils.findRequiredViewAsType(source, R.id.ivAuditState, "field 'ivAuditState'", ImageView.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tvAuditState, "field 'tvAuditState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCarsNewAdapter.MySaleCarsNewAdapterViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding stops holding the row
    // holder.
    this.target = null;

    target.ivImage = null;
    target.tvVehicleInfo = null;
    target.tvCarType = null;
    target.tvFactoryTime = null;
    target.tvVehicleTonnage = null;
    target.tvCompanyName = null;
    target.group = null;
    target.tvCarStatus = null;
    target.tvPrice = null;
    target.tvDownPayment = null;
    target.cl_car = null;
    target.btnDelete = null;
    target.llAuditState = null;
    target.ivAuditState = null;
    target.tvAuditState = null;
  }
}
