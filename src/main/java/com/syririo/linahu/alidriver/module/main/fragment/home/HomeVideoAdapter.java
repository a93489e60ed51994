/*
 * Shows videos in a RecyclerView through BaseRecyclerAdapter, with one VideoViewHolder per row.
 * Each bind fills the avatar, name, relative time, description, thumbnail and collect icon from a
 * Video, then attaches click handlers that capture that video and position. Tapping the collect
 * icon sends the video id to the adapter's listener as a collect or uncollect, chosen by the
 * current flag. Tapping the row turns the adapter's whole list into JSON and opens
 * PlayAllVideoActivity with the list, the tapped position and the page size.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.module.video.play.playall.PlayAllVideoActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.AppHelper;

import java.util.List;

public class HomeVideoAdapter extends BaseRecyclerAdapter {

    /**
     * Sent to the player as pageSize. It stays 6 unless setPageSize changes it.
     */
    int pageSize = 6;
    /**
     * Must be set before a collect icon is tapped, since onCollectClick calls it directly.
     */
    OnVideoActionListener listener;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected VideoViewHolder createViewHolder(ViewGroup parent) {
        return new VideoViewHolder(parent, this);
    }


    public static final class VideoViewHolder extends RecyclerItemDelegate<Video> {

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvPublishTime)
        TextView tvPublishTime;
        @BindView(R.id.ivCollect)
        ImageView ivCollect;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.clVideo)
        ConstraintLayout clVideo;

        /**
         * Used at click time to reach the listener, the current list and pageSize.
         */
        HomeVideoAdapter adapter;
        Video video;
        /**
         * Stored on each bind, while the click lambdas capture their own copies of video and
         * position.
         */
        int position;

        public VideoViewHolder(ViewGroup parent, HomeVideoAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        protected void onViewBound() {
            super.onViewBound();
        }

        @Override
        public void bindItem(Video video, int position) {
            this.video = video;
            this.position = position;

            // With a null avatar nothing is loaded and the view is cleared, so a recycled row
            // does not keep the previous user's image.
            if(video.getHead_image()!=null) {
                GlideUtil.loadCircleUrl(getContext(), video.getHead_image(), ivHeadImg);
            }else{
                // Loading nothing here would leave a recycled row showing the previous avatar, so
                // the image is cleared instead.
                ivHeadImg.setImageDrawable(null);
            }
            tvRealName.setText(video.getUser_name());
            // Creation time is shown relative to now through AppHelper, not as a raw value.
            tvPublishTime.setText(AppHelper.getRelativeTime(getContext(),video.getCreate_time()));
            tvDesc.setText(video.getDepict());
            GlideUtil.loadThumbnail(getContext(),video.getCover(),ivThumbnail,6);

            // A collection flag of exactly 1 shows ic_collecton, and any other value shows
            // ic_collectoff.
            if(video.getCollection()==1){
                ivCollect.setImageResource(R.drawable.ic_collecton);
            }else{
                ivCollect.setImageResource(R.drawable.ic_collectoff);
            }

            // Both listeners are replaced on every bind, so a recycled holder acts on the row it
            // shows now.
            ivCollect.setOnClickListener(v->onCollectClick(video,v));
            clVideo.setOnClickListener(v->onVideoClick(position,v));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_video;
        }

        private void onCollectClick(Video video,View v){
            // A flag of 0 calls onCollect, and any other value calls onUncollect. For example, a
            // video with flag 1 sends onUncollect with its id.
            if(video.getCollection()==0) {
                adapter.listener.onCollect(video.getId());
            }else{
                adapter.listener.onUncollect(video.getId());
            }
        }
        private void onVideoClick(int position,View v){
            // The list is read when the row is tapped, so it reflects the adapter's contents at
            // that moment.
            List<Video> videos = adapter.getList();
            String json = new Gson().toJson(videos);

            JsonObject params = new JsonObject();
            // The whole list goes in as one JSON string property, with the position and page size
            // beside it.
            params.addProperty("list",json);
            params.addProperty("position",position);
            params.addProperty("pageSize",adapter.pageSize);

            IntentHelper.newBuilder(getContext())
                    .putExtra(params)
                    .setTargetActivity(PlayAllVideoActivity.class)
                    .start();
        }
    }

    /**
     * Gets only the video id, and whatever the implementer does with it happens outside this
     * adapter.
     */
    public interface OnVideoActionListener{
        void onCollect(int vid);
        void onUncollect(int vid);
    }
}
