/*
 * Binds OverTimeRecordView's status view, refresh layout and record list from the source view and
 * releases them on unbind, in the ButterKnife Unbinder pattern.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverTimeRecordView_ViewBinding implements Unbinder {
  private OverTimeRecordView target;

  @UiThread
  public OverTimeRecordView_ViewBinding(OverTimeRecordView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the source view lacks the id or the view
    // found has a different type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_overtime = Utils.findRequiredViewAsType(source, R.id.rcv_overtime, "field 'rcv_overtime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeRecordView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_overtime = null;
  }
}
