/*
 * Renders ToAccountRecord rows from the item_toaccount layout, filling the name, account and
 * creation time texts and a circular head image. Taps on the delete button and on the content area
 * are registered as child clicks, so the owner of the adapter handles them through the base
 * adapter's child-click callback rather than here.
 */
package com.syririo.linahu.alidriver.module.purse.transfer.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.ToAccountRecord;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class ToAccountAdapter extends BaseQuickAdapter<ToAccountRecord, BaseViewHolder> {

    public ToAccountAdapter() {
        // The layout id passed to the base class is inflated for every row, and all view ids used
        // in convert must exist in it.
        super(R.layout.item_toaccount);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToAccountRecord item) {
        // Registering both btnDelete and clContent lets one child-click handler tell a delete tap
        // from a tap on the row body by the clicked view id.
        helper.setText(R.id.tvAccountName, item.getAccountName())
                .setText(R.id.tvAccount, item.getAccount())
                .setText(R.id.tvCreateTime, item.getCreateTime())
                .addOnClickListener(R.id.btnDelete)
                .addOnClickListener(R.id.clContent);

        ImageView ivHeadImage = helper.getView(R.id.ivHeadImage);

        // A null or empty head-image URL skips loading and clears the view, so a recycled row
        // shows no earlier image.
        if (item.getUserHeadImage() != null && !item.getUserHeadImage().isEmpty()) {
            GlideUtil.loadCircleUrl(ivHeadImage.getContext(), item.getUserHeadImage(), ivHeadImage);
        } else {
            ivHeadImage.setImageDrawable(null);
        }
    }
}
