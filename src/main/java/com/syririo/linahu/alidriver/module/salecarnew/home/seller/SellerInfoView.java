/*
 * Drives the seller screen: a header with seller name, phone and listing count, a paged list of
 * the seller's cars, and filters for new or used, age, and vehicle type with tonnage. Each filter
 * change or retry calls loadData, which resets to page 1 and asks the presenter; pull-up calls
 * onLoadMore for the next page. The presenter answers through showSellerInfo, which replaces the
 * list on page 1 and appends otherwise, or through the status and finishRefresh calls on failure.
 * Requests are collected in disposables and cleared on pause.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.SellerInfo;
import com.syririo.linahu.alidriver.bean.other.SingleSelect;
import com.syririo.linahu.alidriver.module.common.adapter.SingleSelectAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.adapter.SaleCarsNewAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.home.seller.dialog.NavHeaderWithSellInfoDialog;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SellerInfoView extends ActivityDelegate implements SellerInfoContract.View2 {

    @BindView(R.id.tvBrandName)
    TextView tvBrandName;

    @BindView(R.id.tvContactPhone)
    TextView tvContactPhone;

    @BindView(R.id.tvSaleVehicleCount)
    TextView tvSaleVehicleCount;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.llVehicleTypeAndTonnageModel)
    LinearLayout llVehicleTypeAndTonnageModel;

    @BindView(R.id.tvVehicleTypeAndTonnageModel)
    TextView tvVehicleTypeAndTonnageModel;

    @BindView(R.id.llNewOrOld)
    LinearLayout llNewOrOld;

    @BindView(R.id.tvNewOrOld)
    TextView tvNewOrOld;

    @BindView(R.id.llFactoryTime)
    LinearLayout llFactoryTime;

    @BindView(R.id.tvFactoryTime)
    TextView tvFactoryTime;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;

    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @BindView(R.id.rcv_new_or_old)
    RecyclerView rcv_new_or_old;

    @BindView(R.id.rcv_factory_time)
    RecyclerView rcv_factory_time;

    SaleCarsNewAdapter saleCarAdapter;

    /**
     * Page count from the last response; onLoadMore stops once page reaches it.
     */
    int totalPage;

    NavHeaderWithSellInfoDialog vehicleTypeDialog;

    SingleSelectAdapter typeOptionAdapter;

    SingleSelectAdapter yearOptionAdapter;

    List<SingleSelect> typeOptions = new ArrayList<>();

    List<SingleSelect> yearOptions = new ArrayList<>();

    io.reactivex.disposables.CompositeDisposable disposables;

    SellerInfoContract.Presenter presenter;

    /**
     * Current page; reset to 1 by loadData and raised only by onLoadMore.
     */
    int page = 1;

    /**
     * Filter values use -1 for no filter, which the presenter sends as an empty value.
     */
    int selectedType = -1;

    int selectedVehicleTypeId = -1;

    int selectedYear = -1;

    int carId;

    /**
     * Tonnage chosen in the vehicle type dialog, sent to the presenter unchanged.
     */
    String selectedTonnage = "";

    /**
     * Counts successful responses; the seller header is filled only on the first one.
     */
    int loadCount = 0;

    public SellerInfoView(Activity activity, SellerInfoContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setTitle("卖家信息")
                .setOnBackClickListener(this::onBackClick);
        // Created before loadData, because the presenter adds its request here through
        // addDisposable.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // The launching intent's Integer extra is the id of the car whose seller is shown.
        carId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);

        // Must run before bindListeners, which sets listeners on the two option adapters built
        // here.
        initOptions();

        // One dialog instance is reused for every open.
        vehicleTypeDialog = new NavHeaderWithSellInfoDialog(getActivity());
        vehicleTypeDialog.setListener(this::onVehicleTypeSelected);

        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        saleCarAdapter = new SaleCarsNewAdapter();
        // Listings on this screen hide their audit state.
        saleCarAdapter.setShowAuditState(false);
        rcv_sale_car.setAdapter(saleCarAdapter);

        loadData(true);

        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_info;
    }

    private void onVehicleTypeSelected(int vehicleTypeId, String tonnage) {
        selectedVehicleTypeId = vehicleTypeId;
        selectedTonnage = tonnage;
        // Closes the dialog before reloading from page 1 with the new vehicle type and tonnage.
        vehicleTypeDialog.dismiss();
        loadData(true);
    }

    public void bindListeners() {
        llSelect.setOnClickListener(this::onSelectClick);
        llNewOrOld.setOnClickListener(this::onNewOrOldClick);
        llFactoryTime.setOnClickListener(this::onFactoryTimeClick);
        llVehicleTypeAndTonnageModel.setOnClickListener(this::onVehicleTypeClick);

        typeOptionAdapter.setListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int position) {
                // Closes the option panel, stores the chosen code and reloads from page 1; for
                // example picking the entry with code 1 sends type 1.
                hideFilters();
                selectedType = typeOptions.get(position).getCode();
                loadData(true);
            }
        });
        yearOptionAdapter.setListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int position) {
                hideFilters();
                selectedYear = yearOptions.get(position).getCode();
                loadData(true);
            }
        });

        // Retry reloads with the loading view, pull-down reloads without it, and pull-up fetches
        // the next page.
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
    }

    private void onSelectClick(View view) {
        // Tapping the llSelect area hides it and both option lists.
        hideFilters();
    }

    private void onNewOrOldClick(View view) {
        // Hides the other list first so only the new or used options show.
        hideFilters();
        llSelect.setVisibility(View.VISIBLE);
        rcv_new_or_old.setVisibility(View.VISIBLE);
    }

    private void onFactoryTimeClick(View view) {
        hideFilters();
        llSelect.setVisibility(View.VISIBLE);
        rcv_factory_time.setVisibility(View.VISIBLE);
    }

    private void onVehicleTypeClick(View view) {
        // The dialog reports its choice through onVehicleTypeSelected.
        vehicleTypeDialog.show();
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * Fetches the next page of 20 while page is below totalPage; otherwise it ends loading with no
     * data. For example, with totalPage 3 and page 3, nothing is requested.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        if (totalPage > page) {
            page++;
            // Passes false so the full-screen loading view stays hidden, and reuses the current
            // filters.
            presenter.loadSellerInfo(false, page, 20, selectedType, selectedVehicleTypeId, selectedYear, selectedTonnage, carId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Reloads from page 1 without the full-screen loading view.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public void hideFilters() {
        llSelect.setVisibility(View.GONE);
        rcv_new_or_old.setVisibility(View.GONE);
        rcv_factory_time.setVisibility(View.GONE);
    }

    public void loadData(boolean showLoading) {
        page = 1;
        if (showLoading) {
            // Pull-to-refresh is off while the full-screen loading view shows; showSellerInfo and
            // finishRefresh turn it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadSellerInfo(showLoading, page, 20, selectedType, selectedVehicleTypeId, selectedYear, selectedTonnage, carId);
    }

    @Override
    public void showSellerInfo(SellerInfo sellerInfo) {
        // loadCount stays above 0 after the first success, so refreshes and later pages leave the
        // header unchanged.
        if(loadCount==0){
            tvBrandName.setText(sellerInfo.getUser_name());
            // The phone number is followed by the contact name in parentheses.
            tvContactPhone.setText(sellerInfo.getPhone_num() + "(" + sellerInfo.getContact_user() + ")");
            tvSaleVehicleCount.setText(sellerInfo.getCount() + "");
        }
        List<SaleCarNew> saleCars = sellerInfo.getList().getList();
        // Page 1 replaces the list so a filter change drops old rows; later pages append.
        if (page == 1) {
            saleCarAdapter.setItems(saleCars);
        } else {
            saleCarAdapter.addItems(saleCars);
        }
        // Ends both spinners, whichever one started this load.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();

        loadCount++;
    }

    private void updateStatusView() {
        // An empty list after the update shows the empty state, for example a filter with no
        // matching cars.
        if (saleCarAdapter.getItemCount() == 0) {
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
        // Called on failure so the user can pull again and any spinner stops.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishLoadMore();
        refresh_layout.finishRefresh();
    }


    /**
     * Returns this object typed as the view contract.
     */
    public SellerInfoContract.View2 getViewContract() {
        return this;
    }

    /**
     * Pausing cancels every pending request and closes the vehicle type dialog. A request cut
     * short here leaves the list as it was.
     */
    @Override
    public void onPause() {
        super.onPause();
        // clear, unlike dispose, keeps the container usable, so requests made after resuming are
        // still tracked.
        disposables.clear();
        if (vehicleTypeDialog != null) {
            vehicleTypeDialog.dismiss();
        }
    }

    public void initOptions() {
        // The codes, not the labels, go to the presenter; -1 means no filter.
        typeOptions.add(new SingleSelect("全部", -1));
        typeOptions.add(new SingleSelect("新车", 1));
        typeOptions.add(new SingleSelect("二手车", 0));


        // Age options use codes 0 to 3, with -1 as no filter.
        yearOptions.add(new SingleSelect("不限", -1));
        yearOptions.add(new SingleSelect("1年以下", 0));
        yearOptions.add(new SingleSelect("1(含)-2年", 1));
        yearOptions.add(new SingleSelect("2(含)-3年", 2));
        yearOptions.add(new SingleSelect("3年以上", 3));

        typeOptionAdapter = new SingleSelectAdapter();
        yearOptionAdapter = new SingleSelectAdapter();
        rcv_new_or_old.setAdapter(typeOptionAdapter);
        rcv_factory_time.setAdapter(yearOptionAdapter);

        typeOptionAdapter.setItems(typeOptions);
        yearOptionAdapter.setItems(yearOptions);
    }
}
