/*
 * Shows the accept-project list with pull-to-refresh, load-more and status screens, and deletes
 * rows through the presenter. It tracks the current page and the server's page count. loadData
 * resets to page 1, and load-more advances only while the page is below the total. showList
 * replaces the adapter data on page 1 and appends on later pages. It registers on the event bus
 * when bound and reloads after an accept-project edit message. onDetach disposes all requests and
 * unregisters.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept;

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
import com.syririo.linahu.alidriver.bean.AcceptProject;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.project.add.accept.AddAcceptProjectActivity;
import com.syririo.linahu.alidriver.module.project.fragment.accept.adapter.AcceptProjectAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcceptProjectView extends FragmentDelegate implements AcceptContract.AcceptView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_project)
    RecyclerView rcv_project;
    @BindView(R.id.tvToAccept)
    TextView tvToAccept;
    /**
     * The 1-based page last requested; showList reads it to choose between replacing and
     * appending.
     */
    int page = 1;
    AcceptProjectAdapter adapter;

    CompositeDisposable disposables;
    AcceptContract.AcceptPresenter presenter;

    /**
     * The last count reported by the server. It is 0 until the first page arrives, so load-more
     * reports no more data until then.
     */
    int totalPage;
    BaseActivitySimple activity;

    public AcceptProjectView(Context context, AcceptContract.AcceptPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public AcceptContract.AcceptView asView() {
        return this;
    }

    @Override
    public BaseView getBaseView() {
        return asView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        // The host context must be a BaseActivitySimple; its dialog backs showProgress and
        // hideProgress.
        activity = (BaseActivitySimple) getContext();
        disposables = new CompositeDisposable();
        adapter = new AcceptProjectAdapter();
        rcv_project.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_project.setAdapter(adapter);
        // The first load uses the full loading state.
        loadData(true);
        bindListeners();
    }

    public void bindListeners() {
        adapter.setListener(new AcceptProjectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int id) {
                presenter.deleteProject(id);
            }
        });
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        tvToAccept.setOnClickListener(this::onAddClick);
    }

    private void onRetryClick(View v) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 1, page 2 is requested; once page reaches 3 the
        // layout is told no more data remains.
        if (totalPage > page) {
            page++;
            presenter.loadList(false, page, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }


    private void onAddClick(View view) {
        IntentHelper.newBuilder(getContext()).setTargetActivity(AddAcceptProjectActivity.class).start();
    }

    /**
     * Always restarts at page 1. showLoading true shows the full loading state and sets a
     * refresh-layout flag off first.
     */
    public void loadData(boolean showLoading) {
        page = 1;
        if (showLoading) {
            // Pull-to-refresh is turned off while the full loading state shows; showList or
            // finishRefreshing turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is turned on again on every restart from page 1.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadList(showLoading, page, 20);
    }

    @Override
    public void showList(List<AcceptProject> list) {
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Whichever gesture started the load, both indicators stop and refresh is allowed again.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Counts the adapter's rows after the update. An empty first page shows the empty screen,
        // while an empty later page leaves the earlier rows showing.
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
        this.totalPage = totalPage;
    }

    @Override
    public void showProgress() {
        activity.showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        activity.hideLoadingDialog();
    }

    @Override
    public void reloadData() {
        // Called after a delete; reloads from page 1 without the full loading state.
        loadData(false);
    }

    @Override
    public void finishRefreshing() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accept_project;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only this exact message triggers a reload; other bus messages are ignored here.
        if (messageEvent.getMessage().equals("EditAcceptProjectSuccess")) {
            loadData(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlike clear, dispose leaves the container disposed, so anything added later is disposed
        // at once.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }
}
