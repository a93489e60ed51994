/*
 * Assigns the screen's status view and work-time list from the bound root view, and nulls both on
 * unbind. A missing id makes the lookup fail, so the layout must define both.
 */
package com.syririo.linahu.alidriver.module.order.worktime;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class WorkTimeInfoWithMonthView_ViewBinding implements Unbinder {
  private WorkTimeInfoWithMonthView target;

  @UiThread
  public WorkTimeInfoWithMonthView_ViewBinding(WorkTimeInfoWithMonthView target, View source) {
    this.target = target;

    // Both lookups cast the found view to the declared field type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcv_work_time = Utils.findRequiredViewAsType(source, R.id.rcv_work_time, "field 'rcv_work_time'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkTimeInfoWithMonthView target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.rcv_work_time = null;
  }
}
