/*
 * Shows a paged list of managed drivers, filtered by one of three status tabs, with
 * pull-to-refresh and load-more. A tab click, a retry or a refresh resets to page 1 and asks the
 * presenter for 20 rows. The presenter answers through showDrivers and setTotalPage, or through
 * stopRefresh and a status view. The page, totalPage and status fields are shared between the
 * request side and those callbacks, so showDrivers replaces the list on page 1 and appends on
 * later pages. Request subscriptions go into a CompositeDisposable that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.driver.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithManager;
import com.syririo.linahu.alidriver.module.driver.add.AddDriverActivity;
import com.syririo.linahu.alidriver.module.driver.list.adapter.DriverAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DriverListView extends ActivityDelegate implements ListContract.ListView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvWorking)
    TextView tvWorking;
    @BindView(R.id.tvFire)
    TextView tvFire;
    @BindView(R.id.tvLeave)
    TextView tvLeave;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;

    ListContract.ListPresenter presenter;

    DriverAdapter adapter;
    //司机状态：0 离职中，1 就业中，2 已邀约的
    private int status = 2;
    /**
     * This is the 1-based page of the latest request. loadData resets it to 1, and onLoadMore
     * raises it before fetching.
     */
    private int page = 1;
    /**
     * This is the page count from the latest response. It stays 0 until setTotalPage first runs,
     * so a load-more before any reply reports no more data.
     */
    private int totalPage = 0;
    CompositeDisposable disposables;

    public DriverListView(Activity activity, ListContract.ListPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // It must exist before loadData, because fetchDrivers hands its subscription back through
        // addDisposable within that same call.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setNavigationOnClickListener(this::onBackClick)
                .setRightText("邀请", this::onInviteClick)
                .setTitle("驾驶员管理");
        tvInvite.setSelected(true);
        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DriverAdapter();
        // The adapter's item type follows status, so rows render the fields for the selected tab.
        adapter.setItemType(status);
        rcv_driver.setAdapter(adapter);
        loadData(true);
        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onInviteClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddDriverActivity.class)
                .start();
    }

    public void loadData(boolean showloading) {
        page = 1;
        // Pull-to-refresh is turned off while the full loading view shows; showDrivers or
        // stopRefresh turns it back on.
        if (showloading) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        // The page size is fixed at 20, both here and in onLoadMore.
        presenter.fetchDrivers(showloading, page, 20, status);
    }


    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvInvite.setOnClickListener(this::onInviteTabClick);
        tvWorking.setOnClickListener(this::onWorkingTabClick);
        tvLeave.setOnClickListener(this::onLeaveTabClick);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        Log.e("totalPage=", totalPage + "----" + page);
        // For example, with totalPage 3 and page 2, page becomes 3 and is fetched; at page 3 the
        // layout is told there is no more data. page rises before the reply arrives, so
        // showDrivers sees page > 1 and appends.
        if (totalPage > page) {
            page = page + 1;
            presenter.fetchDrivers(false, page, 20, status);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    // 已邀请
    private void onInviteTabClick(View view) {
        resetTabs();
        tvInvite.setSelected(true);
        status = 2;
        adapter.setItemType(status);
        loadData(true);
    }

    // 就业中
    private void onWorkingTabClick(View view) {
        resetTabs();
        tvWorking.setSelected(true);
        status = 1;
        adapter.setItemType(status);
        loadData(true);
    }

    private void onLeaveTabClick(View view) {
        resetTabs();
        tvLeave.setSelected(true);
        status = 0;
        adapter.setItemType(status);
        loadData(true);
    }


    @Override
    public void showDrivers(List<DriverWithManager> driverWithManagers) {
        // page == 1 means loadData started this request, so the rows replace the list; any later
        // page is appended.
        if (page == 1) {
            adapter.setNewData(driverWithManagers);
        } else {
            adapter.addData(driverWithManagers);
        }
        // Both animations are ended because either a refresh or a load-more may have started the
        // fetch. Refresh is enabled again after loadData(true) turned it off.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // The check uses the adapter's count after the merge, so an empty later page still shows
        // the content.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    /**
     * Clears the selection on all four tab views, so a tab handler can then mark only its own.
     */
    public void resetTabs() {
        tvInvite.setSelected(false);
        tvFire.setSelected(false);
        tvLeave.setSelected(false);
        tvWorking.setSelected(false);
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
    public void stopRefresh() {
        // This runs on request failure and does the same layout cleanup as showDrivers without
        // changing the list.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public BaseView getBaseView() {
        return getView();
    }

    public ListContract.ListView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes pending requests so their callbacks stop reaching this view; unlike
        // dispose(), it leaves the container usable for the next request.
        disposables.clear();
    }
}
