/*
 * Binds JobWantedView's five view fields to views found under a source view and clears them on
 * unbind, which may run only once per binding.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobWantedView_ViewBinding implements Unbinder {
  private JobWantedView target;

  @UiThread
  public JobWantedView_ViewBinding(JobWantedView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has the wrong type, so the
    // bound layout must contain all five ids.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvExpectArea =Utils.findRequiredViewAsType(source, R.id.tvExpectArea, "field 'tvExpectArea'", TextView.class);
    target.tvExpectJob =Utils.findRequiredViewAsType(source, R.id.tvExpectJob, "field 'tvExpectJob'", TextView.class);
    target.rcv_jobwanted =Utils.findRequiredViewAsType(source, R.id.rcv_jobwanted, "field 'rcv_jobwanted'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobWantedView target = this.target;
    // A cleared target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // view.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.tvExpectArea = null;
    target.tvExpectJob = null;
    target.rcv_jobwanted = null;
  }

}
