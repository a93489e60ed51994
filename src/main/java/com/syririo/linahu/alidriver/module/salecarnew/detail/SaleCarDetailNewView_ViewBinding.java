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

/**
 * Binds each annotated field of the detail view to its layout view by id.
 */
public class SaleCarDetailNewView_ViewBinding implements Unbinder {
    private SaleCarDetailNewView target;

    @UiThread
    public SaleCarDetailNewView_ViewBinding(SaleCarDetailNewView target, View source) {
        this.target = target;

        // Each lookup is given the field name so that a missing or wrongly typed view can be
        // reported by that name.
        target.multiple_status_view = butterknife.a.a.a(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvVehicleInfo = butterknife.a.a.a(source, R.id.tvVehicleInfo, "field 'tvVehicleInfo'", TextView.class);
        target.tvCarType = butterknife.a.a.a(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvPrice = butterknife.a.a.a(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDownPayment = butterknife.a.a.a(source, R.id.tvDownPayment, "field 'tvDownPayment'", TextView.class);
        target.tvBrand = butterknife.a.a.a(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.tvEquipmentModel = butterknife.a.a.a(source, R.id.tvEquipmentModel, "field 'tvEquipmentModel'", TextView.class);
        target.tvTonnageModel = butterknife.a.a.a(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
        target.tvFactoryTime = butterknife.a.a.a(source, R.id.tvFactoryTime, "field 'tvFactoryTime'", TextView.class);
        target.tvPublishTime = butterknife.a.a.a(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
        target.tvUseDuration = butterknife.a.a.a(source, R.id.tvUseDuration, "field 'tvUseDuration'", TextView.class);
        target.tvCardTime = butterknife.a.a.a(source, R.id.tvCardTime, "field 'tvCardTime'", TextView.class);
        target.tvRegisterAddress = butterknife.a.a.a(source, R.id.tvRegisterAddress, "field 'tvRegisterAddress'", TextView.class);
        target.tvParkAddress = butterknife.a.a.a(source, R.id.tvParkAddress, "field 'tvParkAddress'", TextView.class);
        target.tvDesc = butterknife.a.a.a(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvContractPhone = butterknife.a.a.a(source, R.id.tvContractPhone, "field 'tvContractPhone'", TextView.class);
        target.ivVideoCover = butterknife.a.a.a(source, R.id.ivVideoCover, "field 'ivVideoCover'", ImageView.class);
        target.gvCarPicture = butterknife.a.a.a(source, R.id.gvCarPicture, "field 'gvCarPicture'", MyGridView.class);
        target.btnOperateCar = butterknife.a.a.a(source, R.id.btnOperateCar, "field 'btnOperateCar'", Button.class);
        target.llConsult = butterknife.a.a.a(source, R.id.llConsult, "field 'llConsult'", LinearLayout.class);
        target.llOldCarInfo = butterknife.a.a.a(source, R.id.llOldCarInfo, "field 'llOldCarInfo'", LinearLayout.class);
        target.llRefuseReason = butterknife.a.a.a(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvReason = butterknife.a.a.a(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        // Every field listed here must exist in the layout with a matching type, or binding fails
        // when the screen opens.
        target.btnReSubmit = butterknife.a.a.a(source, R.id.btnReSubmit, "field 'btnReSubmit'", Button.class);
    }
}
