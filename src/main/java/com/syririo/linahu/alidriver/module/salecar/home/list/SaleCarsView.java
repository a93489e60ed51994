/*
 * Drives the car market list screen: tabs for all, new and used cars, pull-to-refresh, paged
 * load-more, and buttons for search and adding a car. The fields page, type and totalPage are the
 * paging state shared between the request side (loadData, onLoadMore) and the presenter callbacks
 * (setTotalPage, showSaleCars). Every fresh load resets page to 1, so showSaleCars can tell a
 * replacement from an append. Requests go through the presenter, and their disposables collect
 * here until onPause clears them.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list;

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
import com.syririo.linahu.alidriver.bean.SaleCar;
import com.syririo.linahu.alidriver.module.salecar.add.AddSaleCarActivity;
import com.syririo.linahu.alidriver.module.salecar.home.list.adapter.SaleCarsAdapter;
import com.syririo.linahu.alidriver.module.salecar.home.search.SaleCarsSearchActivity;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 买车市场
 */
public class SaleCarsView extends ActivityDelegate implements SaleCarsContract.View {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvOld)
    TextView tvOld;
    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;
    @BindView(R.id.tvAddSaleCar)
    TextView tvAddSaleCar;
    /**
     * Holds every pending request handed over by the presenter; it is created in onViewBound,
     * before the first load.
     */
    CompositeDisposable disposables;
    SaleCarsAdapter adapter;
    /**
     * The server's page count from the most recent response; it stays 0 until a response arrives.
     */
    int totalPage;
    int page=1;
    /**
     * The type filter sent with each request: -1 all, 1 new, 0 used, matching the tab that is
     * currently selected.
     */
    int type=-1;
    SaleCarsContract.Presenter presenter;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public SaleCarsView(Activity activity, SaleCarsContract.Presenter presenter) {
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables=new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("买车市场")
                .setOnBackClickListener(this::onBackClick)
                .setSearchListener(this::onSearchClick);
        // The "all" tab starts selected to match the initial type of -1.
        tvAll.setSelected(true);
        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new SaleCarsAdapter();
        rcv_sale_car.setAdapter(adapter);
        // The adapter must exist before this first load, because showSaleCars writes into it.
        loadData(true);
        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSearchClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(SaleCarsSearchActivity.class)
                .start();
    }

    public void setListeners(){
        tvAll.setOnClickListener(this::onAllClick);
        tvNew.setOnClickListener(this::onNewClick);
        tvOld.setOnClickListener(this::onOldClick);
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAddSaleCar.setOnClickListener(this::onAddClick);
    }

    /**
     * Each tab handler clears all three selections, sets its own type and reloads from page 1 with
     * the loading state.
     */
    private void onAllClick(View view){
        resetTabs();
        type=-1;
        tvAll.setSelected(true);
        loadData(true);
    }

    private void onNewClick(View view){
        resetTabs();
        type=1;
        tvNew.setSelected(true);
        loadData(true);
    }

    private void onOldClick(View view){
        resetTabs();
        type=0;
        tvOld.setSelected(true);
        loadData(true);
    }

    private void onRetryClick(View view){
        loadData(true);
    }

    /**
     * Example: with totalPage 3 and page 2, page becomes 3 and is requested; on the next pull 3 is
     * not greater than 3, so the footer shows no more data.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=",totalPage+"----"+page);
        if (totalPage>page){
            page++;
            // The page size of 20 must match the one in loadData, or page numbers would skip or
            // repeat items.
            presenter.loadSaleCars(false,page,20,type);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout){
        // Passing false keeps the current list and the refresh header on screen instead of the
        // full loading state.
        loadData(false);
    }

    private void onAddClick(View view){
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddSaleCarActivity.class)
                .start();
    }

    public void loadData(boolean showLoading){
        // Resetting to page 1 makes showSaleCars replace the list rather than append to it.
        page=1;
        if (showLoading){
            // Pull-to-refresh is turned off while the loading state is shown; showSaleCars or
            // finishRefresh turn it back on.
            refresh_layout.setEnableRefresh(false);
        }
        // Re-enabling load-more undoes an earlier no-more-data state left by a previous filter or
        // page run.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadSaleCars(showLoading,page,20,type);
    }

    @Override
    public void showSaleCars(List<SaleCar> cars) {
        // Page 1 replaces the adapter contents; any later page appends to what is already shown.
        if (page==1){
            adapter.setData(cars);
        }else {
            adapter.addData(cars);
        }
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView(){
        // The empty state depends on the adapter's total item count, so an empty later page still
        // shows content.
        if (adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else {
            multiple_status_view.showContent();
        }
    }

    /**
     * 重置选项
     */
    public void resetTabs(){
        tvAll.setSelected(false);
        tvNew.setSelected(false);
        tvOld.setSelected(false);
    }

    @Override
    public void addSubscription(Disposable disposable) {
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
        this.totalPage=totalPage;
    }

    @Override
    public void finishRefresh() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    /**
     * Pending requests are disposed when the screen finishes (the only time the base activity
     * forwards onPause), so responses do not reach the view after that.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_cars;
    }

    public SaleCarsContract.View getView() {
        return this;
    }
}
