package com.syririo.linahu.alidriver.module.carmanager.detail.qcd;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

/**
 * Butter Knife binding for CarDetailQCDView. The constructor finds each bound field in the given
 * root view by id and type, and unbind sets them all back to null.
 */
public class CarDetailQCDView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private CarDetailQCDView target;

  /**
   * Must run on the main thread, as view lookups must.
   */
  @UiThread
  public CarDetailQCDView_ViewBinding(CarDetailQCDView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type, and the message names the field. The layout therefore has to contain every id listed
    // here.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.btnReCheck = Utils.findRequiredViewAsType(source, R.id.btnReCheck, "field 'btnReCheck'", Button.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSuperUp = Utils.findRequiredViewAsType(source, R.id.tvSuperUp, "field 'tvSuperUp'", TextView.class);
    target.tvTowerCondition = Utils.findRequiredViewAsType(source, R.id.tvTowerCondition, "field 'tvTowerCondition'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tvIsStart, "field 'tvIsStart'", TextView.class);
    target.tvIsUpperShelf = Utils.findRequiredViewAsType(source, R.id.tvIsUpperShelf, "field 'tvIsUpperShelf'", TextView.class);
    target.rcv_weight = Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
    // These three ids have to be MyGridView instances in the layout, or the typed lookup fails.
    target.gv_car_picture = Utils.findRequiredViewAsType(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
    target.gv_safe_picture = Utils.findRequiredViewAsType(source, R.id.gv_safe_picture, "field 'gv_safe_picture'", MyGridView.class);
    target.gv_drivinglicense_picture = Utils.findRequiredViewAsType(source, R.id.gv_drivinglicense_picture, "field 'gv_drivinglicense_picture'", MyGridView.class);
    target.llUpdateCarStatus = Utils.findRequiredViewAsType(source, R.id.llUpdateCarStatus, "field 'llUpdateCarStatus'", LinearLayout.class);
    target.llSelectWeight = Utils.findRequiredViewAsType(source, R.id.llSelectWeight, "field 'llSelectWeight'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.tvSequenceNumber = Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
    target.llApplyQRCode = Utils.findRequiredViewAsType(source, R.id.llApplyQRCode, "field 'llApplyQRCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarDetailQCDView target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the delegate holds no view from the layout once unbound.
    target.multiple_status_view = null;
    target.llRefuseReason = null;
    target.tvReason = null;
    target.btnReCheck = null;
    target.tvCarType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvDeviceId = null;
    target.tvAddress = null;
    target.tvSuperUp = null;
    target.tvTowerCondition = null;
    target.tvCarStatus = null;
    target.tvIsStart = null;
    target.tvIsUpperShelf = null;
    target.rcv_weight = null;
    target.gv_car_picture = null;
    target.gv_safe_picture = null;
    target.gv_drivinglicense_picture = null;
    target.llUpdateCarStatus = null;
    target.llSelectWeight = null;
    target.btnDelete = null;
    target.tvSequenceNumber = null;
    target.llApplyQRCode = null;
  }
}
