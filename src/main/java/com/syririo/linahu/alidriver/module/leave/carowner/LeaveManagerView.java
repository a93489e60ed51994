/*
 * Drives the car-owner leave list screen: a paged RecyclerView inside a pull-to-refresh layout,
 * wrapped by a status view that switches between loading, content, empty and error states.
 * onViewBound builds the adapter, requests page one and then installs the refresh, load-more,
 * retry and audit listeners. The page field holds the last page requested and decides in showList
 * whether results replace or extend the adapter's data, while totalPage, set by the presenter from
 * each response, stops load-more. Accept and reject taps become audit submissions whose success
 * reloads the list, and every request subscription is collected and cleared when the screen
 * pauses.
 */
package com.syririo.linahu.alidriver.module.leave.carowner;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.LeaveWithCarOwner;
import com.syririo.linahu.alidriver.module.leave.carowner.adapter.LeaveManagerAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class LeaveManagerView extends ActivityDelegate implements LeaveManagerContract.ViewContract{

    @BindView(R.id.rcv_leave)
    RecyclerView rcv_leave;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    /**
     * Created in onViewBound, so addDisposable can only be used after that has run.
     */
    io.reactivex.disposables.CompositeDisposable disposables;

    LeaveManagerContract.Presenter presenter;
    LeaveManagerAdapter adapter;
    //默认页码为1
    int page = 1;
    /**
     * Zero until the first response arrives, so a load-more before then reports no more data.
     */
    private int totalPage = 0;

    public LeaveManagerView(Activity activity, LeaveManagerContract.Presenter presenter) {
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        //设置标题
        ToolBarHelper.create(getRootView()).setTitle("请假管理").setBackClickListener(this::onBackClick);
        //初始化adapter
        adapter=new LeaveManagerAdapter();
        //初始化recyclerview
        rcv_leave.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_leave.setAdapter(adapter);
        loadData(true);
        //设置监听
        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setListeners(){
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        multiple_status_view.setOnRetryClickListener(this::onRetry);
        // Accept sends state 2 and reject sends state 1 for the leave id; the presenter refreshes
        // the list once the audit succeeds.
        adapter.setListener(new LeaveManagerAdapter.LeaveActionListener() {
            @Override
            public void onAccept(long id) {
                JsonObject params = new JsonObject();
                params.addProperty("id", id);
                params.addProperty("state", 2);
                presenter.submitAudit(params);
            }

            @Override
            public void onReject(long id) {
                JsonObject params = new JsonObject();
                params.addProperty("id", id);
                params.addProperty("state", 1);
                presenter.submitAudit(params);
            }
        });
    }

    //加载更多
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        // page is advanced before the request so that showList appends. With totalPage 3, a
        // load-more at page 1 or 2 fetches the next page, and at page 3 it ends with no more data.
        if(totalPage>page){
            page=page+1;
            presenter.requestList(false,page,20);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onRetry(View view) {
        loadData(true);
    }

    public void loadData(boolean reload){
        // Resetting to page one makes the next showList replace the adapter's data rather than
        // append to it.
        page=1;
        if(reload){
            // Only a full reload clears an earlier no-more-data flag, while load-more is
            // re-enabled either way.
            refresh_layout.setNoMoreData(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.requestList(reload,page,20);
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public LeaveManagerContract.ViewContract getView(){
        return this;
    }

    @Override
    public void showList(List<LeaveWithCarOwner> list) {
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView() {
        // Checks the adapter after the new data is applied, so an empty first page shows the empty
        // state while an empty later page keeps the content.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void showProgress() {
       getActivity().showLoading();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoading();
    }

    @Override
    public void refreshList() {
        loadData(false);
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void setTotalPage(int totalPage){
        this.totalPage=totalPage;
    }

    @Override
    public void showLoadingStatus() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showNetworkErrorStatus() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showErrorStatus() {
        multiple_status_view.showError();
    }

    @Override
    public void finishRefresh(){
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes any request still running, so its callbacks stop reaching this view
        // after a pause, and the container stays usable for later requests.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_manager;
    }
}
