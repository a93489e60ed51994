/*
 * Connects the screen delegate's status view, refresh layout, recycler view and add button to its
 * fields by id, and clears those fields again on unbind.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJobWantedView_ViewBinding implements Unbinder {
  private MyJobWantedView target;

  @UiThread
  public MyJobWantedView_ViewBinding(MyJobWantedView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the expected type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_jobwanted = Utils.findRequiredViewAsType(source, R.id.rcv_jobwanted, "field 'rcv_jobwanted'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    MyJobWantedView target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind always fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields set by the constructor are released.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_jobwanted = null;
    target.tvAdd = null;
  }

}
