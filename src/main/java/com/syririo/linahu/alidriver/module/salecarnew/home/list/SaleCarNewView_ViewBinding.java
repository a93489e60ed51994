/*
 * Binds the annotated view fields of SaleCarNewView to views found in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required id in the source view and
 * casts it to the field's type. unbind can run only once: it nulls every bound field so the views
 * are no longer referenced after teardown.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SaleCarNewView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SaleCarNewView target;

  @UiThread
  public SaleCarNewView_ViewBinding(SaleCarNewView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the quoted field name is used
    // in the error if it is missing or of the wrong type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.TFVehicleType = Utils.findRequiredViewAsType(source, R.id.TFVehicleType, "field 'TFVehicleType'", TagFlowLayout.class);
    target.TFNewOrOld = Utils.findRequiredViewAsType(source, R.id.TFNewOrOld, "field 'TFNewOrOld'", TagFlowLayout.class);
    target.TFFactoryTime = Utils.findRequiredViewAsType(source, R.id.TFFactoryTime, "field 'TFFactoryTime'", TagFlowLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_sale_car = Utils.findRequiredViewAsType(source, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
    target.TFBrand = Utils.findRequiredViewAsType(source, R.id.TFBrand, "field 'TFBrand'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCarNewView target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the delegate no longer refers to the layout's views.
    target.multiple_status_view = null;
    target.TFVehicleType = null;
    target.TFNewOrOld = null;
    target.TFFactoryTime = null;
    target.refresh_layout = null;
    target.rcv_sale_car = null;
    target.TFBrand = null;
  }
}
