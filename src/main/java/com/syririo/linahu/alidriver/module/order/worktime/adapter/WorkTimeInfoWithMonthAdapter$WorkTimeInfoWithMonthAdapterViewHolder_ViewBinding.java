/*
 * Binds the four text views of a month work-time row to its view holder and later releases them.
 * The constructor looks up each view by id inside the row's root view and writes it straight into
 * the holder's package-visible fields, and unbind sets those fields back to null.
 */
package com.syririo.linahu.alidriver.module.order.worktime.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class WorkTimeInfoWithMonthAdapter$WorkTimeInfoWithMonthAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a second unbind call can be detected.
   */
  private WorkTimeInfoWithMonthAdapter.WorkTimeInfoWithMonthAdapterViewHolder target;

  @UiThread
  public WorkTimeInfoWithMonthAdapter$WorkTimeInfoWithMonthAdapterViewHolder_ViewBinding(
      WorkTimeInfoWithMonthAdapter.WorkTimeInfoWithMonthAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView, and the quoted field name appears in that error message.
    target.tvDateDuration = Utils.findRequiredViewAsType(source, R.id.tvDateDuration, "field 'tvDateDuration'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tvInvalid, "field 'tvInvalid'", TextView.class);
    target.tvAmWorkTime = Utils.findRequiredViewAsType(source, R.id.tvAmWorkTime, "field 'tvAmWorkTime'", TextView.class);
    target.tvPmWorkTime = Utils.findRequiredViewAsType(source, R.id.tvPmWorkTime, "field 'tvPmWorkTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTimeInfoWithMonthAdapter.WorkTimeInfoWithMonthAdapterViewHolder target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder alive.
    this.target = null;

    target.tvDateDuration = null;
    target.tvInvalid = null;
    target.tvAmWorkTime = null;
    target.tvPmWorkTime = null;
  }
}
