/*
 * Lists a video's comments in a recycler. The adapter makes one holder per row, and each holder
 * inflates the comment row layout and fills it from a CommentWithVideo with an avatar, a name, a
 * creation time and the text.
 */
package com.syririo.linahu.alidriver.module.video.play.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.CommentWithVideo;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class CommentWithVideoAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        // Goes through the protected newViewHolder, so a subclass can return another holder
        // without overriding this method.
        return newViewHolder(parent);
    }

    protected CommentWithVideoAdapterViewHolder newViewHolder(ViewGroup parent){
        return new CommentWithVideoAdapterViewHolder(parent);
    }

    public static final class CommentWithVideoAdapterViewHolder extends RecyclerItemDelegate<CommentWithVideo>{


        /**
         * These four fields are filled by the matching ViewBinding class from the row's views, by
         * id.
         */
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public CommentWithVideoAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public int getLayoutId() {
            // This layout must hold the four ids bound above, or binding the row throws.
            return R.layout.item_comment_with_video;
        }

        @Override
        public void bind(CommentWithVideo comment, int position) {
            // A null avatar URL skips the image load and clears the image and any load still
            // running for it, so a recycled row does not keep the previous row's avatar.
            if (comment.getHeader() != null) {
                GlideUtil.loadCircleUrl(getContext(), comment.getHeader(), ivHeadImg);
            } else {
                com.bumptech.glide.Glide.with(getContext()).clear(ivHeadImg);
            }
            // Every text field is set on each bind, so a recycled row never keeps the previous
            // comment's text.
            tvRealName.setText(comment.getName());
            tvCreatedOn.setText(comment.getCreateTime());
            tvContent.setText(comment.getContent());
        }
    }
}
