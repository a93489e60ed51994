/*
 * Drives a paged salary list filtered by month, owner and status. onViewBound sets the current
 * month as the filter, wires the adapter and pickers, and starts the first load. Every filter
 * change or pull-to-refresh goes through loadData, which resets page to 1, while load-more
 * advances page only while it is below totalPage. The presenter answers through showSalary, which
 * replaces the list on page 1 and appends otherwise, so the shared page field decides both the
 * request and how its reply is merged. Pending requests collect in disposables and are cleared on
 * pause.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver;

import android.app.Activity;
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
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.CarOwnerWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.module.purse.salary.list.driver.adapter.MySalaryAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MySalaryView extends ActivityDelegate implements SalaryContract.SalaryViewContract {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_salary)
    RecyclerView rcv_salary;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llCarOwner)
    LinearLayout llCarOwner;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvCarOwner)
    TextView tvCarOwner;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDate)
    TextView tvDate;
    SalaryContract.SalaryPresenterContract presenter;
    /**
     * One-based page number: loadData resets it, onLoadMore increments it before requesting, and
     * showSalary reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Month filter in the form year-MM with a zero-padded month, built both in onViewBound and by
     * the date picker.
     */
    String date;
    MySalaryAdapter adapter;
    BaseActivity activity;
    DoublePicker datePicker;
    CompositeDisposable disposables;
    SinglePicker<CarOwnerWithSalary> carOwnerPicker;
    SinglePicker<String> statusPicker;
    /**
     * Owner filter; it stays 0 until an owner is picked, and the picker's leading entry also
     * carries id 0.
     */
    int ownerId;
    /**
     * Status filter, the index picked in statusPicker, so its default 0 matches the picker's first
     * entry.
     */
    int status;
    /**
     * Written by the presenter from each salary reply just before showSalary; it is 0 until the
     * first reply arrives.
     */
    int totalPage;
    WarnDialog warnDialog;

    public MySalaryView(Activity activity
            , SalaryContract.SalaryPresenterContract presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        warnDialog = new WarnDialog(getActivity(),false);
        warnDialog.setMessage("云帆车主于每月十号发放驾驶员薪资，请自行关注薪资发放情况，如有疑问请自行联系车主或拨打客服电话。");
        ToolBarHelper.create(getRootView())
                .setTitle("我的薪资")
                .setOnBackClickListener(this::onBackClick)
                .setTipListener(this::onHelpClick);
        disposables = new CompositeDisposable();
        activity = getActivity();
        Calendar now = Calendar.getInstance();
        int year = TimeUtils.getYearOf(now);
        // One is added to the month from TimeUtils.getMonthOf before padding, so a value of 2
        // becomes "03".
        int month = TimeUtils.getMonthOf(now) + 1;
        date = year+"-"+TimeUtils.padTwoDigits(month);
        tvDate.setText(year+"-"+TimeUtils.padTwoDigits(month));
        adapter = new MySalaryAdapter();
        rcv_salary.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_salary.setAdapter(adapter);
        // loadData(true) shows the full loading state and disables pull-to-refresh until
        // showSalary or finishRefresh re-enables it.
        loadData(true);
        initDatePicker();
        initStatusPicker();
        initListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onHelpClick(View view) {
        warnDialog.show();
    }

    @Override
    public BaseView getBaseView() {
        return asView();
    }


    public void initListeners() {
        // Listeners are attached only after initDatePicker and initStatusPicker, because the date
        // and status clicks call show on those pickers directly.
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        llDate.setOnClickListener(this::onDateClick);
        llCarOwner.setOnClickListener(this::onCarOwnerClick);
        llStatus.setOnClickListener(this::onStatusClick);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        // Since totalPage is 0 until a reply arrives, a load-more before then ends as no more
        // data; with totalPage 3 and page 3 it also stops there.
        if(totalPage>page) {
            page++;
            // Passes false so the status view is not switched to loading while more rows are
            // appended below the existing ones.
            presenter.loadSalary(false, page, 20, date,ownerId,status);
        }
        else
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Passes false so the refresh header stays the only indicator and pull-to-refresh is not
        // disabled.
        loadData(false);
    }

    private void onDateClick(View view) {
        datePicker.show();
    }

    private void onCarOwnerClick(View view) {
        // the owner list is loaded on first use, the picker is shown once it arrives
        if(carOwnerPicker==null)
            presenter.loadCarOwners();
        else
            carOwnerPicker.show();
    }

    private void onStatusClick(View view) {
        statusPicker.show();
    }

    public void loadData(boolean shouldShowSmoothLoading) {
        // Every reload restarts from the first page with the current date, owner and status
        // filters.
        page = 1;
        if (shouldShowSmoothLoading)
            refresh_layout.setEnableRefresh(false);
        // Load-more is enabled again for the new result set.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadSalary(shouldShowSmoothLoading, page, 20, date,ownerId,status);
    }

    @Override
    public void showSalary(SalaryHistoryWithOwnerResponse response) {
        // The page field, not the reply, tells whether this is a first page to replace the list or
        // a later page to append.
        if (page == 1) {
            adapter.setData(response.getPage().getList());
        } else {
            adapter.addData(response.getPage().getList());
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // The empty state depends on the adapter's total item count, so an empty later page keeps
        // the existing rows visible.
        updateStatusView();
    }

    private void updateStatusView() {
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void showCarOwners(List<CarOwnerWithSalary> carOwners) {
        // Inserts an entry with owner id 0 at the front of the received list, so picking index 0
        // sets ownerId back to its initial value 0.
        carOwners.add(0,new CarOwnerWithSalary(0,"全部车主"));
        // The picker is built only once; later taps on llCarOwner reuse it without asking the
        // presenter again.
        carOwnerPicker = new SinglePicker<>(activity, carOwners);
        PickerStyler.applyPickerStyle(carOwnerPicker,getActivity());
        carOwnerPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The listener reads from the same list the picker shows, so the index matches,
                // including the inserted first entry.
                ownerId = carOwners.get(index).getOwner_id();
                tvCarOwner.setText(carOwners.get(index).getUser_name());
                loadData(true);
            }
        });
        carOwnerPicker.show();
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
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // CompositeDisposable.clear disposes every pending request so no callback reaches the
        // views after pause, and the container stays usable for later requests.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_salary;
    }

    public SalaryContract.SalaryViewContract asView() {
        return this;
    }


    public void initDatePicker() {
        datePicker = new DoublePicker(activity, getYearItems(), getMonthItems());
        datePicker.setCycleDisable(true);
        datePicker.setSecondLabel("年","月");
        datePicker.setContentPadding(30,10);
        // Index (0,0) preselects the first year in the list, which is last year, and month 01,
        // independent of the month shown in tvDate.
        datePicker.setSelectedIndex(0,0);
        PickerStyler.applyPickerStyle(datePicker,getActivity());
        datePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int index0, int index1) {
                // Both lists are rebuilt on each pick, so the year list is recomputed from the
                // current year; the result has the same year-MM form as the value set in
                // onViewBound.
                tvDate.setText(getYearItems().get(index0)+"-"+getMonthItems().get(index1));
                date = getYearItems().get(index0)+"-"+getMonthItems().get(index1);
                loadData(true);
            }
        });
    }

    // thirty years, starting with last year
    public List<String> getYearItems() {
        // min is post-incremented, so for a current year Y the items run from Y-1 up to Y+28.
        int min = TimeUtils.getYearOf(Calendar.getInstance())-1;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add("" + min++);
        }
        return items;
    }

    public List<String> getMonthItems() {
        List<String> items = new ArrayList<>();
        // i runs from 0 to 11, giving padded items "01" through "12".
        for (int i = 0; i <= 11; i++) {
            items.add(TimeUtils.padTwoDigits(i+1));
        }
        return items;
    }

    public void initStatusPicker(){
        // The order of this list defines the status codes: the first entry yields 0, the default
        // before any pick, and the third yields 2.
        List<String> items = new ArrayList<String>();
        items.add("全部记录");
        items.add("同意");
        items.add("不同意");
        statusPicker = new SinglePicker<>(activity, items);
        PickerStyler.applyPickerStyle(statusPicker,getActivity());
        // the picked index is sent as the state filter
        statusPicker.setOnItemPickListener((index, item) -> {
            status = index;
            tvStatus.setText(items.get(index));
            loadData(true);
        });
    }

}
