/*
 * Shows the car-owner commission list with four status filter tabs, pull-to-refresh, paged
 * load-more and a withdraw button. onViewBound creates the adapter and starts the first load.
 * loadData restarts from page 1 and asks the presenter, which answers through setTotalPage,
 * showData or the error and status methods. page, status, totalPage and ids are shared between the
 * click handlers and those callbacks: status is the active filter, page the last page requested,
 * and ids the withdrawable entries returned with page 1. A withdrawal sends ids after a confirm
 * dialog and reloads on success; all subscriptions are disposed on detach.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CarOwnerCommissionView extends FragmentDelegate implements CarOwnerContract.CarOwnerView {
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

    /**
     * Set by the presenter just before showData and compared with page when loading more.
     */
    int totalPage;
    private CommissionAdapter adapter;

    private CompositeDisposable disposables;
    private BaseActivitySimple activity;
    private CarOwnerContract.CarOwnerPresenter presenter;
    /**
     * Null until the first page-1 response arrives; only page-1 responses replace it.
     */
    private List<Long> ids = null;

    @Override
    public BaseView getViewContract() {
        return toContractView();
    }

    public CarOwnerCommissionView(Context context, CarOwnerContract.CarOwnerPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Has to exist before loadData, because the presenter calls addDisposable during the
        // request.
        disposables = new CompositeDisposable();
        activity = (BaseActivitySimple) getContext();
        // Role 1 makes the adapter use the car-owner commission label.
        adapter = new CommissionAdapter(1);
        rcv_commission.setAdapter(adapter);
        // Matches the initial status of 0, so the selected tab agrees with the first request.
        tvAll.setSelected(true);
        loadData(true);
        bindListeners();
    }

    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetry);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAll.setOnClickListener(this::selectAll);
        tvCanWithDraw.setOnClickListener(this::selectCanWithdraw);
        tvCannotWithdraw.setOnClickListener(this::selectCannotWithdraw);
        tvWithdrawed.setOnClickListener(this::selectWithdrawed);
        tvWithdraw.setOnClickListener(this::confirmWithdraw);
    }

    private void onRetry(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);

        // For example, with totalPage 3 and page 2, page 3 is requested; once page reaches 3 the
        // footer shows there is no more data.
        if (totalPage > page) {
            page++;
            presenter.fetchCommissions(false, page, 20, status);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Each tab sets its own status code (0 all, 1, 2, 3 for the others in order) and reloads from
     * page 1 with the loading state.
     */
    private void selectAll(View view) {
        resetTabs();
        tvAll.setSelected(true);
        status = 0;
        loadData(true);
    }

    private void selectCanWithdraw(View view) {
        resetTabs();
        tvCanWithDraw.setSelected(true);
        status = 1;
        loadData(true);
    }

    private void selectCannotWithdraw(View view) {
        resetTabs();
        tvCannotWithdraw.setSelected(true);
        status = 2;
        loadData(true);
    }

    private void selectWithdrawed(View view) {
        resetTabs();
        tvWithdrawed.setSelected(true);
        status = 3;
        loadData(true);
    }

    private void confirmWithdraw(View view) {

        // ids is null before page 1 loads, or empty when the server returned none, and then the
        // request is refused with a toast.
        if (ids == null || ids.size() == 0) {
            ToastUtils.showShort("可提现金额为0，无法提现");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
        dialog.setInfo(getContext().getString(R.string.commission_withdraw_tip));
        dialog.setListener(this::submitWithdraw);
        dialog.show();
    }

    private void submitWithdraw(View view) {
        // Only the confirm button, id tvSure, submits; any other button in the dialog does nothing
        // here.
        if (view.getId() == R.id.tvSure) {
            JsonObject jsonObject = new JsonObject();
            // The list's toString gives text such as "[5, 9]", which parses as a JSON array, so
            // the body becomes {"ids":[5,9]}.
            jsonObject.add("ids", JsonUtil.parseArray(ids.toString()));
            presenter.withdraw(jsonObject);
        }
    }

    @Override
    public void showWithdrawSuccess() {
        TipDialog dialog = new TipDialog(getContext(), true);
        dialog.setMessage("已提现至钱包");
        dialog.setButtonText("确定");
        dialog.setIcon(R.drawable.ic_withdraw_success);
        dialog.show();
        // Reloads without the full-screen loading state, so the total and ids reflect the
        // withdrawal.
        loadData(false);
    }

    @Override
    public void showErrorDialog(String message) {
        TipDialog dialog = new TipDialog(getContext(), false);
        dialog.setMessage(message);
        dialog.setButtonText("确定");
        dialog.show();
    }

    public void resetTabs() {
        tvAll.setSelected(false);
        tvWithdrawed.setSelected(false);
        tvCannotWithdraw.setSelected(false);
        tvCanWithDraw.setSelected(false);
    }

    /**
     * page starts at 1; showData uses page 1 to decide between replacing the rows and appending
     * them.
     */
    int page = 1;
    int status = 0;

    /**
     * Every reload restarts at page 1 and enables load-more; only a reload with the loading state
     * also enables pull-to-refresh.
     */
    public void loadData(boolean showLoading) {
        page = 1;
        if (showLoading) refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        presenter.fetchCommissions(showLoading, page, 20, status);
    }

    @Override
    public void showData(SalesmanCommissionResponse commissionResponse) {
        List<SalesmanCommission> commissions = commissionResponse.getPage().getList();
        // The total amount and ids come only from the first page; later pages only add rows.
        if (page == 1) {
            tvTotalAmount.setText("¥" + AppHelper.formatTwoDecimals(commissionResponse.getTotalWithdrawAmount()));
            ids = commissionResponse.getIds();
        }
        if (page == 1) {
            adapter.replaceData(commissions);
        } else {
            adapter.addData(commissions);
        }
        // Both are finished because this response may answer either a refresh or a load-more.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    /**
     * Checks the adapter after the replace or append, so a filter with no entries shows the empty
     * state.
     */
    private void updateStatusView() {
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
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
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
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
    public void finishLoading() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here stops pending requests from calling back into views that are gone.
        disposables.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_carowner_commission;
    }


    /**
     * The delegate itself is the contract view the presenter talks to.
     */
    public CarOwnerContract.CarOwnerView toContractView() {
        return this;
    }
}
