/*
 * Looks up thirteen widgets of a car list row by resource id and stores them in the matching view
 * holder fields, then clears them again on unbind. The constructor must run against the inflated
 * row view before bindItem touches any field. findRequiredViewAsType fails with an exception
 * naming the field when a view is missing or has another type. unbind may be called once per
 * binding: it nulls the target reference first, so a second call finds it null and throws.
 */
package com.syririo.linahu.alidriver.module.carmanager.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class CarAdapter$CarAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CarAdapter.CarAdapterViewHolder target;

  @UiThread
  public CarAdapter$CarAdapterViewHolder_ViewBinding(CarAdapter.CarAdapterViewHolder target,
      View source) {
    this.target = target;

    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    // The field and id names differ here: tvCarType reads R.id.tvType, and ivCheck below reads
    // R.id.ivCheckStatus. Renaming either side means changing both the layout and this lookup.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvCarType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tvCheckStatus, "field 'tvCheckStatus'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheckStatus, "field 'ivCheck'", ImageView.class);
    target.ivWorkStatus = Utils.findRequiredViewAsType(source, R.id.ivWorkStatus, "field 'ivWorkStatus'", ImageView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
    target.btnSelectDriver = Utils.findRequiredViewAsType(source, R.id.btnSelectDriver, "field 'btnSelectDriver'", TextView.class);
    target.cl_car = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'cl_car'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.CarAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer keeps the row's views alive once unbound.
    target.ivCar = null;
    target.tvCarType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvCarStatus = null;
    target.tvDriverName = null;
    target.ivHeadImg = null;
    target.tvCheckStatus = null;
    target.ivCheck = null;
    target.ivWorkStatus = null;
    target.tvWorkStatus = null;
    target.btnSelectDriver = null;
    target.cl_car = null;
  }
}
