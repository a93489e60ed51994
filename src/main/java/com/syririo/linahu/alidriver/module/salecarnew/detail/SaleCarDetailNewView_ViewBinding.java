/*
 * Connects the detail delegate's annotated fields to the views of an inflated layout, and
 * disconnects them later. The constructor looks up each of the 24 ids in source and assigns the
 * found view, cast to the field's class, to the target. unbind may run only once: it drops the
 * target and sets every field to null, so the delegate no longer holds the views.
 */
package com.syririo.linahu.alidriver.module.salecarnew.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class SaleCarDetailNewView_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null. A null target means the bindings are already cleared.
     */
    private SaleCarDetailNewView target;

    @UiThread
    public SaleCarDetailNewView_ViewBinding(SaleCarDetailNewView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // field name appears in that error message.
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvVehicleInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVehicleInfo, "field 'tvVehicleInfo'", TextView.class);
        target.tvCarType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDownPayment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDownPayment, "field 'tvDownPayment'", TextView.class);
        target.tvBrand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.tvEquipmentModel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEquipmentModel, "field 'tvEquipmentModel'", TextView.class);
        target.tvTonnageModel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
        target.tvFactoryTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFactoryTime, "field 'tvFactoryTime'", TextView.class);
        target.tvPublishTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
        target.tvUseDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUseDuration, "field 'tvUseDuration'", TextView.class);
        target.tvCardTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCardTime, "field 'tvCardTime'", TextView.class);
        target.tvRegisterAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRegisterAddress, "field 'tvRegisterAddress'", TextView.class);
        target.tvParkAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvParkAddress, "field 'tvParkAddress'", TextView.class);
        target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvContractPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContractPhone, "field 'tvContractPhone'", TextView.class);
        target.ivVideoCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivVideoCover, "field 'ivVideoCover'", ImageView.class);
        // The grid must be declared as the app's MyGridView in the layout, because the lookup
        // checks for that class.
        target.gvCarPicture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gvCarPicture, "field 'gvCarPicture'", MyGridView.class);
        target.btnOperateCar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnOperateCar, "field 'btnOperateCar'", Button.class);
        target.llConsult = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llConsult, "field 'llConsult'", LinearLayout.class);
        target.llOldCarInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOldCarInfo, "field 'llOldCarInfo'", LinearLayout.class);
        target.llRefuseReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.btnReSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnReSubmit, "field 'btnReSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, because this.target is set to null before the
        // fields are cleared.
        SaleCarDetailNewView target = this.target;
        // A second call finds a null target and throws, so each binding can be cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this line and the lines below, any use of a bound view field in the delegate finds
        // null.
        target.multiple_status_view = null;
        target.tvVehicleInfo = null;
        target.tvCarType = null;
        target.tvPrice = null;
        target.tvDownPayment = null;
        target.tvBrand = null;
        target.tvEquipmentModel = null;
        target.tvTonnageModel = null;
        target.tvFactoryTime = null;
        target.tvPublishTime = null;
        target.tvUseDuration = null;
        target.tvCardTime = null;
        target.tvRegisterAddress = null;
        target.tvParkAddress = null;
        target.tvDesc = null;
        target.tvContractPhone = null;
        target.ivVideoCover = null;
        target.gvCarPicture = null;
        target.btnOperateCar = null;
        target.llConsult = null;
        target.llOldCarInfo = null;
        target.llRefuseReason = null;
        target.tvReason = null;
        target.btnReSubmit = null;
    }
}
