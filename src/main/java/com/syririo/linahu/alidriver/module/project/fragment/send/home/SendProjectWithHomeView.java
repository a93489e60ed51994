/*
 * Activity view delegate for the paged project list with pull-to-refresh and load-more.
 * onViewBound sets up the toolbar, adapter and list, then requests page 1; retry and refresh
 * restart at page 1, while load-more advances page only when totalPage from the last response is
 * larger. Results arrive in showProjects, which replaces data for page 1 and appends otherwise,
 * then picks the empty or content status from the adapter count. Subscriptions are collected in a
 * CompositeDisposable and cleared on pause.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SendProjectWithHome;
import com.syririo.linahu.alidriver.module.project.fragment.send.home.adapter.SendProjectWithHomeAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class SendProjectWithHomeView extends ActivityDelegate implements SendProjectWithHomeContract.ContractView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_project)
    RecyclerView rcv_project;

    SendProjectWithHomeContract.ContractPresenter presenter;
    SendProjectWithHomeAdapter adapter;
    io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Set by the presenter from each response; it stays 0 until the first one, and at 0 load-more
     * reports no more data.
     */
    int totalPage;
    /**
     * Current page counting from 1, shared by loadData, onLoadMore and showProjects to decide
     * between replacing and appending.
     */
    int page = 1;

    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    public SendProjectWithHomeView(Activity activity, SendProjectWithHomeContract.ContractPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView()).setTitle("发包工程").setOnBackClickListener(this::onBackClick);
        // Created before loadData so addDisposable already has a container when the presenter
        // subscribes.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new SendProjectWithHomeAdapter();
        rcv_project.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_project.setAdapter(adapter);
        loadData(true);
        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3 the
        // layout is told there is no more data.
        if (totalPage > page) {
            page++;
            presenter.loadProjects(false, page, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public void loadData(boolean initRefresh) {
        page = 1;
        if (initRefresh) {
            // Pull-to-refresh is turned off during the first load and turned back on in
            // showProjects.
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is switched on for every reload, whatever its earlier state.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadProjects(initRefresh, page, 20);
    }

    @Override
    public void showProjects(List<SendProjectWithHome> projects) {
        // Page 1 replaces the adapter contents; any later page is appended to them.
        if (page == 1) {
            adapter.setData(projects);
        } else {
            adapter.addData(projects);
        }
        // Runs after each successful page, so refresh is usable again after the first load and
        // both spinners stop.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView() {
        // The empty status shows only when the adapter holds no items after this update.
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
    public int getLayoutId() {
        return R.layout.activity_send_project_with_home;
    }

    public SendProjectWithHomeContract.ContractView getContractView() {
        return this;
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
    public void setTotalPage(int pageTotal) {
        totalPage = pageTotal;
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // CompositeDisposable.clear disposes pending requests so their callbacks stop reaching
        // this view while paused, and the container stays usable for later additions.
        disposables.clear();
    }
}
