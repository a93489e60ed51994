/*
 * Connects ToBeSettledOrderActivity's five view fields to the views in its layout: the constructor
 * finds each one by id under source and stores it on the target, and unbind clears the same
 * fields. The binding keeps the target only until unbind, so a second unbind throws.
 */
package com.syririo.linahu.alidriver.module.purse.tobesettledorder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToBeSettledOrderActivity_ViewBinding implements Unbinder {
  private ToBeSettledOrderActivity target;

  @UiThread
  public ToBeSettledOrderActivity_ViewBinding(ToBeSettledOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that failure message.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_order = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToBeSettledOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCount = null;
    target.tvTotalAmount = null;
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_order = null;
  }
}
