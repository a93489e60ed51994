/*
 * Renders the leave record screen as the view half of the contract. onViewBound sets up the
 * toolbar, reads the driver id and year-month from the intent's JSON extra, attaches the adapter
 * to the list and asks the presenter for the first load. Pull-to-refresh and the status view's
 * retry request the same data again. Each result replaces the adapter data and selects the empty
 * or content state. Every subscription the presenter creates is collected in disposables, which
 * onPause clears.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
import com.syririo.linahu.alidriver.module.purse.salary.leave.adapter.LeaveRecordAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class LeaveRecordView extends ActivityDelegate implements LeaveRecordContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_leave)
    RecyclerView rcv_leave;
    /**
     * Supplied by the constructor; it is the presenter the activity bound.
     */
    LeaveRecordContract.Presenter presenter;
    CompositeDisposable disposables;
    LeaveRecordAdapter adapter;
    /**
     * driverId and yearMonth are read once in onViewBound and reused for every reload.
     */
    int driverId;
    String yearMonth;

    @Override
    public BaseView getViewContract() {
        return asRecordView();
    }

    public LeaveRecordView(Activity activity, LeaveRecordContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before the first loadRecords, because the presenter calls addDisposable right
        // after subscribing.
        disposables=new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("请假记录")
                .setOnBackClickListener(this::onNavBack);
        JsonObject extras = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        // The keys "id" and "date" match the extra that SalaryDetailActivity builds.
        driverId = extras.get("id").getAsInt();
        yearMonth = extras.get("date").getAsString();
        adapter=new LeaveRecordAdapter();
        rcv_leave.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_leave.setAdapter(adapter);
        // Passes true, so the first load shows the loading state.
        presenter.loadRecords(true,driverId,yearMonth);
        setListeners();
    }

    private void onNavBack(View view) {
        getActivity().finish();
    }

    public void setListeners() {
        refresh_layout.setOnRefreshListener(refreshLayout ->
                this.onRefresh(refreshLayout));
        multiple_status_view.setOnRetryClickListener(this::onRetry);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadRecords(true,driverId,yearMonth);
    }

    /**
     * Retry passes false, so the status view keeps its error or no-network screen until the result
     * arrives.
     */
    private void onRetry(View view) {
        presenter.loadRecords(false,driverId,yearMonth);
    }

    @Override
    public void showRecords(List<LeaveWithDriver> data) {
        adapter.setData(data);
        // Both indicators are finished, whichever one started the load.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateEmptyState();
    }

    private void updateEmptyState() {
        // An empty list shows the status view's empty state, which differs from the no-network
        // state that this view's showNoNetwork() shows for a network error.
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
    public void showLoading() {
        multiple_status_view.showLoading();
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
    public void stopRefreshing() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear, unlike dispose, cancels pending requests but keeps the container usable, so loads
        // started after resuming can still be added.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_record;
    }

    /**
     * Returns this object typed as the contract view, which getViewContract hands to the base
     * class.
     */
    public LeaveRecordContract.View2 asRecordView() {
        return this;
    }

}
