/*
 * Connects CarListView's annotated fields to views in a layout and later releases them. The
 * constructor looks up each id under the source view and assigns it to the matching field. unbind
 * nulls every field and its own target reference, and it may run only once.
 */
package com.syririo.linahu.alidriver.module.carmanager.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarListView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check relies on it.
   */
  private CarListView target;

  @UiThread
  public CarListView_ViewBinding(CarListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source. A layout that lacks any of these views therefore fails here rather than
    // later.
    target.rcv_type = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcv_type'", RecyclerView.class);
    target.rcv_car_status = Utils.findRequiredViewAsType(source, R.id.rcv_car_status, "field 'rcv_car_status'", RecyclerView.class);
    target.rcv_work_status = Utils.findRequiredViewAsType(source, R.id.rcv_work_status, "field 'rcv_work_status'", RecyclerView.class);
    target.rcv_driver_status = Utils.findRequiredViewAsType(source, R.id.rcv_driver_status, "field 'rcv_driver_status'", RecyclerView.class);
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.llCarType, "field 'llCarType'", LinearLayout.class);
    target.llCarStatus = Utils.findRequiredViewAsType(source, R.id.llCarStatus, "field 'llCarStatus'", LinearLayout.class);
    target.llWorkStatus = Utils.findRequiredViewAsType(source, R.id.llWorkStatus, "field 'llWorkStatus'", LinearLayout.class);
    target.llDriverStatus = Utils.findRequiredViewAsType(source, R.id.llDriverStatus, "field 'llDriverStatus'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.rcv_car = Utils.findRequiredViewAsType(source, R.id.rcv_car, "field 'rcv_car'", RecyclerView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListView target = this.target;
    // A second unbind throws here, because the reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any CarListView code that touches these fields throws NullPointerException, so
    // listeners or callbacks that fire after unbind must not use them.
    target.rcv_type = null;
    target.rcv_car_status = null;
    target.rcv_work_status = null;
    target.rcv_driver_status = null;
    target.llCarType = null;
    target.llCarStatus = null;
    target.llWorkStatus = null;
    target.llDriverStatus = null;
    target.llSelect = null;
    target.rcv_car = null;
    target.multiple_status_view = null;
    target.refresh_layout = null;
  }
}
