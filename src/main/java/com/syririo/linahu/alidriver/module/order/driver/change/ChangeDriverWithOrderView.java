/*
 * Drives the switch-driver screen. onViewBound reads the order's extras, wires up the toolbar and
 * the list, and asks the presenter for drivers of the order's vehicle type. The presenter answers
 * through the View2 callbacks, which fill the adapter and move the status view between the
 * loading, content, empty, no-network and error states. A tap on a row only stores its index; the
 * toolbar's add button reads that index, looks the driver up in the list last shown and asks the
 * presenter to switch. Every request subscription goes into one composite, which is cleared when
 * the page pauses.
 */
package com.syririo.linahu.alidriver.module.order.driver.change;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.module.order.driver.change.adapter.ChangeDriverWithOrderAdapter;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChangeDriverWithOrderView extends ActivityDelegate implements ChangeDriverWithOrderContract.View2 {

    ChangeDriverWithOrderContract.Presenter presenter;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;

    CompositeDisposable disposables;
    ChangeDriverWithOrderAdapter adapter;
    /**
     * The intent extra must carry a string "vehicleType" and a numeric "orderId"; if either key is
     * missing, Gson returns null and the read in onViewBound or onSwitchDriverClick throws.
     */
    JsonObject params;
    /**
     * Starts at -1 for no selection; a tap on a row sets it, and the toolbar button sends that row.
     */
    int selectedIndex = -1;
    /**
     * The vehicle type name from the extras; AppHelper2.vehicleTypeCode turns it into the code the
     * presenter sends.
     */
    String vehicleType;
    /**
     * The same list is given to the adapter, so adapter positions index straight into it.
     */
    private List<DriverWithDistribute> drivers;

    public ChangeDriverWithOrderView(Activity activity, ChangeDriverWithOrderContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getPresenterView();
    }

    public ChangeDriverWithOrderContract.View2 getPresenterView() {
        return this;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before the first presenter call, since each request is handed back through
        // setDisposable.
        disposables = new CompositeDisposable();
        // The back arrow finishes the activity, and the add button on the right runs the switch.
        ToolBarHelper.create(getRootView()).setOnBackClickListener(this::onBackClick).setAddListener(this::onMenuClick).setTitle("切换驾驶员");
        params = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        vehicleType = params.get("vehicleType").getAsString();
        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChangeDriverWithOrderAdapter();
        rcv_driver.setAdapter(adapter);
        // A row tap only records the index; nothing is sent until the toolbar button is pressed.
        adapter.setOnDriverSelectedListener(position -> selectedIndex = position);
        presenter.loadDrivers(true, AppHelper2.vehicleTypeCode(vehicleType));
        // Retry repeats the first load with the loading state shown.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDrivers(true, AppHelper2.vehicleTypeCode(vehicleType));
            }
        });
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onMenuClick(View v) {
        onSwitchDriverClick();
    }

    /**
     * The right toolbar button ends here: it makes the picked driver the order's driver.
     */
    public void onSwitchDriverClick() {
        // No row has been tapped yet, so the user is asked to choose one and nothing is sent.
        if (selectedIndex == -1) {
            ToastUtil.show("请选择驾驶员");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", params.get("orderId").getAsLong());
        // Example: with three drivers shown and the second row tapped, selectedIndex is 1 and the
        // id of drivers.get(1) is sent.
        body.addProperty("driver", drivers.get(selectedIndex).getId());
        presenter.switchDriver(body);
    }

    @Override
    public void showDrivers(List<DriverWithDistribute> drivers) {
        this.drivers = drivers;
        adapter.setData(drivers);
        updateStatusView();
    }

    private void updateStatusView() {
        // An empty list shows the empty state instead of a blank list area.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void setDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoadingView() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showErrorView() {
        multiple_status_view.showError();
    }

    @Override
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the pending requests but keeps the composite open, so requests started
        // after a resume can still be added.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_driver_with_order;
    }
}
