/*
 * Shows videos in full-height rows, each with a player fed a proxy URL, the author's avatar, a
 * description, collect and comment counts and a report icon. Collect and cancel-collect taps only
 * pass the video id to the adapter's ActionListener. The caller then updates the Video and
 * notifies the row with a string payload, which bindWithPayloads reads to redraw just the counts
 * and icons. The comment icon opens a CommentWithVideoDialog built for that row's video.
 */
package com.syririo.linahu.alidriver.module.video.play.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.app.AliOwnerApplication;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.module.video.media.PlayerMediaInterface;
import com.syririo.linahu.alidriver.module.video.play.dialog.CommentWithVideoDialog;
import com.syririo.linahu.alidriver.module.video.report.ReportActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;

import java.util.List;

public class PlayVideoAdapter extends BaseRecyclerAdapter {
    /**
     * Every holder reads this directly on a collect tap, so setListener must run before the rows
     * can be tapped.
     */
    ActionListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Hands the list to the base adapter's setItems; addVideos below passes its list to addItems.
     */
    public void setVideos(List<Video> videos) { setItems(videos); }

    public void addVideos(List<Video> videos) { addItems(videos); }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected PlayVideoAdapterViewHolder newViewHolder(ViewGroup parent){
        return new PlayVideoAdapterViewHolder(parent,this);
    }

    public interface ActionListener {
        void cancelCollect(int id);

        void collect(int id);
    }

    public static final class PlayVideoAdapterViewHolder extends RecyclerItemDelegate<Video>{

        @BindView(R.id.jz_video)
        MyJzvdStd jz_video;
        @BindView(R.id.cl_play)
        ConstraintLayout cl_play;
        /***---------------作者信息-----------------*/
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivCollection)
        ImageView ivCollection;//收藏图片
        @BindView(R.id.ivCancelCollection)
        ImageView ivCancelCollection;//取消收藏图片
        @BindView(R.id.tvCollectionNum)
        TextView tvCollectionNum;//收藏数量
        @BindView(R.id.ivComment)
        ImageView ivComment;//评论图片

        @BindView(R.id.tvCommentNum)
        TextView tvCommentNum;//评论数量

        @BindView(R.id.ivReport)
        ImageView ivReport;//举报视频

        CommentWithVideoDialog commentDialog;
        PlayVideoAdapter adapter;

        public PlayVideoAdapterViewHolder(ViewGroup parent, PlayVideoAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_with_play;
        }

        @Override
        public void bind(Video video, int position) {
            // Forces the row container to full parent height on every bind, so each video fills
            // the height of the list.
            cl_play.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            GlideUtil.loadUrlPlain(getContext(), video.getCover(), jz_video.posterImageView);
            // The player is given the proxy's URL for the video, not the video URL itself.
            String proxyUrl  = AliOwnerApplication.getProxy(getContext()).getProxyUrl(video.getUrl());
            jz_video.setMediaInterface(PlayerMediaInterface.class);
            jz_video.setUp(proxyUrl, "");

            // A null avatar URL skips the load and clears the image the recycled view already
            // had, and any load still running for it.
            if (video.getHead_image() != null) {
                GlideUtil.loadUrlPlain(getContext(), video.getHead_image(), ivHeadImg);
            } else {
                com.bumptech.glide.Glide.with(getContext()).clear(ivHeadImg);
            }

            tvContent.setText(video.getDepict());
            // Appending an empty string turns the number into text; passing an int straight to
            // setText would make it be read as a string resource id.
            tvCollectionNum.setText(video.getColl_num() + "");
            tvCommentNum.setText(video.getComm_num() + "");

            // A new dialog is made on each bind, and setVideo must come before the dialog is
            // shown, because its onCreate reads the video for its header count and its first
            // request.
            commentDialog = new CommentWithVideoDialog(getContext());
            commentDialog.setVideo(video);


            ivComment.setOnClickListener(view -> onCommentClick(view));

            // A collection value of 1 means collected and shows only the cancel icon; any other
            // value shows only the collect icon.
            ivCollection.setVisibility(video.getCollection() == 1 ? View.GONE : View.VISIBLE);
            ivCancelCollection.setVisibility(video.getCollection() == 1 ? View.VISIBLE : View.GONE);
            // The lambdas capture this bind's video, so after a rebind each tap reports the id of
            // the row's current video.
            ivCollection.setOnClickListener(view -> onCollectionClick(video, view));
            ivCancelCollection.setOnClickListener(view -> onCancelCollectionClick(video, view));
            ivReport.setOnClickListener(view -> onReportClick(video, view));
        }

        private void onCommentClick(View view) {
            commentDialog.show();
        }

        private void onCollectionClick(Video video, View view) {
           adapter.listener.collect(video.getId());
        }

        private void onCancelCollectionClick(Video video, View view) {
            adapter.listener.cancelCollect(video.getId());
        }

        private void onReportClick(Video video, View view) {
            IntentHelper.newBuilder(getContext()).putExtra(video.getId()).setTargetActivity(ReportActivity.class).start();
        }

        @Override
        public void bindWithPayloads(Video video, int position, List<Object> payloads) {
            System.out.println(">>>>payloads"+payloads);
            if(!payloads.isEmpty()) {
                for(Object payload : payloads) {
                    if(String.valueOf(payload).equals("tvCommentNum")) {
                        tvCommentNum.setText(video.getComm_num() + "");
                    } else if(String.valueOf(payload).equals("tvCollectionNumAdd")) {
                        tvCollectionNum.setText(video.getColl_num() + "");
                        ivCollection.setVisibility(View.GONE);
                        ivCancelCollection.setVisibility(View.VISIBLE);
                    } else if(String.valueOf(payload).equals("tvCollectionNumCancel")) {
                        tvCollectionNum.setText(video.getColl_num() + "");
                        ivCollection.setVisibility(View.VISIBLE);
                        ivCancelCollection.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
