/*
 * Supplies rows for a recycler list of Image items. The base adapter asks createViewHolder for
 * each new row, and that call goes through createImageViewHolder to build an
 * ImageAdapterViewHolder.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class ImageAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return createImageViewHolder(parent);
    }

    /**
     * A subclass can override this to return its own holder type while createViewHolder stays the
     * single entry point.
     */
    protected ImageAdapterViewHolder createImageViewHolder(ViewGroup parent) {
        return new ImageAdapterViewHolder(parent);
    }

    public static final class ImageAdapterViewHolder extends RecyclerItemDelegate<Image> {

        @BindView(R.id.image)
        ImageView ivImage;

        public ImageAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Image image, int position) {
            // Loads a fixed drawable, center-cropped, into the image view; neither the Image
            // argument nor the position is read here.
            GlideUtil.loadCenterCropResource(getContext(),R.drawable.headimg,ivImage);
        }

        @Override
        public int getLayoutId() {
            // Row layout; ivImage binding requires a view with id image inside it.
            return R.layout.item_image_show;
        }
    }
}
