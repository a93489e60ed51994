/*
 * Finds the seven views of a sale-car row holder by id in the row's root view, and clears them
 * again on unbind. Each lookup needs the view to exist with the stated type, so item_sale_car must
 * define all seven ids. unbind may run only once: it clears target first, and any later call finds
 * it null and throws.
 */
package com.syririo.linahu.alidriver.module.salecar.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MySaleCarsAdapter$MySaleCarsAdapterViewHolder_ViewBinding implements Unbinder {
  private MySaleCarsAdapter.MySaleCarsAdapterViewHolder target;

  @UiThread
  public MySaleCarsAdapter$MySaleCarsAdapterViewHolder_ViewBinding(MySaleCarsAdapter.MySaleCarsAdapterViewHolder target,
      View source) {
    this.target = target;

    // cl_car is the row container that MySaleCarsAdapter gives the click listener.
    target.cl_car = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'cl_car'", ConstraintLayout.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivCarStatus = Utils.findRequiredViewAsType(source, R.id.ivCarStatus, "field 'ivCarStatus'", ImageView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    MySaleCarsAdapter.MySaleCarsAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the holder reference is dropped even while its
    // views are being released.
    this.target = null;

    target.cl_car = null;
    target.ivCar = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivCarStatus = null;
    target.tvCarStatus = null;
    target.tvCarType = null;
  }
}
