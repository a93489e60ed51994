/*
 * Drives the employment list screen. It binds the status view, the pull-to-refresh layout and the
 * list, asks the presenter for pages of 20 rows, and reacts to the presenter's callbacks. page and
 * totalPage are shared between loadData, onLoadMore and showList: loadData resets page to 1,
 * onLoadMore advances it while pages remain, and showList replaces or appends rows depending on
 * it. Refresh, retry, delete success and an edit event all reload from page 1, and pending
 * requests are gathered in a CompositeDisposable.
 */
package com.syririo.linahu.alidriver.module.employ.employ;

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
import com.syririo.linahu.alidriver.bean.Employment;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.employ.employ.adapter.MyEmploymentAdapter;
import com.syririo.linahu.alidriver.module.employ.employ.add.AddEmployActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEmploymentView extends ActivityDelegate implements EmploymentContract.EmploymentView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_employ)
    RecyclerView rcv_employ;
    @BindView(R.id.tvAddEmploy)
    TextView tvAddEmploy;
    MyEmploymentAdapter adapter;
    EmploymentContract.EmploymentPresenter presenter;
    /**
     * Last total reported by the presenter. It is 0 until the first page arrives, so load-more
     * stops at once before then.
     */
    int totalPage;
    CompositeDisposable disposables;
    /**
     * Index of the last page requested, counting from 1.
     */
    int page=1;

    @Override
    public BaseView getBaseView() {
        return getViewInterface();
    }

    public MyEmploymentView(Activity activity, EmploymentContract.EmploymentPresenter presenter){
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadData, because the presenter calls addDisposable during the first
        // request.
        disposables=new CompositeDisposable();

        ToolBarHelper.create(getRootView()).setTitle("我的招聘").setOnBackClickListener(this::onBackClick);
        // Registered here so onEvent receives edit notifications; onPause unregisters it.
        EventBus.getDefault().register(this);
        adapter=new MyEmploymentAdapter();
        rcv_employ.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_employ.setAdapter(adapter);

        // The initial load shows the full-page loading state and turns pull-to-refresh off until
        // showList turns it back on.
        loadData(true);
        setListeners();
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    public void setListeners() {
        adapter.setOnDeleteListener(new MyEmploymentAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int employId) {
                presenter.deleteEmploy(employId);
            }
        });

        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAddEmploy.setOnClickListener(this::onAddClick);
    }

    private void onRetryClick(View view){
        loadData(true);
    }

    // Loads the next page, or marks that no more pages exist
    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=",totalPage+"----"+page);
        // For example, with totalPage 3 and page 2, page 3 is requested; with page 3, no request
        // is made and no-more-data is shown.
        if(totalPage>page){
            page+=1;
            presenter.loadEmployList(false,page,20);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout){
        loadData(false);
    }
    private void onAddClick(View view){
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddEmployActivity.class).start();
    }

    public void loadData(boolean initView){
        // Resetting page makes showList replace the adapter data instead of appending to it.
        page=1;
        if(initView) {
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is enabled again on every reload from page 1.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadEmployList(initView,page,20);
    }

    @Override
    public void showList(List<Employment> list) {
        // For example, after onLoadMore moves page to 2, the new rows follow the ones already
        // shown.
        if(page==1) {
            adapter.setData(list);
        }else{
            adapter.addData(list);
        }
        // Ends both spinners, whichever gesture started the load.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView(){
        // Decides on the adapter's total item count, so an empty later page still leaves the
        // earlier rows on screen.
        if(adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else{
            multiple_status_view.showContent();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Holds each request so onPause can cancel it.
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
    public void showLoadingDialog() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void refreshData() {
        // Called by the presenter after a successful delete.
        loadData(false);
    }

    // Reloads the list after an employment was edited
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // The message text is matched exactly; any other event is ignored.
        if(event.getMessage().equals("EditEmploySuccess")){
            loadData(false);
        }
    }

    public EmploymentContract.EmploymentView getViewInterface(){
        return this;
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes pending requests but keeps the container usable for later additions.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_employment;
    }
}
