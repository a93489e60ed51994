/*
 * Renders a flat list that mixes group header rows and brand rows, using one layout per row type.
 * A header row shows its word; a brand row shows the brand name, and only when its adapter
 * position equals selectedPosition does it show the check mark and mark the name selected. A tap
 * on a brand row's clBrand container goes to whatever item child click listener was set.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.other.BrandWithBrandAdapter;

import java.util.List;

public class BrandAdapter extends BaseMultiItemQuickAdapter {

    private Context context;

    /**
     * Adapter index of the highlighted brand row; index 1 is where the dialog's list puts the id
     * -1 row that follows the first header.
     */
    private int selectedPosition = 1;

    public BrandAdapter(List<BrandWithBrandAdapter> data, Context context) {
        super(data);
        addItemType(BrandWithBrandAdapter.HEAD, R.layout.item_brand_header);
        addItemType(BrandWithBrandAdapter.CONTENT, R.layout.item_brand);
        this.context = context;

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void bindItem(@NonNull BaseViewHolder holder,BrandWithBrandAdapter item) {

        switch (holder.getItemViewType()) {

            case BrandWithBrandAdapter.HEAD:
                holder.setText(R.id.tvBrandTitle, item.getWord());
                break;
            case BrandWithBrandAdapter.CONTENT:
                holder.setText(R.id.tvBrandName, item.getBrandWithSaleCar().getBrand_name())
                        .setGone(R.id.ivChecked, selectedPosition == holder.getPosition())
                        .addOnClickListener(R.id.clBrand);

                ((TextView) holder.getView(R.id.tvBrandName)).setSelected(selectedPosition == holder.getPosition());
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper,(BrandWithBrandAdapter)item);
    }
}
