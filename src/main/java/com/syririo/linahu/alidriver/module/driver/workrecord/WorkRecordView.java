/*
 * Drives the work-record list screen. Once views are bound, it reads the driver id from the
 * launching intent, sets up the list and requests page 1. The field page holds the last page asked
 * for: loadData resets it to 1, loadMore raises it while it is below totalPage, and showRecords
 * reads it to replace or append rows. Subscriptions from the presenter collect in a
 * CompositeDisposable that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.WorkRecord;
import com.syririo.linahu.alidriver.module.driver.workrecord.adpater.WorkRecordAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkRecordView extends ActivityDelegate implements WorkRecordContract.WorkRecordViewContract {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_work_record)
    RecyclerView rcv_work_record;
    CompositeDisposable disposables;
    WorkRecordAdapter adapter;
    WorkRecordContract.WorkRecordPresenter presenter;

    /**
     * Total page count from the last successful response. It stays 0 until one arrives, so
     * load-more reports no more data before then.
     */
    int totalPage;
    int page = 1;
    int driveId;

    public WorkRecordView(Activity activity, WorkRecordContract.WorkRecordPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return asViewContract();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setNavigationClickListener(this::onBackClick)
                .setTitle("作业记录");
        // Created before loadData below, because the presenter passes its subscription to
        // addDisposable during that call.
        disposables = new CompositeDisposable();

        driveId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);

        rcv_work_record.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkRecordAdapter();
        rcv_work_record.setAdapter(adapter);

        loadData(true);

        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetry);

        refresh_layout.setOnLoadMoreListener(this::loadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetry(View v) {
        loadData(true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 2, page 3 is requested; at page 3 the footer reports
        // no more data. The page is raised before the request so showRecords appends instead of
        // replacing.
        if (totalPage > page) {
            page++;
            presenter.loadData(false, page, 20, driveId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * showLoading selects the full-screen loading state in the presenter; it
     * is true on first load and retry, false on pull-to-refresh.
     */
    public void loadData(boolean showLoading) {
        // Resetting to 1 makes showRecords replace the list. A full-screen load turns
        // pull-to-refresh off until showRecords turns it back on.
        page = 1;
        if (showLoading) {
            refresh_layout.setEnableRefresh(false);
        }

        // Load-more is re-enabled so paging can resume after an earlier no-more-data state.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadData(showLoading, page, 20, driveId);
    }

    @Override
    public void showRecords(List<WorkRecord> data) {
        if (page == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // The empty state is chosen from the adapter's whole count, not the page just received, so
        // an empty later page keeps the content shown.
        updateStatusView();
    }

    private void updateStatusView() {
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
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes pending requests, so a response that arrives after pause does not
        // reach the views.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_record;
    }

    public WorkRecordContract.WorkRecordViewContract asViewContract() {
        return this;
    }
}
