/*
 * Drives the full-screen vertical video pager. On binding it reads the starting list, position and
 * page size from the launching intent, shows one item per screen and scrolls to the chosen item.
 * Pulling up asks the presenter for the next page, which is appended to both the adapter and the
 * local list. The pager's selection callback records the current position and starts the player on
 * screen. Collect and comment results change the counts on that current item and post an event bus
 * message. Subscriptions and the event bus registration last from binding until pause.
 */
package com.syririo.linahu.alidriver.module.video.play.playall;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.video.add.PublicVideoActivity;
import com.syririo.linahu.alidriver.module.video.play.adapter.PlayVideoAdapter;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.view.ViewPagerLayoutManager;
import com.syririo.linahu.alidriver.view.callback.ActionCallback;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayAllVideoView extends ActivityDelegate implements PlayAllVideoContract.PlayAllViewApi {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rcv_video)
    RecyclerView rcv_video;
    Context context;
    PlayVideoAdapter adapter;
    ViewPagerLayoutManager layoutManager;
    String tag = "PlayVideoActivity";

    /**
     * Set from each loaded page's response; nothing on this screen reads it back.
     */
    int totalPage;
    /**
     * Holds the videos shown; each loaded page is added both here and to the adapter, so
     * currentPosition indexes this list as well.
     */
    List<Video> videoList;
    /**
     * Starts at 1 because the first page arrives through the intent extras, so the first load-more
     * asks for page 2.
     */
    int page = 1;
    PlayAllVideoContract.PlayAllPresenterApi presenter;
    CompositeDisposable disposables;
    /**
     * Last item the pager reported as selected; every count update targets this index.
     */
    int currentPosition;
    /**
     * The default of 6 is replaced by the value from the intent before any load.
     */
    int pageSize = 6;

    public PlayAllVideoView(Activity activity, PlayAllVideoContract.PlayAllPresenterApi presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        context = getActivity();
        disposables = new CompositeDisposable();
        // Registered here and unregistered in onPause, which the base activity forwards only when
        // the screen is finishing.
        EventBus.getDefault().register(this);

        // The extras carry a JSON object with list (the videos as a JSON string), position and
        // pageSize; a missing key makes get return null and the chained getter throw.
        JsonObject params = IntentHelper
                .newBuilder(getActivity())
                .getExtra(JsonObject.class);

        String listJson = params.get("list").getAsString();

        int position = params.get("position").getAsInt();
        pageSize = params.get("pageSize").getAsInt();

        videoList = GsonHelper.fromJsonList(listJson, Video.class);

        adapter = new PlayVideoAdapter();
        layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rcv_video.setLayoutManager(layoutManager);

        rcv_video.setAdapter(adapter);
        adapter.setVideos(videoList);
        // Scrolling straight to the item opens the pager where the previous screen was; for
        // example, position 3 opens on the fourth video.
        layoutManager.scrollToPosition(position);

        initListeners();
        initPager();
    }

    @Override
    public BaseView getView() {
        return getVideoView();
    }

    public PlayAllVideoContract.PlayAllViewApi getVideoView() {
        return this;
    }

    @Override
    public void onVideosLoaded(List<Video> videos) {
        page++;
        if (page == 1) {
            adapter.setVideos(videos);
        } else {
            adapter.addVideos(videos);
        }
        // Adding the page to the local list too keeps position-based count edits in range for
        // appended items.
        videoList.addAll(videos);

        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // An empty page is taken as the end of the list: the footer switches to its no-more-data
        // state and stops offering load-more.
        if (videos.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void initListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        ivAdd.setOnClickListener(this::onAddClick);

        // Adapter buttons pass the video id to the presenter; the results come back through
        // onCollectSuccess and onCollectCancel.
        adapter.setListener(new PlayVideoAdapter.ActionListener() {
            @Override
            public void collect(int id) {
                presenter.collectVideo(id);
            }

            @Override
            public void cancelCollect(int id) {
                presenter.cancelCollect(id);
            }
        });

        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
    }


    private void onAddClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(PublicVideoActivity.class)
                .start();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter advances only once a page has loaded, so a failed request is retried
        // for the same page.
        presenter.loadVideos(false, page + 1, pageSize);
    }


    private void initPager() {
        layoutManager.setActionCallback(new ActionCallback() {
            @Override
            public void onToggle(boolean toBottom, int position) {
                Log.e(tag, "释放位置:" + position + " 下一页:" + toBottom);
            }

            @Override
            public void onSelect(int position, boolean isBottom) {
                // Recorded before playback, so later count edits and comment events apply to the
                // newly shown item.
                currentPosition = position;
                Log.e(tag, "选中位置:" + position + "滑动到底部:" + isBottom);
                playVideoAt(isBottom ? 0 : 1);
            }

            @Override
            public void onAction() {
            }
        });

    }

    private void playVideoAt(int position) {
        // With one item per screen, the first attached child is used as the visible page and its
        // player is started; the item layout must contain jz_video.
        MyJzvdStd myJzvdStd = rcv_video.getChildAt(0).findViewById(R.id.jz_video);
        myJzvdStd.startVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases every player the video library holds, so playback does not continue
        // after the screen closes.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // A comment posted elsewhere raises the current item's comment count by one, for example 5
        // to 6, and redraws only that row through the tvCommentNum payload.
        if (messageEvent.getMessage().equals("commentVideoSuccess")) {
            EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
            videoList.get(currentPosition).setComm_num(
                    videoList.get(currentPosition).getComm_num() + 1
            );
            adapter.notifyItemChanged(currentPosition, "tvCommentNum");
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onRefreshComplete() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // clear disposes pending requests but leaves the container usable, unlike dispose.
        disposables.clear();
    }

    @Override
    public void onCollectSuccess() {
        // Raises the current item's collect count, for example 10 to 11, redraws just that row
        // with a payload naming the change, then broadcasts it.
        videoList.get(currentPosition).setColl_num(
                videoList.get(currentPosition).getColl_num() + 1
        );
        adapter.notifyItemChanged(currentPosition, "tvCollectionNumAdd");
        EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
    }

    @Override
    public void onCollectCancel() {
        // Mirror of onCollectSuccess: a count of 11 goes back to 10.
        videoList.get(currentPosition).setColl_num(
                videoList.get(currentPosition).getColl_num() - 1
        );
        adapter.notifyItemChanged(currentPosition, "tvCollectionNumCancel");
        EventBus.getDefault().post(new MessageEvent("VideoCollectionOperation"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_all_video;
    }
}
