/*
 * Renders the employment list inside the fragment and implements the view contract for the
 * presenter. onViewBound creates the adapter and subscription container, starts the first load
 * with the loading state and wires the listeners. Pull-to-refresh and filter changes restart from
 * page 1, load-more advances page while it is below totalPage, and showEmployments replaces or
 * appends depending on page. The chosen area and job are held in fields and passed on every load,
 * so all pages of a result use the same filters. Tapping the area or job label calls the
 * presenter, whose callback opens a picker that updates the filter and reloads.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.module.employ.home.fragment.employ.adapter.EmployAdapter;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EmployView extends FragmentDelegate implements EmployContract.EmployContractView {

    @BindView(R.id.rcv_employ)
    RecyclerView rcv_employ;
    @BindView(R.id.multiple_status_view)
    com.classic.common.MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.tvExpectArea)
    TextView tvExpectArea;
    @BindView(R.id.tvExpectJob)
    TextView tvExpectJob;
    BaseActivitySimple activity;
    io.reactivex.disposables.CompositeDisposable disposables;
    EmployAdapter adapter;
    EmployContract.EmployPresenter presenter;
    /**
     * The page currently loaded, starting at 1; it is advanced before a load-more request and
     * reset by loadData.
     */
    int page=1;
    /**
     * The page count from the last successful response; it is zero before any arrives, so
     * load-more reports no more data until then.
     */
    int totalPage;

    /**
     * The current filters; null means no filter, and they stay null until the user picks one.
     */
    String provinceName,cityName,countyName,expectJob;
    SinglePicker<Skill> skillPicker;
    public EmployView(Context context, EmployContract.EmployPresenter presenter) {
        super(context);
        this.presenter=presenter;

    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The hosting context must be a BaseActivitySimple, which supplies the loading indicator
        // and owns the pickers.
        activity = (BaseActivitySimple) getContext();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new EmployAdapter();
        rcv_employ.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_employ.setAdapter(adapter);
        loadData(true);
        setListeners();

    }

    public void setListeners() {

        multiple_status_view.setOnRetryClickListener(retryView -> onRetryClick(retryView));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        tvExpectArea.setOnClickListener(view -> onExpectAreaClick(view));
        tvExpectJob.setOnClickListener(view -> onExpectJobClick(view));

    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        Log.e("totalPage=",totalPage+"----"+page);
        // Example: with totalPage 3, two load-mores move page from 1 to 2 and then from 2 to 3; a
        // third finds 3 not below 3 and ends loading with no more data.
        if(totalPage>page){
            page++;
            presenter.loadEmployments(false,page, 20,provinceName, cityName, countyName,expectJob);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }


    private void onExpectAreaClick(View view) {
     presenter.loadAreas();

    }

    private void onExpectJobClick(View view) {
        presenter.loadSkills();
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public EmployContract.EmployContractView getView() {
        return this;
    }

    public void loadData(boolean isShow){

        // Resetting to page 1 makes showEmployments replace the list rather than append to it.
        page=1;
        if(isShow){
            // While the loading state is on screen, pull-to-refresh is disabled until
            // showEmployments or finishRefresh enables it again.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadEmployments(isShow, page, 20,provinceName, cityName, countyName,expectJob);
    }
    @Override
    public void showEmployments(List<EmploymentWithHome> list) {

        // page is 1 after loadData and above 1 only after load-more, so this chooses between
        // replacing and appending.
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }

        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatus();
    }

    private void updateStatus() {
        // The empty view is chosen on the adapter's total count, not on this response, so an empty
        // later page keeps the content showing.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showNoNetworkState() {
        multiple_status_view.showNoNetwork();

    }

    @Override
    public void showErrorState() {
        multiple_status_view.showError();
    }

    @Override
    public void showLoadingState() {
        multiple_status_view.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_employ;
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage=totalPage;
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
        // Stops the requests handed over through addDisposable so their results are not delivered
        // to this view after detach.
        disposables.dispose();
    }

    @Override
    public void showProvinces(ArrayList<Province> provinces) {
        AddressPickerDialog dialog = new AddressPickerDialog(activity, provinces);
        dialog.show();
        dialog.setOnAddressPickListener((province, city, county) -> onAreaPicked(province, city, county));

    }

    private void onAreaPicked(Province province, City city, County county) {

        provinceName=province.getAreaName();
        cityName=city.getAreaName();
        // With no county picked, the city name stands in as the county, so all three area fields
        // are set together.
        countyName=county!=null?county.getAreaName():cityName;

        loadData(true);

    }

    @Override
    public void showSkills(List<Skill> skills) {

        // An entry is inserted at index 0 of the fetched list so that picker indices match list
        // indices; picking index 0 clears the job filter.
        skills.add(0,new Skill("全部"));
        skillPicker = new SinglePicker<Skill>(activity,skills);
        PickerStyler.applyPickerStyle(skillPicker,getContext());
        skillPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object object) {

                if(index==0){
                    expectJob=null;
                }else{
                    // Because of the inserted first entry, index 1 and above map straight onto the
                    // fetched skills.
                    expectJob=skills.get(index).getSkillName();
                }


                loadData(true);

            }
        });



        skillPicker.show();

    }

    @Override
    public void showProgress() {
        activity.showLoading();
    }

    @Override
    public void hideProgress() {
        activity.hideLoading();
    }
}
