/*
 * Fills the five annotated views of one sale-car list row from its inflated item layout and nulls
 * them again on unbind. Each lookup requires the id to exist with the declared type, and unbind
 * may be called only once, after which the row's fields are null.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SaleCarsAdapter$SaleCarsAdapterViewHolder_ViewBinding implements Unbinder {
  private SaleCarsAdapter.SaleCarsAdapterViewHolder target;

  @UiThread
  public SaleCarsAdapter$SaleCarsAdapterViewHolder_ViewBinding(
      SaleCarsAdapter.SaleCarsAdapterViewHolder target, View source) {
    this.target = target;

    target.cl_car = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'cl_car'", ConstraintLayout.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleCarsAdapter.SaleCarsAdapterViewHolder target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_car = null;
    target.ivCar = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCarType = null;
  }
}
