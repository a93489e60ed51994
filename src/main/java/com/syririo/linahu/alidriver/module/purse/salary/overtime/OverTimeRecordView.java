/*
 * onViewBound sets the screen up in order: toolbar, subscription container, intent extras,
 * adapter, first load, and only then the listeners. The presenter calls back into the show
 * methods, which fill the adapter, stop the refresh indicators and switch the status view. The
 * Disposable of each request is collected here and cleared in onPause.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.OverTime;
import com.syririo.linahu.alidriver.module.purse.salary.overtime.adapter.OverTimeAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * View side of the overtime screen: it reads the driver id and date from the intent, loads the
 * list and shows the loading, empty, error and no-network states.
 */
public class OverTimeRecordView extends ActivityDelegate implements OverTimeRecordContract.OverTimeRecordUi {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_overtime)
    RecyclerView rcv_overtime;

    /**
     * Collects the Disposable of every load so that all of them can be cancelled together.
     */
    CompositeDisposable subscriptions;
    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    OverTimeRecordContract.OverTimeRecordPresenter presenter;
    public OverTimeRecordView(Activity activity, OverTimeRecordContract.OverTimeRecordPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    OverTimeAdapter adapter;
    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView())
                .setTitle("加班记录")
                .setOnBackClickListener(this::onBackClick);

        // The container is created before the first load so that the presenter's addSubscription
        // has somewhere to put the request.
        subscriptions = new CompositeDisposable();

        JsonObject bundle = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        // The intent extra must carry an "id" that reads as an int and a "date" string; if a key
        // is missing, get returns null and the accessor call throws.
        driverId = bundle.get("id").getAsInt();
        date = bundle.get("date").getAsString();

        rcv_overtime.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OverTimeAdapter();
        rcv_overtime.setAdapter(adapter);

        // The first load passes true, so the status view shows loading until the result arrives.
        presenter.loadOverTimes(true, driverId, date);

        initListeners();
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_over_time_record;
    }

    public OverTimeRecordContract.OverTimeRecordUi getContractView() {
        return this;
    }

    public void initListeners() {
        refresh_layout.setOnRefreshListener(this::onRefresh);
        multiple_status_view.setOnRetryClickListener(this::onRetry);
    }

    /**
     * Pull-to-refresh passes true and so also switches the status view to loading; retry passes
     * false and leaves the status view as it is.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadOverTimes(true, driverId, date);
    }

    private void onRetry(View v) {
        presenter.loadOverTimes(false, driverId, date);
    }

    /**
     * The choice uses the adapter's item count after setData, so a result with zero records for
     * the date shows the empty state instead of a blank list.
     */
    private void updateStatus() {
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    int driverId;
    String date;
    @Override
    public void showOverTimes(List<OverTime> overTimes) {
        // Both the refresh and load-more indicators are finished before the status is chosen.
        adapter.setData(overTimes);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatus();
    }

    @Override
    public void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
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

    /**
     * The presenter calls this on failure, so the refresh header stops before the error or
     * no-network state is shown.
     */
    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every pending load but keeps the container usable, so loads started after
        // resuming can still be added.
        subscriptions.clear();
    }
}
