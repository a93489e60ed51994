/*
 * List of rentable tools in which each row shows the tool's name and its count as text. Taps on
 * the minus and plus controls are registered as child clicks, so they reach whatever
 * BaseQuickAdapter child-click listener the host sets. The adapter never changes a count itself.
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.ToolsWithMakeUpOrder;

public class ToolsRentAdapter extends BaseQuickAdapter<ToolsWithMakeUpOrder, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsWithMakeUpOrder item) {
        bindTool(helper, item);
    }

    public ToolsRentAdapter() {
        super(R.layout.item_rent_tools);
    }

    protected void bindTool(@NonNull BaseViewHolder holder, ToolsWithMakeUpOrder tool) {
        holder.setText(R.id.tvToolsName, tool.getName())
                .setText(R.id.etCount, tool.getCount() + "")
                .addOnClickListener(R.id.clMinus)
                .addOnClickListener(R.id.clPlus);
    }
}
