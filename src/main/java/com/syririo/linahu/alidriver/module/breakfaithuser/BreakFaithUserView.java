/*
 * Renders the paged list with a status view for the loading, empty, error and no-network states,
 * and a pull layout for refresh and load-more. Each load goes through the presenter, which calls
 * back showList or one of the error methods. currentPage decides whether results replace or extend
 * the adapter's rows, and totalPage, set by the presenter, decides whether load-more asks for
 * another page. Requests are tracked in a composite container that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.BreakFaithUser;
import com.syririo.linahu.alidriver.module.breakfaithuser.adapter.BreakFaithUserAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BreakFaithUserView extends ActivityDelegate implements BreakFaithUserContract.View2 {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_user)
    RecyclerView rcv_user;
    private CompositeDisposable disposables;
    BreakFaithUserAdapter adapter;
    /**
     * Page numbers count from 1; every full load or refresh resets this to 1.
     */
    int currentPage = 1;
    int totalPage;
    private BreakFaithUserContract.Presenter presenter;

    public BreakFaithUserView(Activity activity, BreakFaithUserContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView()).setTitle("失信用户").setOnBackClickListener(this::onBackClick);
        // The container must exist before loadData runs, because the presenter passes its
        // subscription to addDisposable during that call.
        disposables = new CompositeDisposable();
        adapter = new BreakFaithUserAdapter();
        rcv_user.setAdapter(adapter);
        loadData(true);
        initListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * 加载更多
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        Log.e("totalPage=", totalPage + "----" + currentPage);
        // Example: with totalPage 3 and currentPage 1, the page becomes 2 and page 2 is requested;
        // once currentPage reaches 3, the layout is told there is no more data.
        if (totalPage > currentPage) {
            currentPage++;
            presenter.loadData(false, currentPage, 20);
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        loadData(false);
    }

    public void loadData(boolean showLoading) {
        currentPage = 1;
        if (showLoading) {
            // Pull-to-refresh is disabled during a full-screen load; showList turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadData(showLoading, currentPage, 20);
    }

    @Override
    public void showList(List<BreakFaithUser> list) {
        // Page 1 replaces the adapter's items, so a refresh drops the old rows; later pages are
        // appended.
        if (currentPage == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateEmptyState();
    }

    /**
     * 更新空页面状态
     */
    private void updateEmptyState() {
        // This checks the adapter's whole item count, so an empty later page keeps the content
        // shown, while an empty first page shows the empty state.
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
        this.totalPage = totalPage;
    }

    @Override
    public void finishRefresh() {
        // Called on errors so that the refresh and load-more indicators stop even though no list
        // arrives.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes pending requests but keeps the container usable, so requests started
        // after a pause still run.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_break_faith_user;
    }

    public BreakFaithUserContract.View2 getViewContract() {
        return this;
    }
}
