/*
 * Connects the detail view's widget fields to a layout tree. The constructor looks up each id
 * under source and assigns the result to the matching field of target. unbind sets every one of
 * those fields back to null. findRequiredViewAsType fails when an id is missing or the view has
 * another type, and its message names the quoted field. There are nineteen bindings, one for each
 * @BindView field of CarDetailWJJView. A binding can be cleared only once.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.wjj;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class CarDetailWJJView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as spent.
   */
  private CarDetailWJJView target;

  @UiThread
  public CarDetailWJJView_ViewBinding(CarDetailWJJView target, View source) {
    // Kept so that unbind can later reach the same fields.
    this.target = target;

    // Each lookup is independent, so the order of these lines does not matter. Adding a @BindView
    // field needs a matching line here and in unbind.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvDeviceId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.llRefuseReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.btnReCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnReCheck, "field 'btnReCheck'", Button.class);
    target.tvCarType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvPlateNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBroken = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBroken, "field 'tvBroken'", TextView.class);
    target.tvCarStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvIsStart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIsStart, "field 'tvIsStart'", TextView.class);
    target.tvIsUpperShelf = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIsUpperShelf, "field 'tvIsUpperShelf'", TextView.class);
    target.gv_car_picture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
    target.gv_certificate_picture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_certificate_picture, "field 'gv_certificate_picture'", MyGridView.class);
    target.llUpdateCarStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llUpdateCarStatus, "field 'llUpdateCarStatus'", LinearLayout.class);
    target.btnDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.tvSequenceNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
    target.llApplyQRCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llApplyQRCode, "field 'llApplyQRCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the widgets are.
    CarDetailWJJView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every widget field drops the delegate's references to the old layout's views.
    target.multiple_status_view = null;
    target.tvDeviceId = null;
    target.llRefuseReason = null;
    target.tvReason = null;
    target.btnReCheck = null;
    target.tvCarType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvAddress = null;
    target.tvBroken = null;
    target.tvCarStatus = null;
    target.tvIsStart = null;
    target.tvIsUpperShelf = null;
    target.gv_car_picture = null;
    target.gv_certificate_picture = null;
    target.llUpdateCarStatus = null;
    target.btnDelete = null;
    target.tvSequenceNumber = null;
    target.llApplyQRCode = null;
  }
}
