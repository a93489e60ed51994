/*
 * Attaches the recycler view, refresh layout and status view of LeaveManagerView by id from the
 * source view, and unbind clears them once.
 */
package com.syririo.linahu.alidriver.module.leave.carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveManagerView_ViewBinding implements Unbinder {
  private LeaveManagerView target;

  @UiThread
  public LeaveManagerView_ViewBinding(LeaveManagerView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the named field in its message, so all
    // three ids must exist in the layout.
    target.rcv_leave = Utils.findRequiredViewAsType(source, R.id.rcv_leave, "field 'rcv_leave'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveManagerView target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_leave = null;
    target.refresh_layout = null;
    target.multiple_status_view = null;
  }
}
