/*
 * Butter Knife binding for the weight-row holder: the constructor finds tvWeight in the row view
 * and throws if the id is missing or is not a TextView, and unbind clears the field again.
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SelectWeightAdapter$SelectWeightAdapterViewHolder_ViewBinding implements Unbinder {
  private SelectWeightAdapter.SelectWeightAdapterViewHolder target;

  @UiThread
  public SelectWeightAdapter$SelectWeightAdapterViewHolder_ViewBinding(
      SelectWeightAdapter.SelectWeightAdapterViewHolder target, View source) {
    this.target = target;

    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWeightAdapter.SelectWeightAdapterViewHolder target = this.target;
    // Because the first unbind nulls the stored target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
  }
}
