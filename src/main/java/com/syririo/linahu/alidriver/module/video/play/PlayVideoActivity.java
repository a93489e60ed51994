/*
 * Shows a full-screen vertical pager of videos, opened with a JSON list and a start position in
 * its intent extras. The layout manager reports page selection, which sets currentPosition and
 * starts the player. Collect and uncollect, triggered from the adapter, change the count on the
 * video at currentPosition, refresh that item with a payload, and post a MessageEvent so the home
 * list reloads. A comment-success event changes the comment count the same way. Requests go into a
 * CompositeDisposable disposed in onDestroy, and all players are released on pause.
 */
package com.syririo.linahu.alidriver.module.video.play;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.video.add.PublicVideoActivity;
import com.syririo.linahu.alidriver.module.video.play.adapter.PlayVideoAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.view.ViewPagerLayoutManager;
import com.syririo.linahu.alidriver.view.callback.ActionCallback;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PlayVideoActivity extends BaseActivitySimple {

    @BindView(R.id.rcv_video)
    RecyclerView rcv_video;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    ViewPagerLayoutManager layoutManager;
    /**
     * Set only in onSelect and 0 before the first selection; collect, uncollect and comment
     * updates all apply to this index.
     */
    int currentPosition;
    /**
     * Counts are edited on these objects, and then the matching adapter item is notified.
     */
    List<Video> videos;
    PlayVideoAdapter adapter;
    Context context;
    CompositeDisposable disposables;
    String TAG = "PlayVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        context = this;
        initData();
        initPager();
    }

    public void initData() {
        disposables = new CompositeDisposable();
        EventBus.getDefault().register(this);

        // The extras must hold "list", a JSON array string of videos, and "position", the index to
        // open at.
        JsonObject extras = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        String videoListJson = extras.get("list").getAsString();
        int position = extras.get("position").getAsInt();
        videos = GsonHelper.fromJsonList(videoListJson, Video.class);
        adapter = new PlayVideoAdapter();
        layoutManager = new ViewPagerLayoutManager(this, 1, false);

        rcv_video.setLayoutManager(layoutManager);
        rcv_video.setAdapter(adapter);
        adapter.replaceData(videos);
        // currentPosition is not set here; it changes only when the layout manager reports a
        // selection.
        layoutManager.scrollToPosition(position);
        bindListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        ivAdd.setOnClickListener(this::onAddClick);
        // The id sent to the server comes from the adapter, while the local count update uses
        // currentPosition.
        adapter.setListener(new PlayVideoAdapter.ActionListener() {
            @Override
            public void collect(int id) {
                // Qualified with PlayVideoActivity.this because an unqualified collect(id) would
                // call this listener method itself.
                PlayVideoActivity.this.collect(id);
            }

            @Override
            public void cancelCollect(int id) {
                uncollect(id);
            }
        });
    }

    private void onAddClick(View v) {
        IntentHelper.newBuilder(this)
                .setTargetActivity(PublicVideoActivity.class)
                .start();
    }

    private void initPager() {
        // onToggle only logs the released position, and onAction does nothing.
        layoutManager.setOnPageChangeListener(new ActionCallback() {
            @Override
            public void onToggle(boolean bottom, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + bottom);
            }

            @Override
            public void onSelect(int position, boolean bottom) {
                // Recorded before playback starts, so later count updates apply to the page now
                // selected.
                currentPosition = position;
                Log.e(TAG, "选中位置:" + position + "滑动到底部:" + bottom);
                playVideoAt(!bottom ? 1 : 0);
            }

            @Override
            public void onAction() {
            }
        });
    }

    private void playVideoAt(int position) {
        // Finds the jz_video player in the RecyclerView's first attached child and starts it.
        MyJzvdStd currentVideo = (MyJzvdStd) rcv_video.getChildAt(0).findViewById(R.id.jz_video);
        currentVideo.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player whenever the activity pauses.
        Jzvd.releaseAllVideos();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // On comment success, posts VideoCollectionOperation so the home list reloads, then adds
        // one to the local comment count and redraws that item with the "tvCommentNum" payload.
        if (event.getType().equals("commentVideoSuccess")) {
            EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
            videos.get(currentPosition).setComm_num(videos.get(currentPosition).getComm_num() + 1);
            adapter.notifyItemChanged(currentPosition, "tvCommentNum");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData; dispose also cancels any collect
        // request still pending.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }

    public void collect(int id) {
        // The loading indicator is hidden in both onNext and onError.
        showLoading();

        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // opt 1 collects; uncollect sends opt 0 to the same endpoint.
        params.addProperty("opt", 1);

        Disposable disposable = ApiClient.getApi()
                .collectVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        ToastUtil.show("已收藏");
                        // Example: coll_num 5 becomes 6, and the payload passed to
                        // notifyItemChanged lets the adapter rebind only part of the item.
                        videos.get(currentPosition).setColl_num(videos.get(currentPosition).getColl_num() + 1);
                        adapter.notifyItemChanged(currentPosition, "tvCollectionNumAdd");
                        // The home list's onEvent receives this and reloads page 1.
                        EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                });

        disposables.add(disposable);
    }

    public void uncollect(int id) {
        showLoading();

        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("opt", 0);

        Disposable disposable = ApiClient.getApi()
                .collectVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        ToastUtil.show("已取消");
                        // Example: coll_num 6 becomes 5, and the item is redrawn with the
                        // "tvCollectionNumCancel" payload.
                        videos.get(currentPosition).setColl_num(videos.get(currentPosition).getColl_num() - 1);
                        adapter.notifyItemChanged(currentPosition, "tvCollectionNumCancel");
                        EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                });

        disposables.add(disposable);
    }
}
