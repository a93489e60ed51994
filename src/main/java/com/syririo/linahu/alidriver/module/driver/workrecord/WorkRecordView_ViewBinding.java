/*
 * Binds WorkRecordView's three annotated fields to the views with matching ids under the given
 * root, and clears them again on unbind. Every lookup uses findRequiredViewAsType, which throws if
 * a view is missing or has another class.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkRecordView_ViewBinding implements Unbinder {
  private WorkRecordView target;

  @UiThread
  public WorkRecordView_ViewBinding(WorkRecordView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_work_record = Utils.findRequiredViewAsType(source, R.id.rcv_work_record, "field 'rcv_work_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRecordView target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so any later status or list call on that view would
    // fail.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_work_record = null;
  }
}
