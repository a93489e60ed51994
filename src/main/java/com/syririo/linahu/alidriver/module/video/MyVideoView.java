/*
 * Drives a paged three-column grid of the user's published or collected videos. onViewBound sets
 * up the toolbar, grid and listeners, then asks the presenter for page one and for the tab counts.
 * The presenter answers through the VideoView methods, calling setTotalPage before showVideos, and
 * showVideos replaces or appends depending on currentPage. The videos list is shared by the item
 * callbacks, the check-all logic and getSelectedIds, so selection is kept on the Video objects
 * themselves. Deletion, publishing and collection events all end in the same reload from page one
 * plus a count refresh.
 */
package com.syririo.linahu.alidriver.module.video;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.VideoCount;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.video.adapter.MyVideoAdapter;
import com.syririo.linahu.alidriver.module.video.add.PublicVideoActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.JsonUtil;
import com.syririo.linahu.alidriver.util.SpaceItemDecoration;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoView extends ActivityDelegate implements VideoContract.VideoView {

    /**
     * 1-based page index: loadData resets it to 1 and only loadMore raises it, and showVideos
     * reads it to choose between replacing and appending.
     */
    int currentPage = 1;
    //视频类型，0 我的发布， 1 我的收藏
    int videoType = 0;
    /**
     * Receives every load and delete request; its results come back through the VideoView methods
     * below.
     */
    VideoContract.VideoPresenter presenter;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llCheckAll)
    LinearLayout llCheckAll;
    @BindView(R.id.cbCheckAll)
    CheckBox cbCheckAll;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_video)
    RecyclerView rcv_video;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Adapter for the grid; its item count decides between the empty and content states in
     * updateStatusView.
     */
    MyVideoAdapter adapter;
    //编辑模式，0 普通模式， 1 编辑模式
    int editMode = 0;
    ToolBarHelper.ToolBar toolBar;
    /**
     * Empty until the first page arrives, then replaced by that page's list, with later pages
     * appended to it; every check-state read and write goes through this list.
     */
    List<Video> videos = new ArrayList<>();
    /**
     * Holds every request the presenter starts, so onPause can drop them all at once.
     */
    CompositeDisposable disposables;
    /**
     * Total page count reported with each list response; it stays 0 until the first response, so
     * loadMore before then reports no more data.
     */
    int totalPage;

    public MyVideoView(Activity activity, VideoContract.VideoPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getBaseView() {
        // The presenter-facing view is this delegate itself.
        return asVideoView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registered here and unregistered in onPause, which the base activity forwards only when
        // the screen is finishing, so events still arrive while another screen is in front.
        EventBus.getDefault().register(this);
        toolBar = ToolBarHelper.create(getRootView())
                .setTitle("我的视频")
                .setBackListener(this::onBackClick)
                .setText("编辑")
                .setTextListener(this::onEditClick);
        // Marks the published tab as selected, matching the initial videoType of 0.
        tvPublish.setSelected(true);
        // Must exist before loadData below, because the presenter registers each request through
        // addDisposable.
        disposables = new CompositeDisposable();
        adapter = new MyVideoAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Adds a gap of 5 below and to the left of each grid item.
        HashMap<String, Integer> params = new HashMap<>();
        params.put(SpaceItemDecoration.BOTTOM_DECORATION, 5);
        params.put(SpaceItemDecoration.LEFT_DECORATION, 5);
        rcv_video.addItemDecoration(new SpaceItemDecoration(params));
        rcv_video.setLayoutManager(layoutManager);
        rcv_video.setAdapter(adapter);
        // The first load shows the full-screen loading state; the counts request fills the two tab
        // labels.
        loadData(true);
        presenter.loadVideoCount();
        // Runs after the adapter is created, because setListeners also registers the adapter's
        // check listener.
        setListeners();
    }


    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onEditClick(View view) {
        toggleEditMode();
    }


    /**
     * Flips between normal mode (0) and edit mode (1); any other value leaves the screen
     * unchanged. Edit mode shows item check boxes and the delete bar, hides the add button and
     * relabels the toolbar action. Leaving edit mode does not clear the checked flags on the
     * videos.
     */
    public void toggleEditMode() {
        if (editMode == 0) {
            adapter.setCheckMode(true);
            adapter.notifyDataSetChanged();
            llBottom.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            toolBar.setText("取消");
            editMode = 1;
        } else if (editMode == 1) {
            adapter.setCheckMode(false);
            adapter.notifyDataSetChanged();
            llBottom.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            toolBar.setText("编辑");
            editMode = 0;
        }
    }

    /**
     * Must run after onViewBound has created the adapter; every tab, refresh and selection action
     * is wired here.
     */
    public void setListeners() {
        tvPublish.setOnClickListener(this::onPublishTabClick);
        tvCollection.setOnClickListener(this::onCollectionTabClick);
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::loadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAdd.setOnClickListener(this::onAddClick);
        adapter.setOnCheckChangeListener(this::onItemCheckChanged);
        llCheckAll.setOnClickListener(this::onCheckAllClick);
        tvDelete.setOnClickListener(this::onDeleteClick);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    /**
     * Switching tabs selects only the tapped label, sets the type sent to the server and reloads
     * from page one with the full loading state.
     */
    private void onPublishTabClick(View view) {
        resetTabSelection();
        tvPublish.setSelected(true);
        videoType = 0;
        loadData(true);
    }

    private void onCollectionTabClick(View view) {
        resetTabSelection();
        tvCollection.setSelected(true);
        videoType = 1;
        loadData(true);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * Requests the next page only while pages remain. For example, with totalPage 3 and
     * currentPage 1 it requests page 2. With currentPage 3 it instead marks the list as having no
     * more data. currentPage is advanced before the request, so showVideos appends the result.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + currentPage);
        if (totalPage > currentPage) {
            currentPage += 1;
            presenter.loadVideos(false, currentPage, 20, videoType);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Pull-to-refresh reloads page one without the full-screen loading state, because the refresh
     * header already shows progress.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Opens the publish screen; a later PublicVideoSuccess event reloads this list.
     */
    private void onAddClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(PublicVideoActivity.class)
                .start();
    }

    /**
     * Unchecking any item always clears check-all. Checking one rechecks the whole list, and
     * updateCheckAllState can only turn check-all on.
     */
    private void onItemCheckChanged(int position, boolean isChecked) {
        // Assumes videos has been set by showVideos; before the first page arrives it is empty.
        videos.get(position).setChecked(isChecked);
        if (!isChecked) {
            cbCheckAll.setChecked(false);
        }
        updateCheckAllState();
    }

    /**
     * Flips the check-all box itself, then copies its new state onto every video and redraws the
     * grid. If the box was off, every video becomes checked.
     */
    private void onCheckAllClick(View view) {
        cbCheckAll.setChecked(!cbCheckAll.isChecked());
        for (Video video : videos) {
            video.setChecked(cbCheckAll.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With nothing selected this shows a toast and sends no request; otherwise it asks for
     * confirmation first.
     */
    private void onDeleteClick(View view) {
        if (getSelectedIds().size() == 0) {
            ToastUtil.show("请选择要删除的消息");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        confirmDialog.setInfo("确定要删除选中的视频吗？");
        confirmDialog.setListener(this::onConfirmDelete);
        confirmDialog.show();
    }

    /**
     * The dialog listener fires for either button, and only the confirm button sends the request.
     * The body carries the current type and the selected ids, for example type 1 with ids [3, 7],
     * turned into a JSON array by serializing the list and parsing it back.
     */
    private void onConfirmDelete(View v) {
        if (v.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            params.addProperty("type", videoType);
            params.add("ids", JsonUtil.parseArray(JsonUtil.toJson(getSelectedIds())));
            presenter.deleteVideos(params);
        }
    }

    /**
     * 刷新全选状态
     */
    public void updateCheckAllState() {
        // Sets check-all only when every video is checked and never clears it; clearing is left to
        // onItemCheckChanged. On an empty list the loop finds nothing unchecked, so the box
        // becomes checked.
        boolean isAllChecked = true;
        for (Video v : videos) {
            if (!v.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked) {
            cbCheckAll.setChecked(isAllChecked);
        }

    }

    public List<Integer> getSelectedIds() {
        // Collects the ids of the checked videos in list order; the result is empty when none are
        // checked.
        List<Integer> ids = new ArrayList<>();
        for (Video video : videos) {
            if (video.isChecked()) ids.add(video.getId());
        }
        return ids;
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void reloadAfterDelete() {
        // After a delete, the list reloads from page one without the full loading state, and the
        // tab counts are refreshed.
        loadData(false);
        presenter.loadVideoCount();
    }

    @Override
    public void showVideoCount(VideoCount videoCount) {
        // Each label shows its tab name followed by the server's count, for published and
        // collected videos respectively.
        tvPublish.setText("我的发布 " + videoCount.getVideoCount());
        tvCollection.setText("我的收藏 " + videoCount.getCollectCount());
    }

    /**
     * Resets to page one and re-enables both pull gestures, then asks for 20 items of the current
     * type, the same page size loadMore uses.
     */
    public void loadData(boolean showLoading) {
        currentPage = 1;
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        presenter.loadVideos(showLoading, currentPage, 20, videoType);
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void showVideos(List<Video> videoList) {
        // Page one replaces the adapter data and the shared list, while later pages are appended
        // to both. Both refresh indicators are finished because either gesture may have started
        // the load, and an empty first page shows the empty state.
        if (currentPage == 1) {
            adapter.setData(videoList);
            this.videos = videoList;
        } else {
            adapter.addData(videoList);
            this.videos.addAll(videoList);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }


    private void updateStatusView() {
        if (adapter.getItemCount() == 0) multiple_status_view.showEmpty();
        else multiple_status_view.showContent();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }


    @Override
    public void showProgressDialog() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void dismissProgressDialog() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    public void resetTabSelection() {
        tvPublish.setSelected(false);
        tvCollection.setSelected(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are dropped on pause, so their results never reach a finishing screen.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("VideoCollectionOperation") || event.getMessage().equals("PublicVideoSuccess")) {
            loadData(false);
            presenter.loadVideoCount();
        }

    }

    public VideoContract.VideoView asVideoView() {
        return this;
    }
}
