/*
 * Drives the month work-time screen's layout. Once the views are bound, it reads the order number
 * from the launching intent, sets up the toolbar, attaches a list adapter and asks the presenter
 * to load. The presenter reports back through the contract methods. These switch the status view
 * between loading, content, no-network and error, and hand the list to the adapter. Subscriptions
 * collect in a CompositeDisposable that is cleared on pause. Clearing leaves the container usable,
 * so a later retry can add to it again.
 */
package com.syririo.linahu.alidriver.module.order.worktime;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.WorkTimeWithMonth;
import com.syririo.linahu.alidriver.module.order.worktime.adapter.WorkTimeInfoWithMonthAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class WorkTimeInfoWithMonthView extends ActivityDelegate implements WorkTimeInfoWithMonthContract.View2 {

    WorkTimeInfoWithMonthContract.Presenter presenter;
    CompositeDisposable disposable;
    String orderNumber;

    WorkTimeInfoWithMonthAdapter adapter;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_work_time)
    RecyclerView rcv_work_time;

    @Override
    public BaseView getBaseView() {
        // Returns this same object through getView, because it already implements the contract
        // view.
        return getView();
    }

    public WorkTimeInfoWithMonthView(Activity activity, WorkTimeInfoWithMonthContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created here rather than in the constructor, so it exists before loadWorkTimes calls
        // addDisposable a few lines down.
        disposable = new CompositeDisposable();

        orderNumber = IntentHelper.newBuilder(getActivity()).getExtra(String.class);

        ToolBarHelper.create(getRootView())
                .setTitle("作业时间安排")
                .setBackClickListener(this::onBackClick);

        adapter = new WorkTimeInfoWithMonthAdapter();
        rcv_work_time.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_work_time.setAdapter(adapter);

        // The adapter must be assigned before this call, because showWorkTimes writes to it.
        presenter.loadWorkTimes(orderNumber);

        // Retry reloads with the same order number from the error or no-network state.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWorkTimes(orderNumber);
            }
        });
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }


    @Override
    public void addDisposable(Disposable dis) {
        disposable.add(dis);
    }

    /**
     * The status view switches between loading, content, no-network and error layouts.
     */
    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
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
    public void showWorkTimes(List<WorkTimeWithMonth> workTimes) {
        // Replaces the adapter's rows with the latest result. The presenter calls it right after
        // showContent.
        adapter.setData(workTimes);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes any request still in flight, so its callbacks don't touch the views
        // after the pause.
        disposable.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_time_info_with_month;
    }

    public WorkTimeInfoWithMonthContract.View2 getView() {
        return this;
    }
}
