/*
 * Drives the keyword search screen. The search button, pull-to-refresh, load-more and retry all
 * turn into presenter requests of 20 rows, and the presenter's callbacks fill the list and switch
 * the status view. The fields page, totalPage and keyword are shared between the request side and
 * those callbacks: page 1 replaces the adapter's rows and any higher page appends to them.
 * Listeners are bound last in onViewBound, after the adapter and disposable container exist.
 */
package com.syririo.linahu.alidriver.module.salecar.home.search;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SaleCar;
import com.syririo.linahu.alidriver.module.salecar.home.list.adapter.SaleCarsAdapter;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class SaleCarsSearchView extends ActivityDelegate implements SaleCarsSearchContract.SaleCarsSearchView {
    /**
     * Current page: loadData resets it to 1, onLoadMore advances it, and showSaleCars reads it to
     * decide between replacing and appending.
     */
    int page = 1;
    SaleCarsSearchContract.SaleCarsSearchPresenter presenter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;
    /**
     * Total pages from the last successful reply; it starts at 0, so load-more reports no more
     * data until a first reply arrives.
     */
    int totalPage;
    SaleCarsAdapter adapter;
    io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Last submitted keyword, reused by refresh, retry and load-more; before any search it is
     * still null.
     */
    String keyword;

    public SaleCarsSearchView(Activity activity, SaleCarsSearchContract.SaleCarsSearchPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before bindListeners runs, so every request a listener starts has a container
        // for its subscription.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SaleCarsAdapter();
        rcv_sale_car.setAdapter(adapter);
        bindListeners();

    }

    public void bindListeners() {
        ivBack.setOnClickListener(v -> onBackClick(v));
        tvSearch.setOnClickListener(v -> onSearchClick(v));
        multiple_status_view.setOnRetryClickListener(v -> onRetryClick(v));
        refresh_layout.setOnRefreshListener((layout) -> {
            onRefresh(layout);
        });
        refresh_layout.setOnLoadMoreListener((layout) -> {
            onLoadMore(layout);
        });
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onSearchClick(View v) {
        keyword = etTitle.getText().toString().trim();
        // The keyword field is already overwritten with the empty string here, so a later
        // pull-to-refresh or retry sends it even though this search was refused.
        if (keyword.isEmpty()) {
            ToastUtil.show("请输入搜索条件");
            return;
        }
        loadData(true);

    }

    private void onRetryClick(View v) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3 the
        // test 3 > 3 fails and the footer shows no more data.
        if (totalPage > page) {
            page++;
            presenter.requestSaleCars(false, page, 20, keyword);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(false);
    }


    public void loadData(boolean showLoading) {
        // Back to page 1 so showSaleCars replaces the list rather than appending to it.
        page = 1;
        // While the full loading state shows, pull-to-refresh stays off until showSaleCars or
        // finishRefresh turns it back on.
        if (showLoading)
            refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);
        presenter.requestSaleCars(showLoading, page, 20, keyword);
    }

    @Override
    public void showSaleCars(List<SaleCar> carList) {
        if (page == 1)
            adapter.setData(carList);
        else
            adapter.addData(carList);
        // Both the refresh and load-more indicators are finished, since this callback cannot tell
        // which one started the request.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateEmptyStatus();
    }

    private void updateEmptyStatus() {
        // Uses the adapter's total after the merge, so an empty later page still leaves the
        // existing rows showing.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else
            multiple_status_view.showContent();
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
    public void finishRefresh() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are disposed on pause, which the base activity forwards only when the
        // screen is finishing, so a result arriving after that is dropped.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_cars_search;
    }

    public SaleCarsSearchContract.SaleCarsSearchView getView() {
        return this;
    }
}
