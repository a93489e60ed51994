/*
 * Renders the commission list screen: a total amount, four status tabs, a paged list with
 * pull-to-refresh and load-more, and a withdraw button. Tabs, refresh, retry and a successful
 * withdrawal all go through loadData, which restarts at page 1 for the current status, while
 * load-more asks the presenter for the next page. The presenter answers through the contract
 * methods, and showCommissionData uses page to decide whether to replace or append rows. The ids
 * of withdrawable records come from the first page and are what the withdraw confirmation sends.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.SalesmanCommission;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.adapter.CommissionAdapter;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.JsonUtil;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class UserCommissionView extends FragmentDelegate implements UserCommissionContract.UserCommissionViewContract {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvCanWithDraw)
    TextView tvCanWithDraw;
    @BindView(R.id.tvCannotWithdraw)
    TextView tvCannotWithdraw;
    @BindView(R.id.tvWithdrawed)
    TextView tvWithdrawed;
    @BindView(R.id.rcv_commission)
    RecyclerView rcv_commission;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    private BaseActivitySimple activity;
    private CommissionAdapter adapter;
    /**
     * Total page count from the latest list response; load-more compares it with page.
     */
    int totalPage;
    /**
     * Stays null until a first page arrives, so the withdraw button sends nothing before then.
     */
    private List<Long> ids = null;

    /**
     * Page last requested; set back to 1 by loadData and raised by onLoadMore before its request.
     */
    int page = 1;
    /**
     * Filter sent as status: 0 for tvAll, 1 tvCanWithDraw, 2 tvCannotWithdraw, 3 tvWithdrawed, as
     * the tab handlers set it.
     */
    int status = 0;
    private UserCommissionContract.UserCommissionPresenter presenter;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @Override
    public BaseView getViewContract() {
        return asContractView();
    }

    public UserCommissionView(Context context, UserCommissionContract.UserCommissionPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadData below, because the presenter hands its subscription straight to
        // addDisposable.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Assumes the hosting context is a BaseActivitySimple, which supplies the progress dialog.
        activity = (BaseActivitySimple) getContext();
        adapter = new CommissionAdapter(0);
        rcv_commission.setAdapter(adapter);
        tvAll.setSelected(true);
        loadData(true);
        bindListeners();
    }

    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAll.setOnClickListener(this::onTabAllClick);
        tvCanWithDraw.setOnClickListener(this::onTabCanWithdrawClick);
        tvCannotWithdraw.setOnClickListener(this::onTabCannotWithdrawClick);
        tvWithdrawed.setOnClickListener(this::onTabWithdrawedClick);
        tvWithdraw.setOnClickListener(this::onWithdrawClick);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        // With totalPage 3: at page 1 the request is for page 2; at page 3 the layout is told
        // there is no more data and nothing is sent.
        if (totalPage > page) {
            page++;
            presenter.requestCommissionList(false, page, 20, status);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the pull indicator instead of the full-screen loading state.
        loadData(false);
    }


    private void onTabAllClick(View view) {
        resetTabs();
        tvAll.setSelected(true);
        this.status = 0;
        loadData(true);
    }

    private void onTabCanWithdrawClick(View view) {
        resetTabs();
        tvCanWithDraw.setSelected(true);
        this.status = 1;
        loadData(true);
    }

    private void onTabCannotWithdrawClick(View view) {
        resetTabs();
        tvCannotWithdraw.setSelected(true);
        this.status = 2;
        loadData(true);
    }

    private void onTabWithdrawedClick(View view) {
        resetTabs();
        tvWithdrawed.setSelected(true);
        this.status = 3;
        loadData(true);
    }

    private void onWithdrawClick(View view) {
        // Withdrawal needs at least one id from the first page; an empty or absent list only shows
        // a toast.
        if(ids == null || ids.size()==0){
            ToastUtils.showShort("可提现金额为0，无法提现");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
        dialog.setInfo(getContext().getString(R.string.commission_withdraw_tip));
        dialog.setListener(this::onConfirmWithdrawClick);
        dialog.show();
    }

    private void onConfirmWithdrawClick(View v) {
        // Only the sure button sends a request; any other click reaching this listener does
        // nothing here.
        if (v.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            // List.toString gives text such as [12, 34], which is parsed back into a JSON array
            // for the ids field.
            params.add("ids",JsonUtil.parseArray(ids.toString()));
            presenter.requestWithdraw(params);
        }
    }

    @Override
    public void showWithdrawSuccess() {
        TipDialog dialog = new TipDialog(getContext(), true);
        dialog.setMessage("已提现至钱包");
        dialog.setButtonText("确定");
        dialog.setIconRes(R.drawable.ic_withdraw_success);
        dialog.show();
        // Reloads without the loading overlay so the total and ids reflect the withdrawal.
        loadData(false);
    }


    public void resetTabs() {
        tvAll.setSelected(false);
        tvWithdrawed.setSelected(false);
        tvCannotWithdraw.setSelected(false);
        tvCanWithDraw.setSelected(false);
    }

    public void loadData(boolean showLoading) {
        page = 1;
        // Pull-to-refresh is disabled while the full-screen loading state shows, and turned back
        // on in showCommissionData or finishRefreshing.
        if (showLoading) refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);
        presenter.requestCommissionList(showLoading, page, 20, status);
    }

    @Override
    public void showCommissionData(SalesmanCommissionResponse response) {
        List<SalesmanCommission> list = response.getPage().getList();
        // Total amount and withdrawable ids are taken only when the response is for page 1.
        if(page==1) {
            tvTotalAmount.setText("¥" + AppHelper.formatTwoDecimals(response.getTotalWithdrawAmount()));
            ids = response.getIds();
        }
        // Page 1 replaces the rows, so switching tabs discards the old list; later pages append.
        if (page == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
        // Both indicators are stopped since the response may answer either a refresh or a
        // load-more.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Checked after the rows change, so an empty first page shows the empty state while an
        // empty later page keeps earlier content.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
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
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void showProgress() {
        activity.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        activity.dismissProgressDialog();
    }

    @Override
    public void finishRefreshing() {
        // Called on list errors; re-enables the refresh that loadData(true) disabled and stops
        // both indicators.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes every request registered through addDisposable, so pending requests stop
        // delivering to this view.
        compositeDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_commisssion;
    }

    public UserCommissionContract.UserCommissionViewContract asContractView() {
        return this;
    }
}
