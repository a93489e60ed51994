/*
 * Renders the sent-complaints list with pull-to-refresh, paging and a status view that switches
 * between the loading, empty, error, no-network and content states. The view owns the paging
 * state. loadData resets to page 1, load-more advances currentPage only while it is below
 * totalPage, and showComplains replaces the list on page 1 and appends to it on later pages. All
 * requests go through the presenter, and their disposables collect in one CompositeDisposable that
 * is disposed when the delegate detaches.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.send;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.module.complain.list.fragment.send.adapter.SendComplainAdapter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class SendComplainView extends FragmentDelegate implements SendComplainContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_complain)
    RecyclerView rcv_complain;
    SendComplainAdapter adapter;
    CompositeDisposable compositeDisposable;

    SendComplainContract.Presenter presenter;
    /**
     * One-based page index. It is set before each request and read again in showComplains to
     * choose between replacing and appending.
     */
    int currentPage = 1;
    /**
     * Stays 0 until the first response arrives, so a load-more before then ends with no more data.
     */
    int totalPage;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public SendComplainView(Context context, SendComplainContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadData, because the presenter hands the request's disposable to
        // addDisposable during that same call.
        compositeDisposable = new CompositeDisposable();
        adapter = new SendComplainAdapter();
        rcv_complain.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_complain.setAdapter(adapter);
        loadData(true);
        setListeners();
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(view -> onRetry(view));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRetry(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + currentPage);
        // For example, with totalPage 3 and currentPage 2, page 3 is requested; at 3 of 3 the
        // footer reports that there is no more data.
        if (totalPage > currentPage) {
            currentPage++;
            presenter.loadComplains(false, currentPage, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }


    public void loadData(boolean isShowMultipleStatusView) {
        currentPage = 1;
        if (isShowMultipleStatusView) {
            // Pull-to-refresh is turned off during a full-screen load so the two cannot overlap;
            // showComplains turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        // Uses a page size of 20, the same size onLoadMore requests, so the page numbers line up.
        presenter.loadComplains(isShowMultipleStatusView, currentPage, 20);
    }


    @Override
    public void showComplains(List<Complain> complains) {
        // Page 1 means a fresh load or refresh, so the new list replaces the old one.
        if (currentPage == 1) {
            adapter.setItems(complains);
        } else {
            adapter.addItems(complains);
        }
        // Ends both the refresh and the load-more indicators, whichever of them started this
        // request.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // Checks the whole adapter count after the update. An empty first page shows the empty
        // state, while an empty later page keeps the earlier items on screen.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }


    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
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
    public void finishRefreshing() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending requests so that no presenter callback reaches these views after detach.
        compositeDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_complain;
    }

    /**
     * Returns this object as the contract type that getViewContract hands to the base class.
     */
    public SendComplainContract.View2 getView() {
        return this;
    }

}
