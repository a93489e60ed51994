/*
 * Connects the fifteen view fields of SellerInfoView to views found by id inside a given root
 * view, and releases them on unbind. Each lookup names its field, so a missing view or a view of
 * the wrong type fails with a message saying which field. unbind clears the stored target first,
 * so a second call throws, and then sets every bound field to null.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellerInfoView_ViewBinding implements Unbinder {
    private SellerInfoView target;

    /**
     * Runs on the UI thread and fills each field before SellerInfoView uses it; a failed lookup
     * throws, leaving the later fields unset.
     */
    @UiThread
    public SellerInfoView_ViewBinding(SellerInfoView target, View view) {
        this.target = target;

        target.tvBrandName = Utils.findRequiredViewAsType(view, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(view, R.id.tvContactPhone, "field 'tvContactPhone'", TextView.class);
        target.tvSaleVehicleCount = Utils.findRequiredViewAsType(view, R.id.tvSaleVehicleCount, "field 'tvSaleVehicleCount'", TextView.class);
        target.multiple_status_view = Utils.findRequiredViewAsType(view, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.llVehicleTypeAndTonnageModel = Utils.findRequiredViewAsType(view, R.id.llVehicleTypeAndTonnageModel, "field 'llVehicleTypeAndTonnageModel'", LinearLayout.class);
        target.tvVehicleTypeAndTonnageModel = Utils.findRequiredViewAsType(view, R.id.tvVehicleTypeAndTonnageModel, "field 'tvVehicleTypeAndTonnageModel'", TextView.class);
        target.llNewOrOld = Utils.findRequiredViewAsType(view, R.id.llNewOrOld, "field 'llNewOrOld'", LinearLayout.class);
        target.tvNewOrOld = Utils.findRequiredViewAsType(view, R.id.tvNewOrOld, "field 'tvNewOrOld'", TextView.class);
        target.llFactoryTime = Utils.findRequiredViewAsType(view, R.id.llFactoryTime, "field 'llFactoryTime'", LinearLayout.class);
        target.tvFactoryTime = Utils.findRequiredViewAsType(view, R.id.tvFactoryTime, "field 'tvFactoryTime'", TextView.class);
        // refresh_layout must be bound before loadData, which toggles its refresh and load-more
        // switches.
        target.refresh_layout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rcv_sale_car = Utils.findRequiredViewAsType(view, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
        // llSelect and the two option lists are shown and hidden together by the filter clicks.
        target.llSelect = Utils.findRequiredViewAsType(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        target.rcv_new_or_old = Utils.findRequiredViewAsType(view, R.id.rcv_new_or_old, "field 'rcv_new_or_old'", RecyclerView.class);
        // rcv_factory_time holds the age options.
        target.rcv_factory_time = Utils.findRequiredViewAsType(view, R.id.rcv_factory_time, "field 'rcv_factory_time'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SellerInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        // After this the view's fields are null, so no SellerInfoView method that touches a view
        // may run.
        target.tvBrandName = null;
        target.tvContactPhone = null;
        target.tvSaleVehicleCount = null;
        target.multiple_status_view = null;
        target.llVehicleTypeAndTonnageModel = null;
        target.tvVehicleTypeAndTonnageModel = null;
        target.llNewOrOld = null;
        target.tvNewOrOld = null;
        target.llFactoryTime = null;
        target.tvFactoryTime = null;
        target.refresh_layout = null;
        target.rcv_sale_car = null;
        target.llSelect = null;
        target.rcv_new_or_old = null;
        target.rcv_factory_time = null;
    }
}
