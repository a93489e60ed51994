/*
 * Renders the home video list and drives its paging. onViewBound registers with EventBus, sets up
 * the toolbar, adapter and listeners, and loads page 1. Pull-to-refresh, retry, reload and
 * collection events restart from page 1, while load-more advances page until it reaches totalPage.
 * The page field is shared state: showVideos reads it to choose between replacing and appending,
 * so it is set before each presenter call. Requests go into a CompositeDisposable that onPause
 * clears.
 */
package com.syririo.linahu.alidriver.module.video.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.main.fragment.home.HomeVideoAdapter;
import com.syririo.linahu.alidriver.module.video.add.PublicVideoActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVideoView extends ActivityDelegate implements HomeVideoContract.HomeVideoListView {


    @BindView(R.id.rcv_video)
    RecyclerView rcv_video;
    /**
     * Created in onViewBound, before loadData and bindListeners, which both use it.
     */
    HomeVideoAdapter adapter;

    /**
     * page is the last page requested, starting at 1. totalPage comes from the newest successful
     * response and stays 0 until the first one arrives.
     */
    int totalPage, page = 1;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    HomeVideoContract.HomeVideoPresenter presenter;
    /**
     * Created in onViewBound, so requests can only be registered after binding.
     */
    CompositeDisposable disposables;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public HomeVideoView(Activity activity, HomeVideoContract.HomeVideoPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Paired with the unregister in onPause.
        EventBus.getDefault().register(this);

        ToolBarHelper.create(getRootView())
                .setTitle("短视频")
                .setLeftClickListener(this::onBackClick)
                .setAddListener(this::onPublishClick);

        disposables = new CompositeDisposable();
        adapter = new HomeVideoAdapter();
        // 20 matches the pageSize that every loadVideos call in this class passes.
        adapter.setPageSize(20);
        rcv_video.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_video.setAdapter(adapter);
        loadData(true);
        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onPublishClick(View view){
        // A null token opens sign-in. With a token, auth state 2 opens PublicVideoActivity
        // directly, and any other state goes to checkAuthAndNavigate.
        if (AppSession.getToken() == null) {
            AppHelper2.startAuth();

        } else if (AppSession.getUser().getAuthState() == 2) {
            IntentHelper.newBuilder(getActivity())
                    .setTargetActivity(PublicVideoActivity.class)
                    .start();

        } else {
            AppHelper2.checkAuthAndNavigate(getActivity());
        }
    }

    public void bindListeners() {
        adapter.setListener(new HomeVideoAdapter.OnVideoActionListener() {
            @Override
            public void onCollect(int id) {
                presenter.collect(id);
            }

            @Override
            public void onUncollect(int id) {
                presenter.uncollect(id);
            }
        });

        multiple_status_view.setOnRetryClickListener(this::onRetryClick);

        // Refresh differs from retry only in not switching the status view to loading.
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRetryClick(View view){
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 3, no request is sent and the footer shows no more
        // data; with page 2, page becomes 3 and that page is fetched.
        if (totalPage > page) {
            // Incremented before the request because showVideos checks page to decide whether to
            // append.
            page++;
            presenter.loadVideos(false, page, 20);

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout){
        loadData(false);
    }

    /**
     * Always restarts from page 1; showStatus true also has the presenter show the loading state.
     */
    public void loadData(boolean showStatus) {
        // Reset before the request, so the response replaces the adapter's data instead of being
        // appended.
        page = 1;

        if (showStatus) {
            // Refresh stays off while the full-screen loading state shows; showVideos or
            // finishRefresh turns it back on.
            refresh_layout.setEnableRefresh(false);
        }

        refresh_layout.setEnableLoadMore(true);
        presenter.loadVideos(showStatus, page, 20);
    }

    @Override
    public void showVideos(List<Video> videos) {
        // Page 1 replaces the list and later pages append, so an empty first page leaves the
        // adapter empty and shows the empty state.
        if (page == 1) {
            adapter.replaceData(videos);

        } else {
            adapter.appendData(videos);
        }

        // The same reset as finishRefresh, done on success too, so whichever gesture started the
        // load ends its animation.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView() {
        // Based on the adapter's total count, so an empty later page still shows content when
        // earlier pages hold items.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();

        } else {
            multiple_status_view.showContent();
        }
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
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Only stored here; onLoadMore reads it.
        this.totalPage = totalPage;
    }

    @Override
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void reload() {
        // The presenter calls this after a collect or uncollect succeeds.
        loadData(false);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // PlayVideoActivity posts this type after collection changes and after a comment succeeds;
        // other types are ignored.
        if (event.getType().equals("VideoCollectionOperation")) {
            loadData( false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All pending requests are dropped when the screen finishes (the only time the base
        // activity forwards onPause), so a response still in flight is never delivered here.
        disposables.clear();
        // After this, this object no longer receives collection events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_video;
    }

    /**
     * Returns this delegate as the contract view; getViewContract passes it to the base class.
     */
    public HomeVideoContract.HomeVideoListView getView() {
        return this;
    }
}
