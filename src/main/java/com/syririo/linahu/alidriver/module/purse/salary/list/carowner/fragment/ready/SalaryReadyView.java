/*
 * Drives the salary list screen. It holds the filter state (date, driver, status) and the paging
 * position, asks the presenter for pages, and shows the results in a RecyclerView inside a
 * pull-to-refresh layout with a multi-state status view. Every filter change or retry resets to
 * page 1 through loadData, and load-more asks for the next page until totalPage is reached. The
 * presenter calls back into the contract methods, which replace or extend the adapter's data and
 * switch the status view. Request handles collect in one CompositeDisposable that is disposed on
 * detach.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.Salary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.adapter.SalaryReadyAdapter;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryReadyView
        extends FragmentDelegate
        implements OrderDetailContract.OrderDetailContractView {

    OrderDetailContract.OrderDetailPresenter presenter;
    SalaryReadyAdapter adapter;
    CompositeDisposable disposables;
    DoublePicker datePicker;
    SinglePicker<DriverWithSalary> driverPicker;
    SinglePicker<String> statusPicker;
    BaseActivity activity;
    /**
     * page is the last requested page and totalPage the count from the latest response; loadMore
     * compares the two.
     */
    int page = 1;
    int totalPage;
    /**
     * Sent unchanged as the type field of every request.
     */
    int type = 1;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rcv_salary)
    RecyclerView rcv_salary;

    /**
     * These are the current filters: state is the status picker index, date is the year-month
     * string, and driverId is the picked driver's id, starting at 0.
     */
    int state;
    String date;
    int driverId;
    List<Salary> salaries;


    public SalaryReadyView(Context context, OrderDetailContract.OrderDetailPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the first loadData, since the presenter passes the request's Disposable
        // to addDisposable right away.
        disposables = new CompositeDisposable();
        // The pickers need an activity, so the context must be a BaseActivity.
        activity = (BaseActivity) getContext();
        Calendar calendar = Calendar.getInstance();
        int year = TimeUtils.getYearOf(calendar);
        int month = TimeUtils.getMonthOf(calendar) + 1;
        // Starts the filter at the current month, in the same form onPicked builds: the year, a
        // dash, then the month number run through padTwoDigits.
        date = year + "-" + TimeUtils.padTwoDigits(month);
        tvDate.setText(year + "-" + TimeUtils.padTwoDigits(month));
        adapter = new SalaryReadyAdapter();
        rcv_salary.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_salary.setAdapter(adapter);
        loadData(true);
        initDatePicker();
        initStatusPicker();
        bindListeners();
    }

    public void bindListeners() {
        SalaryReadyView view = this;
        multiple_status_view.setOnRetryClickListener(v -> view.onRetryClick(v));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> view.loadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> view.refreshData(refreshLayout));
        llDate.setOnClickListener(v -> view.onDateClick(v));
        llDriver.setOnClickListener(v -> view.onDriverClick(v));
        llStatus.setOnClickListener(v -> view.onStatusClick(v));
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 3 and page 3, the layout is told there is no more data; with
        // page 2, it requests page 3 with the current filters.
        if (totalPage > page) {
            page++;
            presenter.loadData(false, page, 20, type, date, driverId, state);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1 without the loading state, because the refresh
        // header already shows progress.
        loadData(false);
    }

    private void onDateClick(View view) {
        datePicker.show();
    }

    private void onDriverClick(View view) {
        // the driver list is fetched on first use; the picker is shown once it arrives
        if (driverPicker == null) {
            presenter.loadDrivers();
        } else {
            driverPicker.show();
        }

    }

    private void onStatusClick(View view) {
        statusPicker.show();
    }

    public void loadData(boolean showLoading) {
        // Every reload restarts paging, so showSalaryList replaces the adapter's data instead of
        // appending to it.
        page = 1;
        if (showLoading) {
            // Refresh stays off while a shown-loading request is pending, and showSalaryList or
            // finishRefresh turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadData(showLoading, page, 20, type, date, driverId, state);

    }

    public void initDatePicker() {
        // The year and month columns come from fresh option lists; onPicked rebuilds the same
        // lists to turn the picked indexes back into text.
        datePicker = new DoublePicker(activity, buildYearOptions(), buildMonthOptions());
        datePicker.setCycleDisable(true);
        datePicker.setSecondLabel("年", "月");
        datePicker.setContentPadding(30, 10);
        datePicker.setSelectedIndex(0, 0);
        PickerStyler.applyPickerStyle(datePicker, getContext());

        datePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int yearIndex, int monthIndex) {

                tvDate.setText(buildYearOptions().get(yearIndex) + "-" + buildMonthOptions().get(monthIndex));
                date = buildYearOptions().get(yearIndex) + "-" + buildMonthOptions().get(monthIndex);
                loadData(true);
            }
        });
    }

    public List<String> buildYearOptions() {
        // Thirty consecutive years starting one before the current year, so index 0 is last year.
        int year = TimeUtils.getYearOf(Calendar.getInstance()) - 1;
        List<String> options = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            options.add(year + "");
            year++;
        }
        return options;
    }

    public List<String> buildMonthOptions() {
        List<String> options = new ArrayList<>();
        int month = 0;
        // The pre-increment adds 1 through 12 in order, giving twelve entries, with index 0
        // holding month 1.
        while (month <= 11) {
            options.add(TimeUtils.padTwoDigits(++month));
        }
        return options;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salary_ready;
    }

    @Override
    public BaseView getView() {
        return getContractView();
    }

    @Override
    public void showSalaryList(SalaryHistoryWithOwnerResponse response) {
        // Example: with totalPage 1, the first page itself gets the summary row; with totalPage 0,
        // page 1 never equals it, so no row is added and the empty state shows.
        this.salaries = response.getPage().getList();
        // the last page gets an extra summary row
        if (page == totalPage) {
            this.salaries.add(new Salary("总计", response.getMoney().getActual_salary(), response.getMoney().getAll_salary(), response.getMoney().getExtend_time()));
        }
        // Page 1 replaces the adapter's contents, and later pages append to it.
        if (page == 1) {
            adapter.setData(this.salaries);
        } else {
            adapter.addData(this.salaries);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // Decided from the adapter's total count, not from this page alone.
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
    public void showDriverList(List<DriverWithSalary> drivers) {
        // The prepended entry, built with id 0, lets the user clear the driver filter; the list is
        // changed in place.
        drivers.add(0, new DriverWithSalary(0, "全部"));
        // Once driverPicker is set, onDriverClick reuses this picker, so the list is fetched only
        // until one load succeeds.
        driverPicker = new SinglePicker<>(activity, drivers);
        PickerStyler.applyPickerStyle(driverPicker, getContext());
        driverPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                driverId = drivers.get(index).getDriver_id();
                tvDriver.setText(drivers.get(index).getUser_name());
                loadData(true);
            }
        });
        driverPicker.show();
    }

    public void initStatusPicker() {
        List<String> statusOptions = new ArrayList<>();
        statusOptions.add("全部");
        statusOptions.add("同意");
        statusOptions.add("不同意");
        statusPicker = new SinglePicker<>(activity, statusOptions);
        PickerStyler.applyPickerStyle(statusPicker, getContext());
        statusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The picked index is the state sent to the server, so the first option gives 0.
                state = index;
                tvStatus.setText(statusOptions.get(index));
                loadData(true);
            }
        });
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
        // The presenter calls this before showSalaryList for the same response.
        this.totalPage = totalPage;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending requests so no callback reaches the detached view; any handle added
        // later is disposed at once.
        disposables.dispose();
    }

    public OrderDetailContract.OrderDetailContractView getContractView() {
        return this;
    }
}
