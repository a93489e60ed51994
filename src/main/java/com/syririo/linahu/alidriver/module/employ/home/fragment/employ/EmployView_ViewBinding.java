/*
 * Connects EmployView's five view fields to views found by id in a source view, and clears them on
 * unbind so the view no longer holds them.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployView_ViewBinding implements Unbinder {
  private EmployView target;

  @UiThread
  public EmployView_ViewBinding(EmployView target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids or holding a view of another
    // type fails at bind time; multiple_status_view must be a MultipleStatusView.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", com.classic.common.MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvExpectArea = Utils.findRequiredViewAsType(source, R.id.tvExpectArea, "field 'tvExpectArea'", TextView.class);
    target.tvExpectJob = Utils.findRequiredViewAsType(source, R.id.tvExpectJob, "field 'tvExpectJob'", TextView.class);
    target.rcv_employ = Utils.findRequiredViewAsType(source, R.id.rcv_employ, "field 'rcv_employ'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmployView target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.tvExpectArea = null;
    target.tvExpectJob = null;
    target.rcv_employ = null;
  }
}
