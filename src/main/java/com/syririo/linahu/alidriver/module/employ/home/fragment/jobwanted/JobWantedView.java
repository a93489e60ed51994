/*
 * Presents the job-wanted list screen: a paged RecyclerView inside a pull-to-refresh layout, a
 * multi-state status view, and area and skill filters. User actions call into the presenter, which
 * answers through the contract callbacks implemented here. page, totalPage, the three area names
 * and expectJob hold the paging and filter state that every request sends. Picking an area or a
 * skill stores the filter and reloads from page 1, and showJobs either replaces or appends rows
 * depending on page.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.JobWantedWithHome;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted.adapter.JobWantedAdapter;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobWantedView extends FragmentDelegate<JobWantedContract.JobWantedContractView> implements JobWantedContract.JobWantedContractView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.tvExpectArea)
    TextView tvExpectArea;
    @BindView(R.id.tvExpectJob)
    TextView tvExpectJob;
    @BindView(R.id.rcv_jobwanted)
    RecyclerView rcv_jobwanted;

    JobWantedAdapter adapter;
    BaseActivitySimple activity;
    /**
     * Page of the latest request, starting at 1; showJobs reads it to choose between replacing and
     * appending rows.
     */
    int page = 1;
    /**
     * Set from each listing response; it stays 0 until the first response arrives.
     */
    int totalPage;
    /**
     * Collects the subscription of every request; it is disposed in onDetach.
     */
    CompositeDisposable rxManager;
    JobWantedContract.JobWantedPresenter presenter;

    /**
     * All three stay null until an area is picked, which leaves the area filter out of the
     * request.
     */
    String provinceName;
    String cityName;
    String countyName;

    SinglePicker<Skill> skillPicker;
    /**
     * Null means no skill filter; the picker's first entry resets it to null.
     */
    String expectJob;

    public JobWantedView(Context context, JobWantedContract.JobWantedPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Requires the hosting context to be a BaseActivitySimple; the picker dialogs and the
        // progress calls use it.
        activity = (BaseActivitySimple) getContext();
        // Created before loadData below, because the first request hands its disposable to
        // addSubscription.
        rxManager = new CompositeDisposable();
        adapter = new JobWantedAdapter();
        rcv_jobwanted.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_jobwanted.setAdapter(adapter);
        loadData(true);
        bindListeners();
    }

    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvExpectArea.setOnClickListener(this::onExpectAreaClick);
        tvExpectJob.setOnClickListener(this::onExpectJobClick);

    }

    private void onRetryClick(View view) {
        loadData(true);
    }



    /**
     * Requests the next page only while pages remain. With totalPage 3, page 1 becomes 2 and page
     * 2 is fetched; at page 3 load-more ends with no more data. page is raised before the response
     * arrives, so showJobs sees a value above 1 and appends.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        if (totalPage > page) {
            page++;
            presenter.loadJobs(false, page, 20, provinceName, cityName, countyName, expectJob);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh reloads page 1 without the full loading screen.
        loadData(false);
    }


    private void onExpectAreaClick(View view) {
        presenter.loadProvinces();
    }

    private void onExpectJobClick(View view) {
        presenter.loadSkills();
    }

    /**
     * Resets page to 1 so the next showJobs replaces the list. With showLoading, pull-to-refresh
     * stays off until showJobs or finishRefresh turns it back on. Load-more is enabled again for
     * the new first page.
     */
    public void loadData(boolean showLoading) {
        page = 1;
        if (showLoading)
            refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);
        presenter.loadJobs(showLoading, page, 20, provinceName, cityName, countyName, expectJob);
    }


    @Override
    public void showJobs(List<JobWantedWithHome> jobs) {
        if (page == 1) {
            adapter.setNewData(jobs);
        } else {
            adapter.addData(jobs);
        }
        // Both indicators are finished, since the response may answer either a refresh or a
        // load-more.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        // The status is chosen from the adapter's total row count, so an empty page appended after
        // earlier rows still shows content.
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
    public void addSubscription(Disposable disposable) {
        rxManager.add(disposable);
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
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes all pending requests, so none of them delivers into this view after it is
        // detached.
        rxManager.dispose();

    }

    @Override
    public void showProvinces(ArrayList<Province> provinces) {
        AddressPickerDialog addressPickerDialog = new AddressPickerDialog(activity, provinces);
        addressPickerDialog.show();
        // Picking an area in the dialog goes to onAreaPicked.
        addressPickerDialog.setOnAddressPickListener(this::onAreaPicked);
    }

    private void onAreaPicked(Province province, City city, County area) {
        provinceName = province.getAreaName();
        cityName = city.getAreaName();
        // Without a county, the city name stands in for it. For example, a province and a city
        // picked with a null county send the city name as both city and area.
        countyName = area != null ? area.getAreaName() : cityName;
        loadData(true);
    }

    @Override
    public void showSkills(List<Skill> skills) {
        // An entry is inserted at index 0 of the received list, so picker positions line up with
        // skills indices and position 0 can mean no filter.
        skills.add(0, new Skill("全部"));
        skillPicker = new SinglePicker<>(activity, skills);
        PickerStyler.applyPickerStyle(skillPicker, getContext());
        skillPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<Skill>() {
            @Override
            public void onItemPicked(int position, Skill item) {
                // Position 0 clears the skill filter; any other position filters by that skill's
                // name. Either way the list reloads from page 1.
                if (position == 0)
                    expectJob = null;
                else expectJob = skills.get(position).getSkillName();
                loadData(true);
            }
        });
        skillPicker.show();
    }

    @Override
    public void showProgress() {
        // The progress indicator belongs to the hosting activity.
        activity.showProgress();
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_wanted;
    }

    @Override
    public JobWantedContract.JobWantedContractView getViewContract() {
        // The delegate itself implements the contract view, so it returns itself.
        return this;
    }
}
