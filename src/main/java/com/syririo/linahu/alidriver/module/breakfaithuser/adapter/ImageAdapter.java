/*
 * Shows one image per string item, loading the string as a URL into the row's image view through
 * GlideUtil; it backs the photo grids inside each record row.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.ivImage);
        GlideUtil.loadUrl(ivImage.getContext(), item, ivImage);
    }
}
