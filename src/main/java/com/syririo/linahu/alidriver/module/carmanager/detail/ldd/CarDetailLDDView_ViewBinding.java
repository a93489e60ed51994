/*
 * Binds each annotated view field of CarDetailLDDView to its view in the inflated layout, and
 * clears those fields again. The constructor looks up every id under source and casts it to the
 * field's type, and ButterKnife throws with the quoted field name if an id is missing or of the
 * wrong type. unbind nulls the same fields and the stored target, so it can run only once, and a
 * second call throws IllegalStateException. The fields set here must match the @BindView
 * annotations one to one, or a field stays unbound.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import android.support.annotation.UiThread;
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
 * Holds the target only between binding and unbind. A null target doubles as the already-unbound
 * marker.
 */
public class CarDetailLDDView_ViewBinding implements Unbinder {
    private CarDetailLDDView target;

    /**
     * Must run on the UI thread. Every lookup is required, so a bad id fails at bind time instead
     * of leaving a null field that breaks later.
     */
    @UiThread
    public CarDetailLDDView_ViewBinding(CarDetailLDDView target, View source) {
        this.target = target;

        // Each line resolves one id under source, and the string gives the field name for the
        // error message.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.btnReCheck = Utils.findRequiredViewAsType(source, R.id.btnReCheck, "field 'btnReCheck'", Button.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSuperUp = Utils.findRequiredViewAsType(source, R.id.tvSuperUp, "field 'tvSuperUp'", TextView.class);
        target.tvTowerCondition = Utils.findRequiredViewAsType(source, R.id.tvTowerCondition, "field 'tvTowerCondition'", TextView.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
        target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tvIsStart, "field 'tvIsStart'", TextView.class);
        target.tvIsUpperShelf = Utils.findRequiredViewAsType(source, R.id.tvIsUpperShelf, "field 'tvIsUpperShelf'", TextView.class);
        // The five grids must be bound here, before onViewBound sets their adapters and item click
        // listeners.
        target.gv_car_picture = Utils.findRequiredViewAsType(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
        target.gv_certificate_picture = Utils.findRequiredViewAsType(source, R.id.gv_certificate_picture, "field 'gv_certificate_picture'", MyGridView.class);
        target.gv_safe_picture = Utils.findRequiredViewAsType(source, R.id.gv_safe_picture, "field 'gv_safe_picture'", MyGridView.class);
        target.gv_check_picture = Utils.findRequiredViewAsType(source, R.id.gv_check_picture, "field 'gv_check_picture'", MyGridView.class);
        target.gv_special_picture = Utils.findRequiredViewAsType(source, R.id.gv_special_picture, "field 'gv_special_picture'", MyGridView.class);
        target.llUpdateCarStatus = Utils.findRequiredViewAsType(source, R.id.llUpdateCarStatus, "field 'llUpdateCarStatus'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.tvSequenceNumber = Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
        target.llApplyQRCode = Utils.findRequiredViewAsType(source, R.id.llApplyQRCode, "field 'llApplyQRCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the target be cleared before the fields, so a repeated
        // call sees null and throws.
        CarDetailLDDView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the view references, so the delegate no longer holds the layout. Any later
        // use of these fields throws NullPointerException.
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
