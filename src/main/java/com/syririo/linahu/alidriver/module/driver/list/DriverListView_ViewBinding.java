/*
 * Fills DriverListView's seven widget fields with views found by id under the given root, and sets
 * them back to null on unbind. Each lookup is required and typed, so a layout that lacks one of
 * these ids, or that uses another widget class, fails when the binding is built. Without that
 * failure, a null field would surface later in onViewBound.
 */
package com.syririo.linahu.alidriver.module.driver.list;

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

public class DriverListView_ViewBinding implements Unbinder {
  private DriverListView target;

  @UiThread
  public DriverListView_ViewBinding(DriverListView target, View source) {
    // The target is kept only so that unbind can clear the same object's fields.
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    target.tvWorking = Utils.findRequiredViewAsType(source, R.id.tvWorking, "field 'tvWorking'", TextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tvFire, "field 'tvFire'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tvLeave, "field 'tvLeave'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_driver = Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListView target = this.target;
    // Unbinding works once: target is set to null first, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every widget field is null, so the view must not touch its widgets once it is
    // unbound.
    target.multiple_status_view = null;
    target.tvInvite = null;
    target.tvWorking = null;
    target.tvFire = null;
    target.tvLeave = null;
    target.refresh_layout = null;
    target.rcv_driver = null;
  }
}
