/*
 * Binds LeaveManagerDriverView's refresh layout, status view and recycler view by id from a source
 * view, and sets them back to null on unbind. Each id must exist in the inflated layout with the
 * declared class, or the constructor throws. Unbind works only once: it clears target first and
 * throws on a second call.
 */
package com.syririo.linahu.alidriver.module.leave.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveManagerDriverView_ViewBinding implements Unbinder {
  private LeaveManagerDriverView target;

  @UiThread
  public LeaveManagerDriverView_ViewBinding(LeaveManagerDriverView target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcv_leave = Utils.findRequiredViewAsType(source, R.id.rcv_leave, "field 'rcv_leave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveManagerDriverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind fails the check above.
    this.target = null;

    target.refresh_layout = null;
    target.multiple_status_view = null;
    target.rcv_leave = null;
  }
}
