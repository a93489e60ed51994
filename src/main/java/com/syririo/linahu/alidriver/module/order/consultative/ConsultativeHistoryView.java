/*
 * Draws the consultation history screen as an activity delegate. onViewBound sets up the toolbar,
 * reads the order id extra, attaches a ConsultativeHistoryAdapter to the list and asks the
 * presenter for the first load. Later loads come from pull-to-refresh and from the retry action of
 * the status view, all for the same order id. The presenter calls back through the contract
 * methods, which switch the MultipleStatusView between loading, content, no-network and error
 * states, stop refresh animations and give the list to the adapter. Requests are kept in a
 * CompositeDisposable that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.order.consultative;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.ConsultativeHistory;
import com.syririo.linahu.alidriver.module.order.consultative.adapter.ConsultativeHistoryAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ConsultativeHistoryView extends ActivityDelegate implements ConsultativeHistoryContract.HistoryContractView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_ch)
    RecyclerView rcv_ch;

    ConsultativeHistoryAdapter adapter;

    /**
     * It is cleared, not disposed, on pause, so it still accepts new requests afterwards, such as
     * a refresh after the screen resumes.
     */
    CompositeDisposable disposables;

    /**
     * Read once from the intent in onViewBound and reused for every reload.
     */
    long orderId;

    ConsultativeHistoryContract.ConsultativeHistoryPresenter presenter;

    public ConsultativeHistoryView(Activity activity, ConsultativeHistoryContract.ConsultativeHistoryPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the first loadHistory call below, because the presenter adds its
        // subscription through addSubscription right away.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("协商历史")
                .setOnBackClickListener(v -> onBackClick(v));
        // Unboxed into the long field, so the extra must be present; a null Long would throw here.
        orderId = IntentHelper.newBuilder(getActivity()).getExtra(Long.class);
        rcv_ch.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConsultativeHistoryAdapter();
        rcv_ch.setAdapter(adapter);
        // The first load is issued after the adapter is attached, so showHistory always has an
        // adapter to fill.
        presenter.loadHistory(true, orderId);
        // A refresh reloads the whole list for the same order; no paging state is kept.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHistory(false, orderId);
            }
        });
        // Retry repeats the first-load call, including the true flag.
        multiple_status_view.setOnRetryClickListener(v -> onRetryClick(v));
    }


    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRetryClick(View view) {
        presenter.loadHistory(true, orderId);
    }

    @Override
    public BaseView getBaseView() {
        // Returns this delegate itself, through getContractView.
        return getContractView();
    }

    @Override
    public void showHistory(List<ConsultativeHistory> chs) {
        // Hands the loaded list to the adapter as is, including an empty one.
        adapter.setData(chs);
    }

    @Override
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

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
    public void hideRefresh() {
        // Both are called because this one method ends either gesture; the presenter does not say
        // which gesture started the load.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing cancels any running history request when the screen is paused, so its presenter
        // callbacks never run.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultative_history;
    }

    public ConsultativeHistoryContract.HistoryContractView getContractView() {
        return this;
    }
}
