/*
 * Drives the screen listing the user's own sale cars, with three single-choice filters, paging,
 * delete with confirmation, and an add button. The three filter codes, page and totalPage are
 * shared state: every request, whether it comes from start-up, a filter pick, retry, refresh,
 * load-more or an add-success event, sends the current codes with 20 rows. A filter pick hides the
 * drop-down panels, stores the chosen code and reloads from page 1. The presenter's callbacks then
 * replace or append rows and switch the status view. A delete reaches the presenter only after the
 * user confirms it in a dialog.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.other.SingleSelect;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.list.adapter.SingleSelectAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.adapter.SaleCarsNewAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.add.AddSaleCarNewActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySaleCarsNewView extends ActivityDelegate implements MySaleCarsNewContract.MySaleCarsNewViewContract {
    /**
     * Current page: loadData resets it to 1, onLoadMore advances it, and showSaleCars reads it to
     * replace the rows on page 1 or append them on later pages.
     */
    int page = 1;
    MySaleCarsNewContract.MySaleCarsNewPresenter presenter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;
    @BindView(R.id.tvAddSaleCar)
    TextView tvAddSaleCar;
    @BindView(R.id.llCarType)
    LinearLayout llCarType;
    @BindView(R.id.llAuditState)
    LinearLayout llAuditState;
    @BindView(R.id.llUpDown)
    LinearLayout llUpDown;
    @BindView(R.id.rcv_audit_state)
    RecyclerView rcv_audit_state;
    @BindView(R.id.rcv_car_type)
    RecyclerView rcv_car_type;
    @BindView(R.id.rcv_up_down)
    RecyclerView rcv_up_down;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    /**
     * Total pages from the last successful reply; it is 0 until one arrives, so an early load-more
     * ends with no more data.
     */
    int totalPage;
    SaleCarsNewAdapter adapter;
    io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Option lists behind the three filter adapters. They are filled once in initFilterData, and
     * the adapter position the user picks is used as the index into the matching list.
     */
    private List<SingleSelect> auditStates = new ArrayList<>();
    private List<SingleSelect> carTypes = new ArrayList<>();
    private List<SingleSelect> upDowns = new ArrayList<>();
    /**
     * Filter codes sent with every request; -1 matches the first option of each list, so the first
     * load uses that option's code for all three filters.
     */
    private int carTypeCode = -1;
    private int auditStateCode = -1;
    private int upDownCode = -1;
    SingleSelectAdapter auditStateAdapter;
    SingleSelectAdapter carTypeAdapter;
    SingleSelectAdapter upDownAdapter;

    public MySaleCarsNewView(Activity activity, MySaleCarsNewContract.MySaleCarsNewPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registers for add-success events; it is unregistered in onPause once the activity is
        // finishing, so events sent while paused for another screen still arrive.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("我卖的车")
                .setOnBackClickListener(v -> onBackClick(v));
        // Must exist before loadData below starts the first request, because the presenter hands
        // that request's subscription to addDisposable.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_sale_car.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
        rcv_audit_state.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_car_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_up_down.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SaleCarsNewAdapter();
        adapter.setShowAuditState(true);
        rcv_sale_car.setAdapter(adapter);
        // The filter adapters are created here, before bindListeners sets their listeners, so this
        // call has to stay ahead of it.
        initFilterData();
        // The first load uses the full loading state, which keeps pull-to-refresh off until a
        // reply arrives.
        loadData(true);
        bindListeners();


    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Each option pairs a label with the code sent to the server, and the first option of every
     * list carries -1. List order matters because a picked position indexes straight into these
     * lists.
     */
    public void initFilterData() {
        carTypes.add(new SingleSelect("全部", -1));
        carTypes.add(new SingleSelect("新车", 1));
        carTypes.add(new SingleSelect("二手车", 0));
        upDowns.add(new SingleSelect("全部", -1));
        upDowns.add(new SingleSelect("上架", 1));
        upDowns.add(new SingleSelect("下架", 0));
        auditStates.add(new SingleSelect("全部", -1));
        auditStates.add(new SingleSelect("待审核", 0));
        auditStates.add(new SingleSelect("审核通过", 1));
        auditStates.add(new SingleSelect("审核不通过", 2));
        carTypeAdapter = new SingleSelectAdapter();
        auditStateAdapter = new SingleSelectAdapter();
        upDownAdapter = new SingleSelectAdapter();
        carTypeAdapter.setData(carTypes);
        auditStateAdapter.setData(auditStates);
        upDownAdapter.setData(upDowns);
        rcv_audit_state.setAdapter(auditStateAdapter);
        rcv_car_type.setAdapter(carTypeAdapter);
        rcv_up_down.setAdapter(upDownAdapter);

    }

    /**
     * Each header click calls this first, so at most one option list is open at a time.
     */
    public void hideFilters() {
        llSelect.setVisibility(View.GONE);
        rcv_car_type.setVisibility(View.GONE);
        rcv_audit_state.setVisibility(View.GONE);
        rcv_up_down.setVisibility(View.GONE);
    }

    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(v -> onRetryClick(v));
        refresh_layout.setOnRefreshListener((layout) -> {
            onRefresh(layout);
        });
        refresh_layout.setOnLoadMoreListener((layout) -> {
            onLoadMore(layout);
        });
        tvAddSaleCar.setOnClickListener(v -> onAddClick(v));
        // The adapter passes a row's id; nothing is sent until the user confirms in the dialog.
        adapter.setListener((id) -> confirmDelete(id));
        // Tapping the shared panel closes any open option list and leaves every filter code
        // unchanged.
        llSelect.setOnClickListener(v -> onFilterClick(v));
        llCarType.setOnClickListener(v -> onCarTypeClick(v));
        llAuditState.setOnClickListener(v -> onAuditStateClick(v));
        llUpDown.setOnClickListener(v -> onUpDownClick(v));
        // A pick closes the panels, stores the code at that position and reloads page 1 with the
        // loading state, while the other two codes are kept. Example: position 2 in the car-type
        // list sets carTypeCode to 0.
        carTypeAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int select) {
                hideFilters();
                carTypeCode = carTypes.get(select).getCode();
                loadData(true);

            }
        });
        auditStateAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int select) {
                hideFilters();
                auditStateCode = auditStates.get(select).getCode();
                loadData(true);

            }
        });
        upDownAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int select) {
                hideFilters();
                upDownCode = upDowns.get(select).getCode();
                loadData(true);

            }
        });
    }

    private void onRetryClick(View v) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Example: with totalPage 4 and page 4, the test 4 > 4 fails, no request is sent and the
        // footer reports no more data; at page 3 the next request asks for page 4.
        if (totalPage > page) {
            page++;
            presenter.requestSaleCars(false, page, 20, auditStateCode, carTypeCode, upDownCode);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(false);
    }

    private void onAddClick(View v) {
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddSaleCarNewActivity.class).start();
    }

    private void confirmDelete(int id) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        dialog.setInfo("确定要删除该条记录吗");
        dialog.setListener((v) -> onDeleteConfirm(id, v));
        dialog.show();
    }

    private void onDeleteConfirm(int id, View v) {
        // The listener gets the clicked view, and only the view with id tvSure leads to a delete;
        // any other click sends nothing.
        if (v.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            // The delete body carries only the row id.
            params.addProperty("id", id);
            presenter.requestDeleteSaleCar(params);
        }
    }

    private void onFilterClick(View v) {
        hideFilters();
    }

    /**
     * The other option lists are closed first, then the shared panel opens showing just the
     * car-type list.
     */
    private void onCarTypeClick(View v) {
        hideFilters();
        llSelect.setVisibility(View.VISIBLE);
        rcv_car_type.setVisibility(View.VISIBLE);
    }

    private void onAuditStateClick(View v) {
        hideFilters();
        llSelect.setVisibility(View.VISIBLE);
        rcv_audit_state.setVisibility(View.VISIBLE);
    }

    private void onUpDownClick(View v) {
        hideFilters();
        llSelect.setVisibility(View.VISIBLE);
        rcv_up_down.setVisibility(View.VISIBLE);
    }

    /**
     * Back to page 1 so showSaleCars replaces the list; the current filter codes are sent
     * unchanged.
     */
    public void loadData(boolean showLoading) {
        page = 1;
        // While the full loading state shows, pull-to-refresh stays off until showSaleCars or
        // finishRefresh turns it back on.
        if (showLoading)
            refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);
        presenter.requestSaleCars(showLoading, page, 20, auditStateCode, carTypeCode, upDownCode);
    }

    @Override
    public void showSaleCars(List<SaleCarNew> carList) {
        if (page == 1)
            adapter.setData(carList);
        else
            adapter.addData(carList);
        // Both indicators are finished, because this callback cannot tell whether a refresh or a
        // load-more started the request.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateEmptyStatus();
    }

    private void updateEmptyStatus() {
        // Uses the adapter's total after the merge, so an empty later page still leaves the
        // existing rows showing.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else
            multiple_status_view.showContent();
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
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void reloadData() {
        loadData(false);
    }

    @Override
    public void showLoadingDialog() {
        getActivity().showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this message triggers a reload. It fetches page 1 quietly, so a car saved on the
        // add screen shows up in this list.
        if (event.getMessage().equals("AddSaleCarSuccess")) {
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onViewBound; the base activity calls this
        // only when the screen is left for good, so a screen that resumes keeps getting events.
        EventBus.getDefault().unregister(this);
        // Unlike clear, dispose leaves the container unusable: any subscription added to it
        // afterwards is disposed at once, so its request never delivers.
        disposables.dispose();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sale_cars_new;
    }

    public MySaleCarsNewContract.MySaleCarsNewViewContract getView() {
        return this;
    }
}
