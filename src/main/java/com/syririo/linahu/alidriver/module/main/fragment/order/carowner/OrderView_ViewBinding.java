/*
 * Binds OrderView's seven layout fields by id at construction and clears them in unbind. Each
 * lookup requires the view to exist and to have the declared type; if it does not, the quoted
 * field text names the failing field in the error.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner;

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

public class OrderView_ViewBinding implements Unbinder {
  private OrderView target;

  /**
   * Must run on the UI thread, with the inflated root of fragment_order as source.
   */
  @UiThread
  public OrderView_ViewBinding(OrderView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_order = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvUnComplete = Utils.findRequiredViewAsType(source, R.id.tvUnComplete, "field 'tvUnComplete'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderView target = this.target;
    // unbind works once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the view afterwards.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_order = null;
    target.tvAll = null;
    target.tvUnComplete = null;
    target.tvRefund = null;
    target.tvCompleted = null;
  }
}
