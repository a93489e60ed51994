/*
 * Shows the paged history list with pull-to-refresh, load-more and swipe rows that can be deleted.
 * pageNum holds the last requested page: loadData resets it to 1, onLoadMore raises it only while
 * it is below totalPage, and showHistory uses it to replace or append adapter data. A deletion
 * passes through a confirmation dialog to the presenter, which calls reloadList on success to
 * start again from page one. Subscriptions are collected in disposables and cleared in onPause,
 * and a MessageEvent with a matching message also reloads the list.
 */
package com.syririo.linahu.alidriver.module.carowner.history;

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
import com.syririo.linahu.alidriver.bean.CarOwnerHistory;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carowner.history.adapter.HistoryCarOwnerAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryCarOwnerView extends ActivityDelegate implements HistoryCarOwnerContract.HistoryCarOwnerViewContract {
    /**
     * Created in onViewBound before setListeners, which registers the delete callback on it.
     */
    HistoryCarOwnerAdapter adapter;
    @BindView(R.id.rcv_car_owner)
    RecyclerView rcv_car_owner;
    /**
     * The 1-based number of the last requested page; showHistory reads it to tell a first page
     * from a later one.
     */
    int pageNum = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    CompositeDisposable disposables;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    /**
     * The page count from the latest successful response; it is 0 before the first one, so an
     * early load-more reports no more data.
     */
    int totalPage;

    @Override
    public BaseView getBaseView() {
        return getMvpView();
    }

    HistoryCarOwnerContract.HistoryCarOwnerPresenterContract presenter;

    public HistoryCarOwnerView(Activity activity, HistoryCarOwnerContract.HistoryCarOwnerPresenterContract presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView()).setTitle("历史车主").setBackListener(this::onBackClicked);
        disposables = new CompositeDisposable();
        adapter = new HistoryCarOwnerAdapter();
        rcv_car_owner.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
        rcv_car_owner.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_car_owner.setAdapter(adapter);
        // The first load uses the full loading layout, and loadData disables pull refresh until
        // showHistory turns it back on.
        loadData(true);
        setListeners();
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }


    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClicked);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        adapter.setListener(this::onDeleteClicked);


    }

    private void onRetryClicked(View v) {
        loadData(true);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+pageNum);
        // Example: with totalPage 3 and pageNum 1, load-more fetches page 2 and then page 3; at
        // pageNum 3 the check fails and the footer reports no more data.
        if(totalPage>pageNum){
            pageNum++;
           // Uses the same page size of 20 as loadData, so consecutive page numbers continue the
           // same list.
           presenter.loadHistory(false,pageNum,20);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh restarts at page one without the full loading layout, so the current rows
        // stay visible until the response replaces them.
        loadData(false);

    }

    private void onDeleteClicked(int id) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(),"确定","取消",false);
        dialog.setContent("确定要删除该条记录吗");
        dialog.setListener(v->onConfirmDelete(id,v));
        dialog.show();
    }

    private void onConfirmDelete(int id,View v) {
        // Only a click on the view with id tvSure sends the delete; a click on any other view
        // reaching this listener does nothing.
        if(v.getId()==R.id.tvSure){
            JsonObject params = new JsonObject();
            // The request body holds only the record id passed in by the adapter callback.
            params.addProperty("id",id);
            presenter.deleteRecord(params);
        }
    }

    /**
     * Always restarts at page 1; showLoading true also shows the full loading layout.
     */
    public void loadData(boolean showLoading) {
        // Reset before the request, so showHistory treats the response as page one and replaces
        // the adapter data.
        pageNum = 1;
        if(showLoading){
            // Pull refresh is switched off while the full loading layout is up; only showHistory
            // switches it back on.
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is switched on at every restart, whatever state an earlier page sequence left
        // it in.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadHistory(showLoading,pageNum, 20);
    }


    @Override
    public void showHistory(List<CarOwnerHistory> list) {
        // Page 1 replaces the list, for example after a refresh or a delete; any later page is
        // appended, so page 2 follows the first 20 rows.
        if (pageNum == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Both indicators are stopped because this one callback serves both pull refresh and
        // load-more.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // The choice uses the adapter's total count, not this page alone, so an empty later page
        // still leaves the existing rows showing.
        updateEmptyState();

    }

    private void updateEmptyState() {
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
       // Overwritten by every successful page response and read only by onLoadMore.
       this.totalPage =totalPage;
    }

    @Override
    public void finishRefresh() {
      // Called from the presenter's error path; stops whichever indicator is running.
      refresh_layout.finishLoadMore();
      refresh_layout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only the message AddSaleCarSuccess triggers a quiet reload from page one; any other
        // message is ignored, and delivery runs on the main thread.
        if(event.getMessage().equals("AddSaleCarSuccess")){
            loadData(false);
        }
    }

    @Override
    public void showLoadingDialog() {
            // The progress dialog belongs to the hosting activity; deleteRecord shows it and both
            // delete callbacks hide it.
            getActivity().showProgress();

    }

    @Override
    public void dismissLoadingDialog() {
     getActivity().hideProgress();
    }

    @Override
    public void reloadList() {
        // Uses loadData(false), so the refreshed list arrives without the full loading layout.
        loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes pending requests, so responses that arrive after a pause never reach the
        // view.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_car_owner;
    }

    public HistoryCarOwnerContract.HistoryCarOwnerViewContract getMvpView() {
        return this;
    }
}
