/*
 * Displays an owner's paged salary history in a list, with filters for month, driver and approval
 * status, forwarding every fetch to the presenter and rendering its callbacks. fetchData resets to
 * page 1 and runs again whenever a filter changes, on retry and on pull-to-refresh, while
 * load-more steps the page up until it reaches totalPage. Filter state lives in the currentDate,
 * driverId and status fields and is sent with every request. Requests are tracked in one
 * CompositeDisposable that onDetach disposes.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.Salary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.adapter.SalaryHistoryAdapter;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryHistoryView extends FragmentDelegate implements SalaryHistoryContract.SalaryHistoryViewContract {

    @BindView(R.id.rcv_salary)
    RecyclerView rcv_salary;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;

    /**
     * Holds the status picker index: 0, 1 or 2.
     */
    int status;
    int driverId;
    /**
     * Sent unchanged with every history request; nothing in this class changes it.
     */
    int type = 2;

    SinglePicker<DriverWithSalary> driverPicker;
    SinglePicker<String> statusPicker;
    DoublePicker datePicker;
    String currentDate;

    SalaryHistoryAdapter adapter;
    /**
     * The last requested page; showHistory reads it to tell a first page from an appended one.
     */
    int page = 1;
    int totalPage;
    SalaryHistoryContract.SalaryHistoryPresenter presenter;
    CompositeDisposable disposables;
    BaseActivity activity;

    public SalaryHistoryView(Context context, SalaryHistoryContract.SalaryHistoryPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before fetchData because the presenter calls addDisposable right after
        // subscribing.
        disposables = new CompositeDisposable();
        activity = (BaseActivity) getContext();

        Calendar calendar = Calendar.getInstance();
        int year = TimeUtils.getYearOf(calendar);
        int month = TimeUtils.getMonthOf(calendar);
        // Starts as the current year and one plus the value getMonthOf returns, in the same
        // year-dash-month form the date picker produces.
        currentDate = year + "-" + TimeUtils.padTwoDigits(month + 1);

        tvDate.setText(year + "-" + TimeUtils.padTwoDigits(month + 1));
        adapter = new SalaryHistoryAdapter();
        rcv_salary.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_salary.setAdapter(adapter);
        // Loads page one with the loading screen before the pickers and listeners are set up.
        fetchData(true);
        initDatePicker();
        initStatusPicker();
        initListeners();
    }

    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(v -> {
            SalaryHistoryView.this.onRetryClick(v);
        });
        refresh_layout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
        refresh_layout.setOnRefreshListener(refresh -> onRefresh(refresh));
        llDate.setOnClickListener(v -> onDateClick(v));
        llDriver.setOnClickListener(v -> onDriverClick(v));
        llStatus.setOnClickListener(v -> onStatusClick(v));
    }

    private void onRetryClick(View v) {
        fetchData(true);
    }

    private void onLoadMore(RefreshLayout refresh) {
        Log.e("totalPage=", totalPage + "----" + page);
        // With totalPage 3, pages 1 and 2 request the next page and page 3 marks no more data.
        // totalPage stays 0 until the first response, so a load-more before then ends with no more
        // data.
        if (totalPage > page) {
            page++;
            // Passes false so the status view keeps showing content while the next page loads.
            presenter.requestHistory(false, page, 20, type, currentDate, driverId, status);
        } else refresh.finishLoadMoreWithNoMoreData();
    }

    private void onRefresh(RefreshLayout refresh) {
        fetchData(false);
    }

    private void onDateClick(View v) {
        datePicker.show();
    }

    private void onDriverClick(View v) {
        // The first tap only fetches drivers; showDrivers then builds and shows the picker, and
        // later taps reuse it without refetching.
        if (driverPicker == null) {
            presenter.requestDriverList();
        } else {
            driverPicker.show();
        }
    }

    private void onStatusClick(View v) {
        statusPicker.show();
    }

    public void fetchData(boolean showLoading) {
        page = 1;
        if (showLoading) {
            // Pull-to-refresh stays off until showHistory or finishRefresh turns it back on, so a
            // pull cannot overlap a loading fetch.
            refresh_layout.setEnableRefresh(false);
        }
        // Re-enables load-more for the new first page.
        refresh_layout.setEnableLoadMore(true);
        presenter.requestHistory(showLoading, page, 20, type, currentDate, driverId, status);
    }

    public void initDatePicker() {
        datePicker = new DoublePicker(activity, getYearList(), getMonthList());
        datePicker.setCycleDisable(true);
        datePicker.setSecondLabel("年", "月");
        datePicker.setContentPadding(30, 10);
        // The initial selection is the first entry of each list, whatever currentDate holds.
        datePicker.setSelectedIndex(0, 0);
        PickerStyler.applyPickerStyle(datePicker, getContext());
        datePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int yearIndex, int monthIndex) {
                // These are indexes into the lists, not calendar values; index 0 of the year list
                // is last year.
                tvDate.setText(getYearList().get(yearIndex) + "-" + getMonthList().get(monthIndex));
                currentDate = getYearList().get(yearIndex) + "-" + getMonthList().get(monthIndex);
                fetchData(true);
            }
        });
    }

    public List<String> getYearList() {
        Calendar calendar = Calendar.getInstance();
        // Builds thirty strings; with current year Y, index 0 is Y-1 and index 29 is Y+28.
        int year = TimeUtils.getYearOf(calendar) - 1;
        List<String> yearList = new ArrayList<>();
        for (int index = 0; index < 30; index++) {
            yearList.add(year + "");
            year++;
        }
        return yearList;
    }

    public List<String> getMonthList() {
        List<String> monthList = new ArrayList<>();
        // Builds twelve entries from month values 1 through 12 via padTwoDigits, so picker index 0
        // maps to month 1.
        int month = 0;
        while (month <= 11) {
            month++;
            monthList.add(TimeUtils.padTwoDigits(month));
        }
        return monthList;
    }

    @Override
    public void showHistory(SalaryHistoryWithOwnerResponse result) {

        // The server's list is changed in place when the totals row is appended.
        List<Salary> salaries = result.getPage().getList();
        // the last page ends with a totals row
        if (page == totalPage) {
            // With totalPage 2, the row is added only when the page-2 response arrives, after the
            // last salary; with a single page it follows page one.
            salaries.add(new Salary("总计", result.getMoney().getActual_salary(), result.getMoney().getAll_salary(), result.getMoney().getExtend_time()));
        }

        // Page 1 replaces the adapter contents, clearing rows from an earlier filter; later pages
        // append.
        if (page == 1) {
            adapter.setData(salaries);
        } else {
            adapter.addData(salaries);
        }

        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // Turns pull-to-refresh back on after fetchData turned it off.
        refresh_layout.setEnableRefresh(true);

        updateEmptyState();
    }

    private void updateEmptyState() {
        // Counts adapter rows after the update, so a last page with no salaries still shows
        // content because of its totals row.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void showDrivers(List<DriverWithSalary> drivers) {

        // Inserts an entry with id 0 at the front of the received list; picking it sets driverId
        // to 0, which the presenter leaves out of the request.
        drivers.add(0, new DriverWithSalary(0, "全部"));
        driverPicker = new SinglePicker<>(activity, drivers);

        PickerStyler.applyPickerStyle(driverPicker, getContext());
        driverPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The index matches the list passed to the picker, which includes the inserted
                // first entry.
                driverId = drivers.get(index).getDriver_id();
                tvDriver.setText(drivers.get(index).getUser_name());
                fetchData(true);
            }
        });
        driverPicker.show();
    }

    public void initStatusPicker() {

        List<String> statuses = new ArrayList<>();
        statuses.add("全部");
        statuses.add("同意");
        statuses.add("不同意");

        statusPicker = new SinglePicker<>(activity, statuses);
        PickerStyler.applyPickerStyle(statusPicker, getContext());
        statusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The index is sent as the state field: 0 for the first entry, 1 for the second, 2
                // for the third.
                status = index;
                tvStatus.setText(statuses.get(index));
                fetchData(true);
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
        this.totalPage = totalPage;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter after a failed history request to release the spinners left by
        // fetchData or load-more.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending requests so no callback reaches this view after it detaches; anything
        // added afterwards is disposed at once.
        disposables.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salary_history;
    }

    /**
     * Returns this instance typed as the contract.
     */
    public SalaryHistoryContract.SalaryHistoryViewContract getViewContract() {
        return this;
    }
}
