/*
 * Connects a tonnage row holder's checkbox and weight label to the views with matching IDs inside
 * the row's root view, and releases them on unbind.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

    // Both lookups are required, so the row layout must contain cb_check and tvWeight with these
    // widget types.
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWeightAdapter.SelectWeightAdapterViewHolder target = this.target;
    // Rejects a repeated unbind; the first call drops the target, so a second call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_check = null;
    target.tvWeight = null;
  }
}
