/*
 * Looks up the three widgets of a single-choice row by id and stores them in the matching holder
 * fields, then nulls them on unbind. A lookup throws when its view is missing or has another type,
 * and a second unbind throws because the target reference is already null.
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

public final class SingleSelectAdapter$SingleSelectViewHolder_ViewBinding implements Unbinder {
  private SingleSelectAdapter.SingleSelectViewHolder target;

  @UiThread
  public SingleSelectAdapter$SingleSelectViewHolder_ViewBinding(
      SingleSelectAdapter.SingleSelectViewHolder target, View source) {
    this.target = target;

    target.cl_select = Utils.findRequiredViewAsType(source, R.id.cl_select, "field 'cl_select'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Here ivCheck reads R.id.ivCheck, whereas in the car row a field of the same name reads
    // R.id.ivCheckStatus.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectAdapter.SingleSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_select = null;
    target.tvTitle = null;
    target.ivCheck = null;
  }
}
