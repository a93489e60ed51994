/*
 * Runs the driver's own leave list. It pages leave records through the presenter 20 at a time,
 * supports pull-to-refresh and load-more, and lets the driver delete a record after a confirm
 * dialog or open the apply screen. pageNumber is the shared paging cursor: loadData resets it to
 * 1, onLoadMore advances it while it is below totalPage, and showLeaveList replaces the list on
 * page 1 and appends on later pages. Each subscription the presenter makes is added to
 * disposables, and an ApplyLeaveSuccess event from EventBus reloads the list from page 1.
 */
package com.syririo.linahu.alidriver.module.leave.driver;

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
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.leave.driver.apply.LeaveApplyActivity;
import com.syririo.linahu.alidriver.module.purse.salary.leave.adapter.LeaveRecordAdapter;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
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

public class LeaveManagerDriverView extends ActivityDelegate<LeaveManagerContract.View2> implements LeaveManagerContract.View2 {
    LeaveManagerContract.Presenter presenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_leave)
    RecyclerView rcv_leave;
    LeaveRecordAdapter adapter;
    CompositeDisposable disposables;
    /**
     * Last page requested, starting at 1. showLeaveList reads it to choose between replacing and
     * appending, so it must already be set when the response arrives.
     */
    int pageNumber = 1;
    /**
     * Total pages from the last list response. It stays 0 until a response arrives, so 0 > 1 fails
     * and load-more reports that there is no more data.
     */
    private int totalPage = 0;

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public LeaveManagerDriverView(Activity activity, LeaveManagerContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Paired with the unregister in onPause.
        EventBus.getDefault().register(this);
        // Created before loadData runs below, because the presenter passes its first subscription
        // to addDisposable during that call.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("请假管理").setOnBackClickListener(this::onBackClick).setRightButton("申请请假", this::onAddClick);
        adapter = new LeaveRecordAdapter();
        adapter.setMode(1);
        rcv_leave.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
        rcv_leave.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_leave.setAdapter(adapter);
        setListeners();
        loadData(true);
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onAddClick(View v) {
        // Applying needs an owner. A null or empty owner name stops here with a toast and does not
        // open the apply screen.
        if (AppSession.getUser().getOwnerName() == null || AppSession.getUser().getOwnerName().isEmpty()) {
            ToastUtil.show("您还没有车主，无法请假");
            return;
        }
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(LeaveApplyActivity.class)
                .start();
    }

    public void setListeners() {
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        // The adapter's delete callback does not delete right away; it first shows a confirm
        // dialog for that leave id.
        adapter.setListener(this::showDeleteConfirm);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+pageNumber);
        // Example: with totalPage 3 and pageNumber 2, page 3 is requested; with pageNumber 3,
        // load-more finishes with no more data. The cursor is advanced before the request so that
        // showLeaveList appends.
        if (totalPage > pageNumber) {
            pageNumber++;
            presenter.requestLeaveList(false, pageNumber, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads page 1 without the full-page loading state, since the refresh
        // header already shows progress.
        loadData(false);
    }

    private void onRetryClick(View view) {
        loadData(true);

    }


    private void showDeleteConfirm(int leaveId) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        dialog.setInfo("确定要删除该条记录吗");
        dialog.setListener((v) -> {
            onDeleteConfirm(leaveId, v);
        });
        dialog.show();
    }

    private void onDeleteConfirm(int leaveId, View v) {
        // The dialog reports both buttons here, and only tvSure sends the delete request.
        if (v.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            // The leave id is sent to the delete endpoint.
            params.addProperty("id", leaveId);
            presenter.requestDeleteLeave(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_manager_driver;
    }

    /**
     * Every call restarts paging at page 1. With isInitial true, the presenter shows the full-page
     * loading state, and pull-to-refresh stays disabled until showLeaveList turns it back on, so a
     * refresh cannot start over the first load.
     */
    public void loadData(boolean isInitial) {
        pageNumber = 1;
        if (isInitial) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.requestLeaveList(isInitial, pageNumber, 20);

    }

    @Override
    public void showLeaveList(List<LeaveWithDriver> list) {

        // Page 1 replaces the whole list so that a refresh or reload does not duplicate rows;
        // later pages are appended.
        if (pageNumber == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Re-enables the refresh that loadData may have disabled for the first load, and stops
        // both spinners whichever one started this request.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView() {
        // Counted after the update, so a page 1 with no records shows the empty page, while an
        // empty later page keeps the rows already shown.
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
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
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
    public void showLoadingDialog() {
        getActivity().showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideProgressDialog();
    }

    @Override
    public void refreshData() {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Any other message is ignored. A successful application reloads from page 1 without the
        // full-page loading state.
        if (messageEvent.getMessage().equals("ApplyLeaveSuccess")) {
            loadData(false);
        }
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared, not disposed, so requests made after this pause still run.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    public LeaveManagerContract.View2 asView() {
        return this;
    }
}
