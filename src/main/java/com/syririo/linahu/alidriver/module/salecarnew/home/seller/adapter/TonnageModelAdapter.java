/*
 * Renders tonnage labels as rows of item_tonnage_model and marks the row whose adapter position
 * equals selectedPosition. The mark is decided only while a row binds, so a caller changing the
 * selection must call setSelectedPosition and then refresh the adapter.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;

public class TonnageModelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no row position, so no row is marked until a position is set.
     */
    private int selectedPosition = -1;

    public TonnageModelAdapter(Context context) {
        super(R.layout.item_tonnage_model);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The ivChecked visibility and the label's selected state come from the same position
        // test, so a row rebound after a selection change loses its old mark.
        helper.setText(R.id.tvTonnageModel, item)
                .setGone(R.id.ivChecked, selectedPosition == helper.getPosition());

        ((TextView) helper.getView(R.id.tvTonnageModel)).setSelected(selectedPosition == helper.getPosition());
    }
}
