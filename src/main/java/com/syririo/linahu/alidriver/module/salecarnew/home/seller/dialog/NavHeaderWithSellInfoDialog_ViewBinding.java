/*
 * Looks up the dialog's status view and its two RecyclerViews in the given root view and writes
 * them into the dialog's fields; unbind sets those fields back to null. findRequiredViewAsType
 * fails if an id is missing or has another view type, and the quoted field text names the field in
 * that failure.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class NavHeaderWithSellInfoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; the null check there uses this to refuse a second call.
   */
  private NavHeaderWithSellInfoDialog target;

  @UiThread
  public NavHeaderWithSellInfoDialog_ViewBinding(NavHeaderWithSellInfoDialog target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcv_vehicle_type = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_type, "field 'rcv_vehicle_type'", RecyclerView.class);
    target.rcv_tonnage_model = Utils.findRequiredViewAsType(source, R.id.rcv_tonnage_model, "field 'rcv_tonnage_model'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NavHeaderWithSellInfoDialog target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.rcv_vehicle_type = null;
    target.rcv_tonnage_model = null;
  }
}
