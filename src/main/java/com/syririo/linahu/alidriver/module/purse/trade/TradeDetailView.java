/*
 * Runs the trade-detail screen as an ActivityDelegate: it keeps a filter type, a year-month string
 * and a page number, and asks the presenter for 20 trades at a time with those. The presenter
 * answers through the View2 callbacks: showTrades fills the income and expense totals and replaces
 * or appends the list by page, setTotalPage caps load-more, and the state methods switch the
 * MultipleStatusView. Filter taps, month picks, pulls, retries and successful deletes all go
 * through loadData, which restarts at page 1. Request disposables collect in one
 * CompositeDisposable that onPause clears.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DoublePicker;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.response.TradeResponse;
import com.syririo.linahu.alidriver.module.purse.trade.adapter.TradeDetailAdapter;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TradeDetailView extends ActivityDelegate implements TradeContract.View2 {

    TradeContract.Presenter presenter;
    /**
     * Page of the last request sent: loadData resets it to 1, only loadMore advances it, and
     * showTrades reads it to choose between replacing and appending.
     */
    int page = 1;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvIn)
    TextView tvIn;
    @BindView(R.id.tvOut)
    TextView tvOut;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.rcv_trade)
    RecyclerView rcv_trade;

    TradeDetailAdapter adapter;
    CompositeDisposable disposables;

    // 0 = all, 1 = income, 2 = expense
    int filterType = 0;
    /**
     * Year and two-digit month joined by a dash, sent with every list request; onViewBound sets it
     * to the current month and onPicked replaces it with the picked one.
     */
    String date;

    /**
     * Built once in initDatePicker, which onViewBound calls before attaching the click listener
     * that shows it.
     */
    DoublePicker datePicker;
    /**
     * Set from the server through setTotalPage; until then it is 0, so load-more stops
     * immediately.
     */
    int totalPage;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public TradeDetailView(Activity activity, TradeContract.Presenter presenter) {
        super(activity);
        // Only the presenter is stored here; the view fields are bound later, before onViewBound
        // runs.
        this.presenter = presenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the first load, since bindDisposable adds to it.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(v -> onBackClick(v))
                .setTitle("交易明细");
        // All is the starting tab, matching filterType 0.
        tvAll.setSelected(true);
        Calendar calendar = Calendar.getInstance();
        int year = TimeUtils.getYearOf(calendar);
        // The month gets 1 added and is padded to two digits, giving the same year-dash-month
        // shape that onPicked builds from the picker lists.
        int month = TimeUtils.getMonthOf(calendar) + 1;
        date = year + "-" + TimeUtils.padTwoDigits(month);
        tvDate.setText(year + "年" + TimeUtils.padTwoDigits(month) + "月");
        initDatePicker();
        adapter = new TradeDetailAdapter();
        rcv_trade.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
        rcv_trade.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_trade.setAdapter(adapter);
        loadData(true);
        initListeners();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Always restarts at page 1. A load with the loading view turns refresh off so a pull can't
     * start a second request until showTrades or finishRefresh turns it back on; load-more is
     * switched on for the new list.
     */
    public void loadData(boolean isShowLoading) {
        page = 1;
        if (isShowLoading) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadTradeList(isShowLoading, page, 20, filterType, date);
    }


    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(v -> onRetryClick(v));
        refresh_layout.setOnLoadMoreListener(layout -> loadMore(layout));
        refresh_layout.setOnRefreshListener(layout -> refreshData(layout));
        tvAll.setOnClickListener(v -> filterAll(v));
        tvIn.setOnClickListener(v -> filterIn(v));
        tvOut.setOnClickListener(v -> filterOut(v));
        llDate.setOnClickListener(v -> showDatePicker(v));
        adapter.setOnDeleteListener(tradeId -> showDeleteDialog(tradeId));
    }

    private void onRetryClick(View v) {
        loadData(true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3, a pull-up at page 1 or 2 asks for page 2 or 3; at page 3 the
        // footer shows no more data and no request is sent.
        if (totalPage>page){
            page++;
            presenter.loadTradeList(false, page, 20, filterType, date);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void filterAll(View v) {
        // Tapping the tab already in use does nothing, so no reload is sent; filterIn and
        // filterOut keep the same guard.
        if (filterType == 0) {
            return;
        }
        // All tabs are cleared first so only the chosen one ends up selected.
        resetFilterTabs();
        tvAll.setSelected(true);
        filterType = 0;
        loadData(true);
    }

    private void filterIn(View v) {
        if (filterType == 1) {
            return;
        }
        resetFilterTabs();
        tvIn.setSelected(true);
        filterType = 1;
        loadData(true);
    }

    private void filterOut(View v) {
        if (filterType == 2) {
            return;
        }
        resetFilterTabs();
        tvOut.setSelected(true);
        filterType = 2;
        loadData(true);
    }

    private void showDatePicker(View v) {
        datePicker.show();
    }

    private void showDeleteDialog(int tradeId) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        dialog.setInfo("确定要删除该条记录吗");
        dialog.setListener(v -> onDeleteConfirmed(tradeId, v));
        dialog.show();
    }

    private void onDeleteConfirmed(int tradeId, View v) {
        // The listener gets the clicked button; only tvSure sends the delete, and any other button
        // sends nothing.
        if (v.getId() == R.id.tvSure) {
            JsonObject jsonObject = new JsonObject();
            // The trade id from the delete listener is sent as "id".
            jsonObject.addProperty("id", tradeId);
            presenter.deleteTrade(jsonObject);
        }
    }


    public void resetFilterTabs() {
        tvAll.setSelected(false);
        tvIn.setSelected(false);
        tvOut.setSelected(false);
    }


    @Override
    public void showTrades(TradeResponse trades) {

        // Totals are set from every page's response, not only the first.
        tvIncome.setText("￥" + AppHelper.formatTwoDecimals(trades.getMoney().getIncomemoney()));
        tvPay.setText("￥" + AppHelper.formatTwoDecimals(trades.getMoney().getPaymoney()));
        // A page-1 result replaces the adapter data and later pages append, so any reload after
        // load-more starts the list over.
        if (page == 1) {
            adapter.setData(trades.getPage().getList());
        } else {
            adapter.addData(trades.getPage().getList());
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // Re-enables the refresh that a loadData with the loading view turned off.
        refresh_layout.setEnableRefresh(true);
        // Runs after the data change, so an empty result shows the empty view.
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    public void initDatePicker() {
        datePicker = new DoublePicker(getActivity(), getYears(), getMonths());
        datePicker.setCycleDisable(true);
        datePicker.setSecondLabel("年", "月");
        datePicker.setContentPadding(30, 10);
        // Index 0,0 selects the first entries, last year and the first month, not the current
        // month shown in tvDate.
        datePicker.setSelectedIndex(0, 0);
        PickerStyler.applyPickerStyle(datePicker,getActivity());
        datePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int year_index, int month_index) {
                // The lists are rebuilt here and both the label and date read the same entries, so
                // they always show the same picked year and month.
                tvDate.setText(getYears().get(year_index) + "年" + getMonths().get(month_index) + "月");
                date = getYears().get(year_index) + "-" + getMonths().get(month_index);
                loadData(true);
            }
        });

    }

    // Thirty years, starting with last year
    public List<String> getYears() {
        // Example: when the current year is Y, the list runs from Y-1 to Y+28 as strings.
        Calendar calendar = Calendar.getInstance();
        int year = TimeUtils.getYearOf(calendar) - 1;
        List<String> years = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            years.add(year + "");
            year++;
        }
        return years;
    }

    public List<String> getMonths() {
        List<String> months = new ArrayList<>();
        // Twelve entries, made from 1 to 12 with padTwoDigits, in the same form onViewBound puts
        // into date.
        for (int i = 0; i <= 11; i++) {
            months.add(TimeUtils.padTwoDigits(i + 1));
        }
        return months;
    }

    @Override
    public void bindDisposable(Disposable disposable) {
        // Collected so onPause can cancel requests still running.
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
        // Read by loadMore to decide whether another page exists.
        this.totalPage=totalPage;
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads from page 1 without the loading view, so the list and totals reflect the
        // removal.
        loadData(false);
    }

    @Override
    public void showSubmitLoading() {
        // Delete requests use the activity's loading dialog instead of the status view.
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideSubmitLoading() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public void finishRefresh() {
        // Stops both spinners and re-enables refresh, the same as the tail of showTrades, for
        // calls where showTrades does not run.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear, unlike dispose, leaves the container usable, so loads started after the screen
        // resumes can still be added.
        disposables.clear();
    }

    @Override
    public TradeContract.View2 getView() {
        // Returns itself, so getViewContract reaches this same object.
        return this;
    }
}
