/*
 * Fills SaleCarsView's seven annotated view fields from an inflated layout and later clears them.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls the
 * same fields and may run only once per binding.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleCarsView_ViewBinding implements Unbinder {
  private SaleCarsView target;

  @UiThread
  public SaleCarsView_ViewBinding(SaleCarsView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different type;
    // the quoted field name goes into that message.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvNew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvOld = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOld, "field 'tvOld'", TextView.class);
    target.rcv_sale_car = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
    target.tvAddSaleCar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddSaleCar, "field 'tvAddSaleCar'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleCarsView target = this.target;
    // A second unbind is rejected rather than ignored, because the target reference has already
    // been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binder no longer holds the view
    // object.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.tvAll = null;
    target.tvNew = null;
    target.tvOld = null;
    target.rcv_sale_car = null;
    target.tvAddSaleCar = null;
  }
}
