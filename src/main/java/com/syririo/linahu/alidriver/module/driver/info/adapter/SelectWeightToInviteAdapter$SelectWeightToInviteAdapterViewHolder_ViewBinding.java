/*
 * Butter Knife view binding for the weight-selection row holder. The constructor finds the row's
 * three views in the inflated item view and assigns them to the holder's package-private fields,
 * and unbind clears those fields again.
 */
package com.syririo.linahu.alidriver.module.driver.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SelectWeightToInviteAdapter$SelectWeightToInviteAdapterViewHolder_ViewBinding implements Unbinder {
  private SelectWeightToInviteAdapter.SelectWeightToInviteAdapterViewHolder target;

  @UiThread
  public SelectWeightToInviteAdapter$SelectWeightToInviteAdapterViewHolder_ViewBinding(
      SelectWeightToInviteAdapter.SelectWeightToInviteAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the item layout must contain all three ids.
    target.cl_weight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'cl_weight'", ConstraintLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWeightToInviteAdapter.SelectWeightToInviteAdapterViewHolder target = this.target;
    // unbind works only once, because the target is nulled just below and a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_weight = null;
    target.cb_check = null;
    target.tvWeight = null;
  }
}
