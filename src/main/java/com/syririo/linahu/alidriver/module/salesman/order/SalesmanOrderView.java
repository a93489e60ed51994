/*
 * Shows a customer's orders with paging, pull-to-refresh and a status view for loading, empty,
 * error and no-network states. onViewBound reads the customer id, name and mobile from the
 * launching intent's extras, installs the adapter, requests page 1 and then binds listeners.
 * Paging state lives in currentPage and totalPage: loadData resets to page 1, onLoadMore moves
 * ahead only while totalPage is greater than currentPage, and showOrders replaces the list for
 * page 1 and appends for later pages. Each request's subscription is collected in disposables,
 * which onPause clears.
 */
package com.syririo.linahu.alidriver.module.salesman.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SalesmanOrder;
import com.syririo.linahu.alidriver.module.salesman.order.adpater.SalesmanOrderAdapter;
import com.syririo.linahu.alidriver.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.SoftReference;
import java.util.List;

public class SalesmanOrderView extends ActivityDelegate implements SalesmanOrderContract.View2 {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerMobile)
    TextView tvCustomerMobile;
    @BindView(R.id.rcvOrder)
    RecyclerView rcvOrder;
    /**
     * Customer whose orders are listed; read from the intent extras and sent with every request.
     */
    int customerId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    private SalesmanOrderAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Page most recently requested, starting at 1; showOrders uses it to choose between replacing
     * and appending.
     */
    private int currentPage = 1;
    /**
     * Updated from each response; it stays 0 until the first page arrives, so load-more reports no
     * more data before then.
     */
    private int totalPage = 0;
    private SalesmanOrderContract.Model model;

    public SalesmanOrderView(Activity activity, SalesmanOrderContract.Model model) {
        super(activity);
        this.model = model;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadData so that addDisposable has a container for the first request.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        StatusBarUtil.translucentBar(new SoftReference<>(getActivity()), new SoftReference<>(true));


        // Assumes the launching intent carried extras; getInt gives 0 when customerId is absent.
        Bundle bundle = getActivity().getIntent().getExtras();
        customerId = bundle.getInt("customerId");
        tvCustomerName.setText(bundle.getString("name"));
        tvCustomerMobile.setText(bundle.getString("mobile"));
        adapter = new SalesmanOrderAdapter();
        rcvOrder.setAdapter(adapter);
        // The first load shows the full-screen loading state.
        loadData(true);
        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);

    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + currentPage);
        // Example: with totalPage 3 and currentPage 2, page 3 is requested; once currentPage is 3
        // the footer shows no more data.
        if (totalPage > currentPage) {
            currentPage++;
            model.requestOrders(false, currentPage, 20, customerId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public void loadData(boolean showProgress) {
        // Resets paging so the response replaces the list instead of being appended to it.
        currentPage = 1;
        if (showProgress) {
            // Refresh is turned off during a full-screen load; showOrders or finishLoading turns
            // it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        model.requestOrders(showProgress, currentPage, 20, customerId);

    }

    @Override
    public void showOrders(List<SalesmanOrder> data) {
        if (currentPage == 1) {
            adapter.replaceData(data);
        } else {
            adapter.addData(data);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // Runs after the adapter update, so an empty first page shows the empty state.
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
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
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
    public void finishLoading() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes of pending requests so that no callback reaches this view while it is paused;
        // clear leaves the container usable for later requests.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_salesman_order;
    }


    /**
     * Returns this delegate itself as the View2 the model talks to.
     */
    public SalesmanOrderContract.View2 getView() {
        return this;
    }
}
