/*
 * Runs the "my job wanted" screen as an activity delegate that implements the view side of the
 * contract. On bind it sets up the toolbar, list, adapter and listeners, then requests page 1.
 * Page 1 results replace the list and later pages are appended. Pull-to-refresh, retry, a
 * successful delete and an edit-success event all restart from page 1. Request disposables and the
 * EventBus registration are released in onPause.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted;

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
import com.syririo.linahu.alidriver.bean.JobWanted;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.employ.jobwanted.adapter.MyJobWantedAdapter;
import com.syririo.linahu.alidriver.module.employ.jobwanted.add.AddJobWantedActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJobWantedView extends ActivityDelegate implements JobWantedContract.JobWantedView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_jobwanted)
    RecyclerView rcv_jobwanted;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * The page field holds the page most recently requested. showList uses it to decide between
     * replacing and appending, so it must be set before the matching request returns.
     */
    int page = 1;
    /**
     * The total page count comes from the presenter and limits how far load-more can go.
     */
    int totalPage;
    MyJobWantedAdapter adapter;
    JobWantedContract.JobWantedPresenter presenter;
    CompositeDisposable disposables;

    public MyJobWantedView(Activity activity, JobWantedContract.JobWantedPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The registration is undone in onPause.
        EventBus.getDefault().register(this);
        // A new CompositeDisposable is made on each bind; the current one is cleared in onPause.
        disposables = new CompositeDisposable();

        ToolBarHelper.create(getRootView()).setTitle("我的求职").setBackClickListener(this::onBackClick);
        adapter = new MyJobWantedAdapter();
        rcv_jobwanted.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_jobwanted.setAdapter(adapter);
        // The first load shows the full loading state, and pull-to-refresh stays off until results
        // arrive.
        loadData(true);
        bindListeners();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    public void bindListeners(){
        // Deletions from a row go straight to the presenter, and the presenter reloads the list
        // once the delete succeeds.
        adapter.setOnDeleteListener(new MyJobWantedAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int id) {
                presenter.deleteJobWanted(id);
            }
        });
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAdd.setOnClickListener(this::onAddClick);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * The page is advanced before the request, so showList appends. With totalPage 3 and page 1,
     * page 2 is requested. With page 3, the layout is told there is no more data.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=", totalPage + "----" + page);
        if (totalPage > page){
            page ++;
            presenter.loadJobWanted(false,page,20);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout){
        loadData(false);
    }

    private void onAddClick(View v){
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddJobWantedActivity.class).start();
    }



    /**
     * Every full reload restarts at page 1. Page size is 20 here and in onLoadMore. When loading
     * is true, refresh is turned off so a pull cannot overlap the first load.
     */
    public void loadData(boolean loading){
        page = 1;
        if (loading){
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is turned back on because a later page load may need it again.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadJobWanted(loading,page,20);
    }

    /**
     * Page 1 results replace the adapter's items and later pages are appended. In both cases
     * refresh is turned back on and both indicators stop.
     */
    public void showList(List<JobWanted> list){
        if (page == 1){
            adapter.replaceList(list);
        }else{
            adapter.appendList(list);
        }
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView(){
        // The check runs on the adapter after the update, so an empty page 1 shows the empty
        // state, while an empty later page leaves earlier items in view.
        if (adapter.getItemCount() == 0){
            multiple_status_view.showEmpty();
        }else{
            multiple_status_view.showContent();
        }
    }


    public JobWantedContract.JobWantedView asView() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showNetworkError() {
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
    public void showProgress() {
        getActivity().showProgressDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideProgressDialog();
    }

    @Override
    public void reloadData() {
        // After a delete the list reloads without the full loading state, so the current items
        // stay visible until results arrive.
        loadData(false);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_job_wanted;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        // Only events tagged "EditJobWantedSuccess" trigger a reload, again from page 1 without
        // the loading state.
        if (messageEvent.getTag().equals("EditJobWantedSuccess")){
            loadData(false);
        }
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing cancels any request still running, so no result reaches the views after the
        // screen pauses.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }
}
