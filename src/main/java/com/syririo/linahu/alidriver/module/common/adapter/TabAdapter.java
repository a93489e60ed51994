/*
 * Binds tab items to a single layout, showing each tab's name, its count as text with the count
 * view's visibility driven by whether the count is above zero, and marking the name view selected
 * when the tab is.
 */
package com.syririo.linahu.alidriver.module.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.Tab;

/**
 * Tab strip adapter.
 */
public class TabAdapter extends BaseQuickAdapter<Tab, BaseViewHolder> {
    public TabAdapter() {
        super(R.layout.item_tab);
    }

    @Override
    protected void convert( @android.support.annotation.NonNull BaseViewHolder baseViewHolder, Tab tab) {
        bindTab(baseViewHolder,tab);
    }

    protected void bindTab(@android.support.annotation.NonNull BaseViewHolder baseViewHolder,Tab tab){
        // Concatenating with an empty string turns the int count into text, since an int passed to
        // setText would be taken as a resource id.
        baseViewHolder.setText(R.id.tvTab,tab.getName())
                .setText(R.id.tvNum,tab.getCount()+"")
                .setGone(R.id.tvNum,tab.getCount()>0);
        TextView textView=baseViewHolder.getView(R.id.tvTab);
        textView.setSelected(tab.isSelected());

    }

}
