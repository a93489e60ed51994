/*
 * Fills OrderDriverView's @BindView fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it, failing when a required view is missing or
 * has another type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDriverView_ViewBinding implements Unbinder {
  private OrderDriverView target;

  /**
   * Runs on the UI thread; source must contain all eight ids looked up below.
   */
  @UiThread
  public OrderDriverView_ViewBinding(OrderDriverView target, View source) {
    this.target = target;

    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_order = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);

    target.tvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvUnComplete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUnComplete, "field 'tvUnComplete'", TextView.class);
    target.tvCompleted = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
    target.tvCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.rcvTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvTab, "field 'rcvTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDriverView target = this.target;
    // Clearing target first marks this binding as used up before the view fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_order = null;

    target.tvAll = null;
    target.tvUnComplete = null;
    target.tvCompleted = null;
    target.tvCancel = null;
    target.rcvTab = null;
  }
}
