/*
 * Drives the sent-projects list: a status view, a pull-to-refresh layout with load-more, a
 * recycler list and a button that opens the add screen. It asks the presenter for pages of 20
 * items, tracks the current page and total page count, and replaces or appends rows depending on
 * whether page 1 came back. Delete taps from the adapter go to the presenter, and an
 * EditSendProjectSuccess event on the event bus reloads from page 1. Subscriptions and the
 * event-bus registration are released in onDestroy.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.SendProject;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.project.add.send.AddSendProjectActivity;
import com.syririo.linahu.alidriver.module.project.fragment.send.adapter.SendProjectAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SendProjectView extends FragmentDelegate implements SendProjectContract.View2 {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_project)
    RecyclerView rcv_project;
    @BindView(R.id.tvToSend)
    TextView tvToSend;



    SendProjectAdapter adapter;
    CompositeDisposable compositeDisposable;
    SendProjectContract.Presenter presenter;
    /**
     * 1-based number of the last page requested; loadData sets it back to 1 and onLoadMore raises
     * it.
     */
    int page = 1;
    /**
     * Last total page count from the server; 0 until the first response arrives, so load-more
     * reports no more data before then.
     */
    int totalPage;
    /**
     * The hosting context must be a BaseActivitySimple, since the progress dialog calls go through
     * it.
     */
    BaseActivitySimple activity;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public SendProjectView(Context contextt, SendProjectContract.Presenter presenter) {
        super(contextt);
        this.presenter = presenter;
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        activity = (BaseActivitySimple) getContext();
        // Made before loadData, because the presenter passes its subscription back to
        // addDisposable right away.
        compositeDisposable = new CompositeDisposable();
        adapter = new SendProjectAdapter();
        rcv_project.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the first load so that showList has a list to fill.
        rcv_project.setAdapter(adapter);
        loadData(true);
        setListeners();
    }


    public void setListeners() {
        adapter.setOnDeleteListener(new SendProjectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int id) {
                presenter.deleteProject(id);
            }
        });
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        tvToSend.setOnClickListener(v -> onAddClick(v));


    }


    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Worked example: with totalPage 3, page 1 becomes 2 and page 2 is requested; once page
        // reaches 3 the layout is told there is no more data.
        if (totalPage > page) {
            ++page;
            presenter.loadData(false, page, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onAddClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(AddSendProjectActivity.class)
                .start();
    }


    /**
     * Restarts at page 1; a load that shows the loading state turns off pull-to-refresh until
     * showList or finishRefresh turns it back on, and load-more is turned on again for the new
     * first page.
     */
    public void loadData(boolean isShowLoading) {
        page = 1;
        if (isShowLoading) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadData(isShowLoading, page, 20);
    }


    @Override
    public void showList(List<SendProject> projects) {
        // Page 1 replaces all rows, so a refresh or reload drops the old list; any later page is
        // appended.
        if (page == 1) {
            adapter.setData(projects);
        } else {
            adapter.addData(projects);
        }

        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    /**
     * Works from the adapter's total count, so the empty state appears only when no rows are held
     * at all.
     */
    private void updateStatusView() {
        if(adapter.getItemCount() == 0){
            multiple_status_view.showEmpty();
        }else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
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
    public void showProgress() {
        activity.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        activity.hideProgressDialog();
    }

    @Override
    public void reload() {
        loadData(false);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the EditSendProjectSuccess message is handled; every other message is ignored.
        switch (messageEvent.getMessage()) {
            case "EditSendProjectSuccess":
                loadData(false);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still running, so its callbacks no longer reach this view
        // after destroy.
        compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_project;
    }

    /**
     * The delegate itself is the View2 that getViewContract returns.
     */
    public SendProjectContract.View2 getView() {
        return this;
    }


}
