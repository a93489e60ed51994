/*
 * Shows VehicleType items by their type name in item_vehicle_type rows and marks the row whose
 * adapter position equals selectedPosition. As with the tonnage list, a new selection takes a
 * setSelectedPosition call followed by a refresh, because the mark is only decided while a row
 * binds.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.VehicleType;

public class VehicleTypeAdapter extends BaseQuickAdapter<VehicleType, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row is marked before any click; in the dialog that row is the
     * entry with id -1.
     */
    private int selectedPosition = 0;

    public VehicleTypeAdapter(Context context) {
        super(R.layout.item_vehicle_type);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VehicleType item) {
        // vLeft and the label's selected state share one position test, so for an in-range
        // position exactly one row carries the mark.
        helper.setText(R.id.tvVehicleType, item.getType_name())
                .setGone(R.id.vLeft, selectedPosition == helper.getPosition());
        ((TextView) helper.getView(R.id.tvVehicleType)).setSelected(selectedPosition == helper.getPosition());
    }
}
