/*
 * Shows the paged, searchable customer list and drives loading through the presenter. onViewBound
 * creates the adapter and the disposable set, sizes the header to the status bar, requests page 1
 * and then wires the listeners. Pull-to-refresh, retry and search restart at page 1. Load-more
 * asks for the next page until totalPage is reached. The fields page, totalPage and keyword carry
 * state between requests and presenter callbacks. showCustomers reads page to decide whether to
 * replace or append rows.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.Customer;
import com.syririo.linahu.alidriver.module.salesman.fragment.customer.adpater.CustomerAdapter;
import com.syririo.linahu.alidriver.module.salesman.order.SalesmanOrderActivity;
import com.syririo.linahu.alidriver.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.SoftReference;
import java.util.List;

public class CustomerView extends FragmentDelegate implements CustomerContract.View2 {
    @BindView(R.id.viewHead)
    View viewHead;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.rcvCustomer)
    RecyclerView rcvCustomer;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    private CompositeDisposable disposables;
    private CustomerAdapter adapter;

    /**
     * Last page requested, starting at 1; showCustomers reads it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; while it is 0, any load-more reports no more
     * data.
     */
    private int totalPage = 0;

    private BaseActivitySimple activity;
    private CustomerContract.Presenter presenter;

    /**
     * Trimmed search text from the last search click; while it is null, the presenter omits the
     * mobile filter.
     */
    private String keyword;


    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public CustomerView(Context context, CustomerContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        activity = (BaseActivitySimple) getContext();
        disposables = new CompositeDisposable();

        adapter = new CustomerAdapter();

        rcvCustomer.setAdapter(adapter);

        // The header spacer is given the status bar's height so the content below starts under the
        // status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(new SoftReference<>(getContext()));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHead.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHead.setLayoutParams(layoutParams);
        // The first load shows the full-screen loading state and turns off pull-to-refresh until a
        // response or error arrives.
        loadData(true);

        setListeners();
    }


    private void onBackClick(View view) {
        activity.finish();
    }

    public void setListeners() {
        ivBack.setOnClickListener(this::onBackClick);

        multiple_status_view.setOnRetryClickListener(this::onRetryClick);

        refresh_layout.setOnLoadMoreListener(this::onLoadMore);

        refresh_layout.setOnRefreshListener(this::onRefresh);

        adapter.setOnItemClickListener(this::onItemClick);

        tvSearch.setOnClickListener(this::onSearchClick);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 2, page 3 is requested; at page 3 the footer shows no
        // more data. The last search keyword is reused.
        if (totalPage > page) {
            page++;
            presenter.loadCustomers(false, page, 20, keyword);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Passing false keeps the current rows visible instead of switching to the loading screen.
        loadData(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped customer's id, name and mobile to SalesmanOrderActivity under these
        // bundle keys.
        Customer item = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", item.getId());
        bundle.putString("name", item.getUser_name());
        bundle.putString("mobile", item.getMobile());
        ActivityUtils.startActivity(bundle, SalesmanOrderActivity.class);
    }

    private void onSearchClick(View view) {
        // An empty field yields an empty string, not null, so the presenter still sends a mobile
        // value.
        keyword = etSearch.getText().toString().trim();
        hideKeyboard();
        loadData(true);
    }


    public void loadData(boolean isShowLoading) {
        // Resetting to page 1 makes the next showCustomers replace the rows instead of appending.
        page = 1;
        // While the loading screen is up, refresh stays disabled; showCustomers or finishRefresh
        // turns it back on.
        if (isShowLoading)
            refresh_layout.setEnableRefresh(false);

        // Load-more is turned on for every fresh first-page load.
        refresh_layout.setEnableLoadMore(true);

        presenter.loadCustomers(isShowLoading, page, 20, keyword);
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        // Example: page 1 after a search replaces all rows; page 2 from load-more adds its rows
        // after page 1's.
        if (page == 1) {
            adapter.replaceData(customers);
        } else {
            adapter.addData(customers);
        }


        // Ends both spinners and reopens refresh, whichever gesture started the request.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);

        updateStatusView();
    }

    private void updateStatusView() {
        // Checked after the update, so an empty first page shows the empty state while an empty
        // later page keeps the existing rows.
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
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending requests so their callbacks no longer touch this view after detach.
        disposables.dispose();
    }


    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput((BaseActivitySimple) getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }

    /**
     * Returns this instance typed as the customer view contract, which getViewContract exposes.
     */
    public CustomerContract.View2 asView() {
        return this;
    }
}
