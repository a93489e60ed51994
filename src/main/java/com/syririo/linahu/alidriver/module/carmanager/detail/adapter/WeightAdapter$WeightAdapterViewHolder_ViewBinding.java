/*
 * Ties the WeightAdapter row holder to its views: the constructor finds the view with id tvWeight
 * in the row's root view and stores it in the holder, and unbind releases it.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class WeightAdapter$WeightAdapterViewHolder_ViewBinding implements Unbinder {
  private WeightAdapter.WeightAdapterViewHolder target;

  @UiThread
  public WeightAdapter$WeightAdapterViewHolder_ViewBinding(WeightAdapter.WeightAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if tvWeight is absent or not a TextView.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightAdapter.WeightAdapterViewHolder target = this.target;
    // Nulling target first means any later unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
  }
}
