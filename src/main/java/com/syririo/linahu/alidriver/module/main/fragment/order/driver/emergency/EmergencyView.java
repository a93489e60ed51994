/*
 * Shows the emergency dispatch list with pull-to-refresh, paged load-more, a status view for
 * loading, empty, error and no-network states, and a delete confirmation per row. onViewBound
 * creates the disposable container and adapter, then calls loadData(true), which asks the
 * presenter for page 1 of 20; the presenter answers through showList, setTotalPage, stopRefresh
 * and the status methods. The page field is shared between requests and callbacks: showList
 * replaces the adapter data on page 1 and appends otherwise. onDetach disposes every request added
 * through addDisposable.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.Emergency;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency.adapter.EmergencyAdapter;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class EmergencyView extends FragmentDelegate implements OrderDetailContract.OrderDetailContractView {
    private OrderDetailContract.OrderDetailPresenter presenter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_emergency)
    RecyclerView rcv_emergency;
    int page = 1;
    /**
     * Created in onViewBound; addDisposable before that would find no container.
     */
    CompositeDisposable compositeDisposable;
    EmergencyAdapter adapter;
    /**
     * Set by the presenter from each list response before showList; it stays 0 until the first
     * response, so load-more before then reports no more data.
     */
    int totalPage;

    public EmergencyView(Context context, OrderDetailContract.OrderDetailPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before loadData, because the presenter adds the request's Disposable to it
        // during that call.
        compositeDisposable = new CompositeDisposable();
        //初始化紧急调度列表
        adapter = new EmergencyAdapter();
        rcv_emergency.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_emergency.setAdapter(adapter);
        loadData(true);
        initListeners();
    }


    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::loadMore);
        refresh_layout.setOnRefreshListener(this::reload);
        adapter.setListener(this::showDeleteDialog);

    }

    private void onRetryClick(View v) {
        loadData(true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3 the
        // layout is told there is no more data.
        if (totalPage > page) {
            // page is raised before the request, so showList, which reads page, appends the result
            // rather than replacing the list.
            page++;
            presenter.loadEmergencyList(false, page, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void reload(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * 弹出确认删除紧急调度列表的信息对话框
     */
    private void showDeleteDialog(int relationId) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
        dialog.setInfo("确定要删除该条记录吗");
        // The listener receives the clicked dialog view; only the tvSure button sends the delete.
        dialog.setListener(view -> onDeleteConfirm(relationId, view));
        dialog.show();
    }

    /**
     * 紧急调度列表，确认要取消时发给后台取消
     */
    private void onDeleteConfirm(int relationId, View view) {
        if (view.getId() == R.id.tvSure) { //确认 要取消
            JsonObject param = new JsonObject();
            param.addProperty("id", relationId);
            presenter.deleteEmergency(param);
        }
    }

    public void loadData(boolean showLoading) {
        // Resets to the first page so that showList replaces rather than appends the adapter data.
        page = 1;
        if (showLoading) {
            // With the full loading screen, pull-to-refresh stays disabled until showList or
            // stopRefresh enables it again.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadEmergencyList(showLoading, page, 20);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_emergency;
    }

    public OrderDetailContract.OrderDetailContractView getContractView() {
        return this;
    }

    @Override
    public void onDeleteStart() {

    }

    @Override
    public void onDeleteFinish() {

    }

    @Override
    public void showList(List<Emergency> list) {
        // page decides replace or append: page 1 from loadData sets the data, higher pages from
        // loadMore are added after it.
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Both indicators are finished because the same callback answers either a refresh or a
        // load-more.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void stopRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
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

    /**
     * Reloads from page 1 without the loading screen so the deleted record leaves the list.
     */
    @Override
    public void onDeleteSuccess() {
        //取消紧急调度 后刷新列表
        loadData(false);
    }

    private void updateStatusView() {
        // The status follows the adapter's total count after the update, so an empty later page
        // keeps existing rows visible while an empty first page shows the empty screen.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Null when the view was never bound, since the container is only created in onViewBound.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

}
