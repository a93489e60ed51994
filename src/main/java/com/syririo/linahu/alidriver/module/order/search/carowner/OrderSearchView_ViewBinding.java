/*
 * Binds the search screen's six widgets to OrderSearchView's fields and unbinds them. The
 * constructor finds each id in the source view with a required type check, so a missing or
 * mistyped widget throws at construction; unbind nulls the same fields and marks itself used by
 * dropping the target.
 */
package com.syririo.linahu.alidriver.module.order.search.carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSearchView_ViewBinding implements Unbinder {
  private OrderSearchView target;

  /**
   * Annotated for the UI thread; lookups run in field order, and the first failure stops the rest.
   */
  @UiThread
  public OrderSearchView_ViewBinding(OrderSearchView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_order = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.etOrderNumber, "field 'etOrderNumber'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchView target = this.target;
    // Calling unbind twice throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_order = null;
    target.etOrderNumber = null;
    target.ivBack = null;
    target.tvSearch = null;
  }
}
