/*
 * Screen delegate for the sale car market: four tag rows (vehicle type, new or used, factory age,
 * brand) act as filters over a paged car list with pull-to-refresh and load-more. Each tag row
 * keeps its current filter value in a field, and -1 means no filter. Picking a tag updates that
 * field and calls loadData, which resets to page 1 and asks the presenter for the list with all
 * four current filters. The presenter calls back setTotalPage and showList; showList replaces or
 * appends items depending on the current page and settles the refresh indicators. Subscriptions
 * are collected in one CompositeDisposable that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.VehicleType;
import com.syririo.linahu.alidriver.bean.other.BrandWithBrandAdapter;
import com.syririo.linahu.alidriver.bean.other.FactoryTime;
import com.syririo.linahu.alidriver.bean.other.VehicleTypeWithNewOrOld;
import com.syririo.linahu.alidriver.module.salecarnew.adapter.SaleCarsNewAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SaleCarNewView extends ActivityDelegate implements SaleCarNewContract.View2 {


    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.TFVehicleType)
    TagFlowLayout TFVehicleType;
    @BindView(R.id.TFNewOrOld)
    TagFlowLayout TFNewOrOld;
    @BindView(R.id.TFFactoryTime)
    TagFlowLayout TFFactoryTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;
    @BindView(R.id.TFBrand)
    TagFlowLayout TFBrand;

    /**
     * Presenter handed in by the hosting activity; it calls back into this view.
     */
    SaleCarNewContract.Presenter presenter;
    /**
     * Created in onViewBound before any request, because addSubscription adds every presenter
     * subscription to it.
     */
    CompositeDisposable compositeDisposable;
    SaleCarsNewAdapter adapter;

    List<BrandWithBrandAdapter> brandList = new ArrayList<>();

    /**
     * Last page count reported by the presenter; load-more stops once page reaches it.
     */
    int totalPage;
    /**
     * Page of the request in flight or last loaded, counting from 1; showList uses it to choose
     * between replacing and appending items.
     */
    int page = 1;
    /**
     * The four filter fields start at -1, so the first load is unfiltered, matching the "all" tag
     * that each row shows as selected.
     */
    int newOrOldType = -1;
    int vehicleTypeId = -1;
    int factoryYear = -1;
    int newOrOldIndex = 0;
    int brandId = -1;
    int selectedFactoryTimeIndex = -1;
    int brandIndex = 1;

    public SaleCarNewView(Activity activity, SaleCarNewContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }
    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setTitle("买车市场")
                .setNavigationClickListener(view -> onBackClicked(view));

        // Tag rows and the adapter are set up before the first loadData, since showList writes
        // into the adapter.
        compositeDisposable = new CompositeDisposable();
        initVehicleTypeTags();
        initNewOrOldTags();
        initFactoryTimeTags();
        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SaleCarsNewAdapter();
        adapter.setShowGroup(true);
        adapter.setShowAuditState(false);
        rcv_sale_car.setAdapter(adapter);
        loadData(true);
        setListeners();
        // Brands load separately from the list, so the brand row fills in through showBrands once
        // they arrive.
        presenter.loadBrands();
    }
    private void onBackClicked(View view) {
        getActivity().finish();
    }
    /**
     * Returns this delegate as the list view contract.
     */
    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    public void showBrands(List<BrandWithSaleCar> brands) {
        //增加一个默认的展示
        brands.add(0, new BrandWithSaleCar(-1, "全部"));

        TFBrand.setAdapter(new TagAdapter<BrandWithSaleCar>(brands) {
            @Override
            public View getView(FlowLayout parent, int position, BrandWithSaleCar brandWithCar) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_tv, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(brandWithCar.getBrand_name());
                // Position 0, the "all" entry, is drawn selected at first, matching brandId's
                // starting value of -1.
                tvTag.setSelected(position == 0);
                return view;
            }

        });
        // The lambda keeps the list that includes the "all" entry, so a click position maps
        // straight to an index in it.
        TFBrand.setOnTagClickListener((view, position, parent) -> onBrandSelected(brands, view, position, parent));
    }

    /**
     * Selection is drawn by hand: the clicked tag is marked selected and every other child in the
     * row is cleared, then the list reloads from page 1 with the new brand. Returning true marks
     * the click as handled.
     */
    private boolean onBrandSelected(List brands, View view, int position, FlowLayout parent) {
        view.findViewById(R.id.tvTag).setSelected(true);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i != position)
                parent.getChildAt(i).findViewById(R.id.tvTag).setSelected(false);
        }
        brandId = ((BrandWithSaleCar) brands.get(position)).getId();
        brandIndex = position;
        loadData(true);
        return true;
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(view -> onRetryClicked(view));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    }
    private void onRetryClicked(View view) {
        loadData(true);
    }
    /**
     * Example: with totalPage 3 and page 1, the next call asks for page 2; once page equals 3, the
     * layout shows its no-more-data state and sends no request.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        if (totalPage > page) {
            page++;
            presenter.loadList(false, page, 20, newOrOldType, vehicleTypeId, factoryYear, brandId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Pull-to-refresh reloads page 1 without the full-screen loading state, so the list stays
     * visible.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public void loadData(boolean showloading) {

        // Every reload starts over at page 1, so the next showList replaces the items instead of
        // appending them.
        page = 1;
        if (showloading) {
            // Pull-to-refresh is turned off during a full-screen load so both cannot run together;
            // showList and finishLoading turn it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);

        // Every page request, here and in onLoadMore, asks for 20 items.
        presenter.loadList(showloading, page, 20, newOrOldType, vehicleTypeId, factoryYear, brandId);
    }

    @Override
    public void showList(List<SaleCarNew> carList) {
        // Page 1 replaces the whole list, and any later page is appended to it.
        if (page == 1) {
            adapter.setItems(carList);
        } else
            adapter.addItems(carList);

        // Both indicators are finished whatever started the load, because the same callback serves
        // refresh, load-more and filter changes.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);


        updateStatusView();
    }

    private void updateStatusView() {
        // The empty state depends on the adapter's total item count, so an empty later page leaves
        // the loaded items on show.
        if (adapter.getItemCount() == 0) multiple_status_view.showEmpty();
        else
            multiple_status_view.showContent();
    }

    @Override
    public void addSubscription(Disposable disposable) {
        // Every presenter request lands here, so clearing this container cancels all of them at
        // once.
        compositeDisposable.add(disposable);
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

    /**
     * The progress dialog belongs to the hosting activity, not to the status view, so the list
     * content stays visible behind it.
     */
    @Override
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().dismissLoadingDialog();
    }

    /**
     * Called on list errors so the indicators stop and pull-to-refresh is usable again after a
     * full-screen load.
     */
    @Override
    public void finishLoading() {
        refresh_layout.finishLoadMore();
        refresh_layout.finishRefresh();
        refresh_layout.setEnableRefresh(true);
    }

    /**
     * Disposes all subscriptions when the screen finishes (the only time the base activity
     * forwards onPause), so an in-flight response is dropped.
     */
    @Override
    public void onPause() {
        super.onPause();
        compositeDisposable.clear();
    }


    /**
     * The ids sent for the vehicle types are fixed here: -1 for "all", then 1, 2, 3 and 8. A raw
     * List is used because the click handler casts each item back to VehicleType.
     */
    public void initVehicleTypeTags() {
        final List vehicleTypes = new ArrayList<>();
        vehicleTypes.add(new VehicleType(-1, "全部"));
        vehicleTypes.add(new VehicleType(1, "汽车吊"));
        vehicleTypes.add(new VehicleType(2, "履带吊"));
        vehicleTypes.add(new VehicleType(3, "挖机"));
        vehicleTypes.add(new VehicleType(8, "塔吊"));

        TFVehicleType.setAdapter(new TagAdapter<VehicleType>(vehicleTypes) {
            @Override
            public View getView(FlowLayout parent, int position, VehicleType vehicleType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_tv, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(vehicleType.getType_name());
                tvTag.setSelected(position == 0);
                return view;
            }

        });
        TFVehicleType.setOnTagClickListener((view, position, parent) -> onVehicleTypeSelected(vehicleTypes, view, position, parent));
    }

    /**
     * Same manual selection as the brand row, then a reload from page 1 with the chosen vehicle
     * type id.
     */
    private boolean onVehicleTypeSelected(List vehicleTypes, View view, int position, FlowLayout parent) {
        view.findViewById(R.id.tvTag).setSelected(true);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i != position)
                parent.getChildAt(i).findViewById(R.id.tvTag).setSelected(false);
        }
        vehicleTypeId = ((VehicleType) vehicleTypes.get(position)).getId();
        loadData(true);
        return true;
    }

    /**
     * Types -1 (all), 1 and 0 are the values sent as the "type" parameter.
     */
    public void initNewOrOldTags() {
        final List typeList = new ArrayList<>();
        typeList.add(new VehicleTypeWithNewOrOld(-1, "全部"));
        typeList.add(new VehicleTypeWithNewOrOld(1, "新车"));
        typeList.add(new VehicleTypeWithNewOrOld(0, "二手车"));

        TFNewOrOld.setAdapter(new TagAdapter<VehicleTypeWithNewOrOld>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, VehicleTypeWithNewOrOld item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_tv, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(item.getTypeName());
                tvTag.setSelected(position == 0);
                return view;
            }

        });
        TFNewOrOld.setOnTagClickListener((view, position, parent) -> onNewOrOldSelected(typeList, view, position, parent));
    }

    /**
     * The position goes into newOrOldIndex and the item's type into newOrOldType, and the other
     * filters are kept for the reload.
     */
    private boolean onNewOrOldSelected(List typeList, View view, int position, FlowLayout parent) {
        view.findViewById(R.id.tvTag).setSelected(true);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i != position)
                parent.getChildAt(i).findViewById(R.id.tvTag).setSelected(false);
        }
        newOrOldIndex = position;
        newOrOldType = ((VehicleTypeWithNewOrOld) typeList.get(position)).getType();
        loadData(true);
        return true;
    }


    /**
     * Each entry's year value (-1 for all, or 0 to 3) is what goes into factoryYear and the "year"
     * parameter.
     */
    public void initFactoryTimeTags() {
        final List timeList = new ArrayList<>();
        timeList.add(new FactoryTime(-1, "全部"));
        timeList.add(new FactoryTime(0, "一年以内"));
        timeList.add(new FactoryTime(1, "1(含)-2年"));
        timeList.add(new FactoryTime(2, "2(含)-3年"));
        timeList.add(new FactoryTime(3, "3年以上"));

        TFFactoryTime.setAdapter(new TagAdapter<FactoryTime>(timeList) {
            @Override
            public View getView(FlowLayout parent, int position, FactoryTime item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_tv, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(item.getDesc());
                tvTag.setSelected(position == 0);
                return view;
            }

        });
        TFFactoryTime.setOnTagClickListener((view, position, parent) -> onFactoryTimeSelected(timeList, view, position, parent));
    }

    /**
     * Same selection pattern; for example picking the third tag sets factoryYear to 1 and reloads
     * page 1.
     */
    private boolean onFactoryTimeSelected(List timeList, View view, int position, FlowLayout parent) {
        view.findViewById(R.id.tvTag).setSelected(true);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i != position)
                parent.getChildAt(i).findViewById(R.id.tvTag).setSelected(false);
        }
        factoryYear = ((FactoryTime) timeList.get(position)).getYear();
        loadData(true);
        return true;
    }

    /**
     * Layout inflated for this delegate; it must contain every view id that the bindings look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_car_new;
    }

    public SaleCarNewContract.View2 asView() {
        return this;
    }

}
