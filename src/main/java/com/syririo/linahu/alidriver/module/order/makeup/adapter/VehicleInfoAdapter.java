/*
 * Lists vehicles using the item_vehicle_info row layout, each row showing one line: the licence
 * plate followed by the owner name in parentheses. For example, plate P1 and owner N give P1(N).
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.VehicleInfo;

public class VehicleInfoAdapter extends BaseQuickAdapter<VehicleInfo, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VehicleInfo item) {
        bindVehicleInfo(helper, item);
    }

    public VehicleInfoAdapter() {
        super(R.layout.item_vehicle_info);
    }

    protected void bindVehicleInfo(@NonNull BaseViewHolder holder, VehicleInfo vehicleInfo) {
        holder.setText(R.id.tvVehicleInfo,vehicleInfo.getLicencePlate() + "(" + vehicleInfo.getOwnerName() + ")");
    }
}
