package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

/**
 * Binds the annotated fields of CarDetailLDDView to views in the given layout root; each id must
 * exist in that layout with a matching type.
 */
public class CarDetailLDDView_ViewBinding implements Unbinder {
    private CarDetailLDDView target;

    @UiThread
    public CarDetailLDDView_ViewBinding(CarDetailLDDView target, View source) {
        this.target = target;

        target.multiple_status_view = a_2.a(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvDeviceId = a_2.a(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
        target.llRefuseReason = a_2.a(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvReason = a_2.a(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.btnReCheck = a_2.a(source, R.id.btnReCheck, "field 'btnReCheck'", Button.class);
        target.tvCarType = a_2.a(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvPlateNumber = a_2.a(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvWeight = a_2.a(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvAddress = a_2.a(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSuperUp = a_2.a(source, R.id.tvSuperUp, "field 'tvSuperUp'", TextView.class);
        target.tvTowerCondition = a_2.a(source, R.id.tvTowerCondition, "field 'tvTowerCondition'", TextView.class);
        target.tvCarStatus = a_2.a(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
        target.tvIsStart = a_2.a(source, R.id.tvIsStart, "field 'tvIsStart'", TextView.class);
        target.tvIsUpperShelf = a_2.a(source, R.id.tvIsUpperShelf, "field 'tvIsUpperShelf'", TextView.class);
        target.gv_car_picture = a_2.a(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
        target.gv_certificate_picture = a_2.a(source, R.id.gv_certificate_picture, "field 'gv_certificate_picture'", MyGridView.class);
        target.gv_safe_picture = a_2.a(source, R.id.gv_safe_picture, "field 'gv_safe_picture'", MyGridView.class);
        target.gv_check_picture = a_2.a(source, R.id.gv_check_picture, "field 'gv_check_picture'", MyGridView.class);
        target.gv_special_picture = a_2.a(source, R.id.gv_special_picture, "field 'gv_special_picture'", MyGridView.class);
        target.llUpdateCarStatus = a_2.a(source, R.id.llUpdateCarStatus, "field 'llUpdateCarStatus'", LinearLayout.class);
        target.btnDelete = a_2.a(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.tvSequenceNumber = a_2.a(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
        target.llApplyQRCode = a_2.a(source, R.id.llApplyQRCode, "field 'llApplyQRCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CarDetailLDDView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.tvDeviceId = null;
        target.llRefuseReason = null;
        target.tvReason = null;
        target.btnReCheck = null;
        target.tvCarType = null;
        target.tvPlateNumber = null;
        target.tvWeight = null;
        target.tvAddress = null;
        target.tvSuperUp = null;
        target.tvTowerCondition = null;
        target.tvCarStatus = null;
        target.tvIsStart = null;
        target.tvIsUpperShelf = null;
        target.gv_car_picture = null;
        target.gv_certificate_picture = null;
        target.gv_safe_picture = null;
        target.gv_check_picture = null;
        target.gv_special_picture = null;
        target.llUpdateCarStatus = null;
        target.btnDelete = null;
        target.tvSequenceNumber = null;
        target.llApplyQRCode = null;
    }
}
