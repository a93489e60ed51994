/*
 * Displays the paged repair list and turns user gestures into presenter calls. onViewBound builds
 * the adapter and starts the first load with the full-screen loading state. It then attaches the
 * retry, refresh, load-more and delete handlers. These handlers share pageNum and totalPage with
 * showRepairs. A load resets pageNum to 1 and load-more advances it. showRepairs replaces the rows
 * on page 1 and appends them on later pages. Disposables collected from the presenter are all
 * disposed together in onDetach.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.Repair;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair.adapter.RepairAdapter;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RepairView extends FragmentDelegate implements RepairContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_repair)
    RecyclerView rcv_repair;
    /**
     * Page last requested, counting from 1. showRepairs reads it to choose between replacing and
     * appending.
     */
    int pageNum = 1;
    /**
     * Set from the server's response. It stays 0 until the first page arrives, and while it is 0,
     * load-more reports that there is no more data.
     */
    int totalPage;
    io.reactivex.disposables.CompositeDisposable disposables;
    private RepairContract.Presenter presenter;
    RepairAdapter adapter;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public RepairView(Context context, RepairContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadData, so the first request's Disposable has somewhere to go.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new RepairAdapter();
        rcv_repair.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_repair.setAdapter(adapter);
        loadData(true);
        setupListeners();
    }

    public void setupListeners() {
        multiple_status_view.setOnRetryClickListener(view -> onRetryClick(view));
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        adapter.setListener(this::showDeleteDialog);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + pageNum);
        // Example: with totalPage 3 and pageNum 1, pageNum becomes 2 and page 2 is requested. Once
        // pageNum is 3, 3 > 3 is false and the footer is marked as having no more data.
        if (totalPage > pageNum) {
            ++pageNum;
            presenter.loadRepairs(false, pageNum, 20);
        } else {
            // last page reached
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void showDeleteDialog(int id) {

        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", 
                "取消", false);
        confirmDialog.setInfo("确定要删除该条记录吗");
        // This one listener receives all the dialog's button clicks. onDeleteConfirm tells them
        // apart by view id.
        confirmDialog.setListener((view) -> {
            onDeleteConfirm(id, view);
        });
        confirmDialog.show();  
    }

    private void onDeleteConfirm(int id, View view) {
        // Only the tvSure button sends the delete. A click from any other view id sends no
        // request.
        if (view.getId() == R.id.tvSure) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            presenter.deleteRepair(jsonObject);
        }
    }

    public void loadData(boolean showLoading) {
        // Every load resets paging to the first page, so the next showRepairs replaces the list
        // instead of appending to it.
        this.pageNum = 1;
        if (showLoading) {
            // Pull-to-refresh is turned off while the full-screen load runs. showRepairs or
            // finishRefreshAndLoad turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadRepairs(showLoading, pageNum, 20);
    }

    @Override
    public void showRepairs(List<Repair> repairs) {
        // onLoadMore advances pageNum before it sends the request, so a value above 1 means these
        // rows belong to a later page.
        if (pageNum == 1) {
            adapter.setData(repairs);
        } else {
            adapter.addData(repairs);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // The count is taken after setData or addData. An empty first page therefore shows the
        // empty state, while an empty later page keeps the existing rows.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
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
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void finishRefreshAndLoad() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void reloadData() {
        loadData(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // disposables is created in onViewBound, so it is null if the view was never bound.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair;
    }

    public RepairContract.View2 getView() {
        return this;
    }
}
