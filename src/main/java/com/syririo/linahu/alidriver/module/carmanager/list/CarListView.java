/*
 * Drives the vehicle list screen: four single-choice filter lists, a paged list of vehicles with
 * pull-to-refresh and load-more, and a status view for the loading, empty, error and no-network
 * states. onViewBound fills the filter lists, binds the listeners and requests page 1. Every
 * filter pick or refresh starts again at page 1 through loadData, while onLoadMore asks for later
 * pages. The presenter answers through the contract callbacks. page, totalPage and the four
 * selected codes are the shared state that decides whether rows are replaced or appended and
 * whether another page exists.
 */
package com.syririo.linahu.alidriver.module.carmanager.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.SingleSelect;
import com.syririo.linahu.alidriver.bean.Vehicle;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.list.adapter.CarAdapter;
import com.syririo.linahu.alidriver.module.carmanager.list.adapter.SingleSelectAdapter;
import com.syririo.linahu.alidriver.module.enter.EnterActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListView extends ActivityDelegate implements CarListContract.View {

    @BindView(R.id.rcv_type)
    RecyclerView rcv_type;
    @BindView(R.id.rcv_car_status)
    RecyclerView rcv_car_status;
    @BindView(R.id.rcv_work_status)
    RecyclerView rcv_work_status;
    @BindView(R.id.rcv_driver_status)
    RecyclerView rcv_driver_status;
    @BindView(R.id.llCarType)
    LinearLayout llCarType;
    @BindView(R.id.llCarStatus)
    LinearLayout llCarStatus;
    @BindView(R.id.llWorkStatus)
    LinearLayout llWorkStatus;
    @BindView(R.id.llDriverStatus)
    LinearLayout llDriverStatus;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.rcv_car)
    RecyclerView rcv_car;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    /**
     * One adapter per filter list; each shows the SingleSelect list of the same name and reports
     * the tapped position.
     */
    SingleSelectAdapter typeAdapter;
    SingleSelectAdapter carStatusAdapter;
    SingleSelectAdapter workStatusAdapter;
    SingleSelectAdapter driverStatusAdapter;

    /**
     * Option lists whose order matches the adapter rows, so a tapped position indexes the same
     * list; each code is sent as a filter value.
     */
    private List<SingleSelect> typeList = new ArrayList<>();
    private List<SingleSelect> carStatusList = new ArrayList<>();
    private List<SingleSelect> workStatusList = new ArrayList<>();
    private List<SingleSelect> driverStatusList = new ArrayList<>();
    CarAdapter carAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Current filter codes; -1 is the first option of every list and makes the presenter leave
     * that filter out.
     */
    private int selectedType = -1;
    private int selectedCarStatus = -1;
    private int selectedWorkStatus = -1;
    private int selectedDriverStatus = -1;
    /**
     * The 1-based number of the page last requested; showVehicles replaces the rows when it is 1
     * and appends them otherwise.
     */
    private int page = 1;
    /**
     * The page count from the latest response; it is 0 until one arrives, so a load-more before
     * that reports no more data.
     */
    private int totalPage = 0;
    /**
     * Created in onViewBound and cleared in onPause; addDisposable needs it to exist.
     */
    private CompositeDisposable disposables;


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    CarListContract.Presenter presenter;

    public CarListView(Activity activity, CarListContract.Presenter presenter) {
        super(activity);

        this.presenter = presenter;
    }

    /**
     * Order matters here. disposables must exist before loadData, because the presenter passes its
     * subscription to addDisposable. initSelectData must run before bindListeners, which sets
     * listeners on the adapters that initSelectData creates.
     */
    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setLeftClickListener(this::onBackClick)
                .setAddListener(this::onRightClick)
                .setTitle("车辆管理");
        rcv_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_driver_status.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_work_status.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_car_status.setLayoutManager(new LinearLayoutManager(getActivity()));

        initSelectData();
        bindListeners();
        // carAdapter is attached before the first load so that showVehicles has a target.
        rcv_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        carAdapter = new CarAdapter();
        rcv_car.setAdapter(carAdapter);
        loadData(true);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRightClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(EnterActivity.class)
                .start();
    }

    /**
     * Starts over from page 1 with a page size of 20 and the current filters. With showLoading,
     * pull-to-refresh is disabled until showVehicles turns it back on. Load-more is enabled again
     * for the new first page.
     */
    public void loadData(boolean showLoading) {
        page = 1;
        if (showLoading) {
            refresh_layout.setEnableRefresh(false);
        }

        refresh_layout.setEnableLoadMore(true);
        presenter.loadVehicles(showLoading, page, 20, selectedType, selectedCarStatus, selectedWorkStatus, selectedDriverStatus);
    }

    /**
     * Filter options as label and code, with each list starting at code -1 for all. The codes are
     * the values sent in the request. The driver list puts code 2 ahead of code 1, so its
     * positions and codes differ.
     */
    public void initSelectData() {
        typeList.add(new SingleSelect("全部", -1));
        typeList.add(new SingleSelect("汽车吊", 1));
        typeList.add(new SingleSelect("履带吊", 2));
        typeList.add(new SingleSelect("挖机", 3));
        typeList.add(new SingleSelect("塔吊", 8));

        workStatusList.add(new SingleSelect("全部", -1));
        workStatusList.add(new SingleSelect("作业中", 1));
        workStatusList.add(new SingleSelect("待作业", 2));
        workStatusList.add(new SingleSelect("空闲中", 3));

        carStatusList.add(new SingleSelect("全部", -1));
        carStatusList.add(new SingleSelect("正常", 0));
        carStatusList.add(new SingleSelect("报修", 1));
        carStatusList.add(new SingleSelect("抢险", 2));

        driverStatusList.add(new SingleSelect("全部", -1));
        driverStatusList.add(new SingleSelect("已分配", 2));
        driverStatusList.add(new SingleSelect("未分配", 1));

        typeAdapter = new SingleSelectAdapter();
        carStatusAdapter = new SingleSelectAdapter();
        workStatusAdapter = new SingleSelectAdapter();
        driverStatusAdapter = new SingleSelectAdapter();
        rcv_type.setAdapter(typeAdapter);
        typeAdapter.setData(typeList);
        carStatusAdapter.setData(carStatusList);
        workStatusAdapter.setData(workStatusList);
        driverStatusAdapter.setData(driverStatusList);

        rcv_car_status.setAdapter(carStatusAdapter);
        rcv_driver_status.setAdapter(driverStatusAdapter);
        rcv_work_status.setAdapter(workStatusAdapter);
    }

    /**
     * Closes the filter overlay and all four option lists, whichever one was open.
     */
    public void hideSelectors() {
        llSelect.setVisibility(View.GONE);
        rcv_type.setVisibility(View.GONE);
        rcv_work_status.setVisibility(View.GONE);
        rcv_driver_status.setVisibility(View.GONE);
        rcv_car_status.setVisibility(View.GONE);
    }

    /**
     * Retry reloads with the loading page. Each filter pick closes the overlay, stores the code at
     * the tapped position and reloads page 1. For example, tapping position 1 of the driver list
     * stores 2 and sends driver 2.
     */
    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        llSelect.setOnClickListener(this::onSelectClick);
        llCarType.setOnClickListener(this::onTypeClick);
        llCarStatus.setOnClickListener(this::onCarStatusClick);
        llWorkStatus.setOnClickListener(this::onWorkStatusClick);
        llDriverStatus.setOnClickListener(this::onDriverStatusClick);
        typeAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideSelectors();
                selectedType = typeList.get(position).getCode();
                loadData(true);
            }
        });
        carStatusAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideSelectors();
                selectedCarStatus = carStatusList.get(position).getCode();
                loadData(true);
            }
        });
        workStatusAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideSelectors();
                selectedWorkStatus = workStatusList.get(position).getCode();
                loadData(true);
            }
        });
        driverStatusAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideSelectors();
                selectedDriverStatus = driverStatusList.get(position).getCode();
                loadData(true);
            }
        });
    }

    // Loads the next page while more pages remain, otherwise ends loading.
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // With totalPage 3: on page 2 this moves to page 3 and loads it; on page 3 the footer
        // reports no more data.
        if (totalPage > page) {
            page++;
            presenter.loadVehicles(false, page, 20, selectedType, selectedCarStatus, selectedWorkStatus, selectedDriverStatus);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 without the loading page, keeping the rows visible under the pull
        // indicator.
        loadData(false);
    }

    /**
     * Tapping the overlay background dismisses it without changing any filter.
     */
    private void onSelectClick(View view) {
        hideSelectors();
    }

    private void onTypeClick(View view) {
        // Hiding first ensures only the tapped header's list is visible.
        hideSelectors();
        llSelect.setVisibility(View.VISIBLE);
        rcv_type.setVisibility(View.VISIBLE);
    }

    private void onCarStatusClick(View view) {
        hideSelectors();
        llSelect.setVisibility(View.VISIBLE);
        rcv_car_status.setVisibility(View.VISIBLE);
    }

    private void onWorkStatusClick(View view) {
        hideSelectors();
        llSelect.setVisibility(View.VISIBLE);
        rcv_work_status.setVisibility(View.VISIBLE);
    }

    private void onDriverStatusClick(View view) {
        hideSelectors();
        llSelect.setVisibility(View.VISIBLE);
        rcv_driver_status.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    public void showVehicles(List<Vehicle> vehicles) {
        // page is incremented before a load-more request, so page 1 here means a first-page or
        // filter load whose rows replace the list.
        if (page == 1) {
            carAdapter.setData(vehicles);
        } else {
            carAdapter.addData(vehicles);
        }
        // Ends both indicators and undoes the refresh disable that loadData applies for the
        // loading page.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // Counts all adapter rows, not just this batch, so an empty later page still shows
        // content.
        if (carAdapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    public CarListContract.View asView() {
        return this;
    }

    /**
     * Called by the presenter with each subscription; it requires onViewBound to have created
     * disposables first.
     */
    @Override
    public void addDisposable(Disposable disposable) {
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

    /**
     * Read by onLoadMore to decide whether another page exists.
     */
    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void finishRefresh() {
        // Called when a request fails; it stops both indicators without touching the status view.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the refreshCarList message causes a reload, from page 1 and without the loading
        // page. Because of the subscription mode, it runs on the main thread.
        if (event.getMessage().equals("refreshCarList")) {
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes of pending requests so that no callback reaches this view after it pauses.
        disposables.clear();
        // Registration happens only in onViewBound; the base screen forwards onPause only when the
        // list is left for good, so refresh events posted while another screen is on top arrive.
        EventBus.getDefault().unregister(this);
    }
}
