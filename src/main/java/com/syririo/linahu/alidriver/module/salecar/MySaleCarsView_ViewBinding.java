/*
 * Finds the four views that MySaleCarsView uses, by their layout ids, and assigns them to the
 * target's fields. unbind clears them again. Each findRequiredViewAsType lookup needs the view to
 * exist with the stated type, so activity_my_sale_cars must contain all four ids.
 */
package com.syririo.linahu.alidriver.module.salecar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleCarsView_ViewBinding implements Unbinder {
  private MySaleCarsView target;

  @UiThread
  public MySaleCarsView_ViewBinding(MySaleCarsView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_sale_car = Utils.findRequiredViewAsType(source, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
    target.tvAddSaleCar = Utils.findRequiredViewAsType(source, R.id.tvAddSaleCar, "field 'tvAddSaleCar'", TextView.class);
  }

  @Override
  public void unbind() {
    MySaleCarsView target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_sale_car = null;
    target.tvAddSaleCar = null;
  }
}
