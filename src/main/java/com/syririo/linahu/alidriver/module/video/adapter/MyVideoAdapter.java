/*
 * Shows video cover thumbnails in a recycler list, where tapping a row opens a player over the
 * whole list, or in check mode toggles a selection box. The adapter holds the check-mode flag and
 * the listener; each row holder keeps a reference to its adapter and reads both when it binds or
 * is tapped. A toggle reports the position and the new state to the listener, while the item's own
 * checked flag is only read here, when the row binds.
 */
package com.syririo.linahu.alidriver.module.video.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.List;

public class MyVideoAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Read by each row only in bindItem, so rows already on screen keep their old visibility until
     * they are bound again.
     */
    boolean checkMode = false;
    /**
     * toggleCheck calls this without a null check, so it must be set before any check area can be
     * tapped.
     */
    VideoCheckListener listener;

    public void setOnCheckChangeListener(VideoCheckListener listener) { setListener(listener); }

    public void setListener(VideoCheckListener listener) {
        this.listener = listener;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    protected MyVideoAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new MyVideoAdapterViewHolder(parent, this);
    }

    public static final class MyVideoAdapterViewHolder extends RecyclerItemDelegate<Video> {

        @BindView(R.id.ivCover)
        ImageView ivCover;

        @BindView(R.id.cl_video)
        ConstraintLayout cl_video;

        @BindView(R.id.llCheck)
        LinearLayout llCheck;

        @BindView(R.id.cb_check)
        CheckBox cb_check;

        MyVideoAdapter adapter;

        public MyVideoAdapterViewHolder(ViewGroup parent, MyVideoAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(Video item, int position) {
            GlideUtil.loadUrl(getContext(), item.getCover(), ivCover);
            // The click handlers capture the position at bind time and are replaced on each bind,
            // so a recycled row reports the position of the item it now shows.
            cl_video.setOnClickListener(v -> {
                openPlayer(position, v);
            });

            llCheck.setVisibility(adapter.checkMode ? View.VISIBLE : View.GONE);
            // Set from the item on every bind so that a recycled row does not keep the previous
            // item's box state.
            cb_check.setChecked(item.isChecked());
            llCheck.setOnClickListener(v -> {
                toggleCheck(position, v);
            });
        }

        private void openPlayer(int position, View v) {
            List<Video> videos = adapter.getData();

            // The whole current list is serialized to a JSON string and sent with the tapped
            // index, so the player can page through every item starting at this one; pageSize is
            // always sent as 20.
            String json = new Gson().toJson(videos);

            JsonObject params = new JsonObject();
            params.addProperty("list", json);
            params.addProperty("position", position);
            params.addProperty("pageSize", 20);
            IntentHelper.newBuilder(getContext()).putExtra(params).setTargetActivity(PlayAllVideoActivity.class).start();
        }

        private void toggleCheck(int position, View v) {
            // The box is flipped first and then read back, so the listener receives the new state,
            // for example true after tapping an unchecked box.
            cb_check.setChecked(!cb_check.isChecked());
            adapter.listener.videoCheck(position, cb_check.isChecked());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video;
        }
    }

    public interface VideoCheckListener {
        void videoCheck(int position, boolean checked);
    }
}
