/*
 * Binds SalesmanOrderView's annotated view fields to views found under a layout root, and releases
 * them again. The constructor looks up each id and assigns the typed view to its field. unbind
 * nulls those fields and drops the target reference, so a second unbind call throws instead of
 * running silently.
 */
package com.syririo.linahu.alidriver.module.salesman.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesmanOrderView_ViewBinding implements Unbinder {
  private SalesmanOrderView target;

  @UiThread
  public SalesmanOrderView_ViewBinding(SalesmanOrderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view is not of the
    // given class, and the message names the field.
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvCustomerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCustomerMobile, "field 'tvCustomerMobile'", TextView.class);
    target.rcvOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvOrder, "field 'rcvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesmanOrderView target = this.target;
    // Prevents a double unbind: the target is cleared before the fields, so a repeated call lands
    // on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.multiple_status_view = null;
    target.ivBack = null;
    target.tvCustomerName = null;
    target.tvCustomerMobile = null;
    target.rcvOrder = null;
  }
}
