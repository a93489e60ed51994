/*
 * Draws the paged home accepted-project list and drives its paging. onViewBound sets up the
 * toolbar, the adapter and the first load, and only then wires retry, refresh and load-more. Each
 * path asks the presenter for pages of 20. currentPage and totalPage are shared between requests
 * and responses: loadData resets the page to 1, load-more increments it, and showList reads it to
 * choose between replacing and appending rows. Subscriptions collect in a CompositeDisposable that
 * is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home;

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
import com.syririo.linahu.alidriver.bean.AcceptProjectWithHome;
import com.syririo.linahu.alidriver.module.project.fragment.accept.home.adapter.AcceptProjectWithHomeAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AcceptProjectWithHomeView extends ActivityDelegate
        implements AcceptProjectWithHomeContract.View{

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_project)
    RecyclerView rcv_project;

    @Override
    public BaseView getBaseView() {
        return getView();
    }
    /**
     * Page number of the latest request. showList reads it when the response arrives, so it must
     * not change between a request and its result.
     */
    int currentPage = 1;
    AcceptProjectWithHomeAdapter adapter;
    AcceptProjectWithHomeContract.Presenter presenter;
    CompositeDisposable disposables;
    /**
     * Stays zero until the first response arrives, so load-more reports no more data before then.
     */
    int totalPage;
    public AcceptProjectWithHomeView(Activity activity,AcceptProjectWithHomeContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setTitle("承接工程")
                .setBackListener(this::onBackClick);
        // Created before loadData below, because the presenter at once passes the new subscription
        // to addDisposable.
        disposables = new CompositeDisposable();
        adapter = new AcceptProjectWithHomeAdapter();
        rcv_project.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_project.setAdapter(adapter);
        loadData(true);
        setListeners();
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    public void setListeners(){
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);

        refresh_layout.setOnLoadMoreListener(this::onLoadMore);

        refresh_layout.setOnRefreshListener(this::onRefresh);

    }

    private void onRetryClick(View view){
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=",totalPage+"----"+currentPage);
        // Example: with totalPage 3, two load-mores request pages 2 and 3. The next one finds 3 >
        // 3 false and marks the list as having no more data.
        if(totalPage>currentPage){
            currentPage++;
            presenter.loadData(false,currentPage,20);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshlayout){
        loadData(false);
    }

    /**
     * Always starts over at page 1. A loading value of true shows the full-screen loading state
     * and turns off pull-to-refresh until showList turns it back on. Load-more is enabled for the
     * new run of pages.
     */
    public void loadData(boolean loading){
        currentPage = 1;
        if(loading){
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadData(loading,currentPage,20);
    }

    @Override
    public void showList(List<AcceptProjectWithHome> list) {
        // Page 1 replaces the adapter contents, which covers the first load, retry and refresh.
        // Later pages are appended.
        if(currentPage==1){
            adapter.setList(list);
        }else{
            adapter.addList(list);
        }
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView(){
        // Empty versus content is decided from the adapter's total count, so an empty later page
        // still shows content.
        if(adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else{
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
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every pending request but keeps the container usable for loads after
        // resume.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accept_project_with_home;
    }

    public AcceptProjectWithHomeContract.View getView(){
        return this;
    }

}
