/*
 * Drives the add-driver screen. It reads the order id, the vehicle type and the current drivers
 * from the launching intent, shows the current drivers as one comma-separated line, and asks the
 * presenter for the drivers that can be added. The loaded list fills the adapter, and the status
 * view switches between loading, empty, content, no-network and error. The adapter's selection
 * callback records a position, the toolbar confirm button submits the driver at that position, and
 * success closes the activity.
 */
package com.syririo.linahu.alidriver.module.order.driver.add;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithAdd;
import com.syririo.linahu.alidriver.module.order.driver.add.adapter.AddDriverWithOrderAdapter;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddDriverWithOrderView extends ActivityDelegate implements AddDriverWithOrderContract.View2 {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvDrivers)
    TextView tvDrivers;
    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;

    CompositeDisposable disposables;
    AddDriverWithOrderContract.Presenter presenter;
    AddDriverWithOrderAdapter adapter;


    long orderId;
    String vehicleType;
    /**
     * -1 means nothing is chosen yet; submit refuses to send until the adapter callback stores a
     * real index.
     */
    int selectedPosition = -1;
    /**
     * Holds the list last passed to showDrivers, so submit can turn the selected position back
     * into a driver.
     */
    private List<DriverWithAdd> drivers;
    JsonObject params;

    public AddDriverWithOrderView(Activity activity, AddDriverWithOrderContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        // The extra must carry orderId, vehicleType, and drivers as a JSON array encoded in a
        // string; none of them has a fallback.
        params = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        orderId = params.get("orderId").getAsLong();
        vehicleType = params.get("vehicleType").getAsString();
        String driversJson = params.get("drivers").getAsString();
        JsonArray driversArray = new JsonParser().parse(driversJson).getAsJsonArray();
        String driverNames = "";

        // Example: drivers named A and B build "A,B,", which is shown as "A,B".
        for (int i = 0; i < driversArray.size(); i++) {
            JsonObject jsonObject = driversArray.get(i).getAsJsonObject();
            String driverName = jsonObject.get("userName").getAsString();
            driverNames += driverName + ",";
        }
        // Dropping the last character removes the trailing comma; with an empty array the string
        // is empty and is shown as is.
        tvDrivers.setText("该笔订单当前驾驶员为："+(driverNames.isEmpty() ? "" : driverNames.substring(0, driverNames.length() - 1)));
        // This must be created before the loadDrivers call below, because the presenter registers
        // its subscription through addDisposable at once.
        disposables = new CompositeDisposable();

        ToolBarHelper.create(getRootView())
                .setLeftClickListener(this::onBackClick)
                .setSureListener(this::onConfirmClick)
                .setTitle("新增驾驶员");

        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AddDriverWithOrderAdapter();
        adapter.setSelectedPosition(1);
        adapter.setVehicleType(vehicleType);
        rcv_driver.setAdapter(adapter);

        // The vehicle type string from the intent is converted to its numeric code before it is
        // passed on.
        presenter.loadDrivers(true, orderId, AppHelper2.vehicleTypeCode(vehicleType));

        adapter.setOnDriverSelectedListener(new AddDriverWithOrderAdapter.OnDriverSelectedListener() {
            @Override
            public void onDriverSelected(int position) {
                AddDriverWithOrderView.this.selectedPosition = position;
            }
        });

        // Retry repeats the first load, including the full-screen loading state.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDrivers(true, orderId, AppHelper2.vehicleTypeCode(vehicleType));
            }
        });
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onConfirmClick(View v) {
        submit();
    }

    @Override
    public void showDrivers(List<DriverWithAdd> drivers) {
        this.drivers = drivers;
        adapter.setData(drivers);
        updateStatusView();
    }

    private void updateStatusView() {
        // An empty result shows the empty state instead of a blank list.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showNetworkError() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showRequestError() {
        multiple_status_view.showError();
    }

    @Override
    public void showProgress() {
        // Unlike showLoading, this uses the activity's loading dialog and leaves the status view
        // as it is.
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    public void submit() {
        if (selectedPosition == -1) {
            ToastUtil.show("请选择驾驶员");
            return;
        }

        // This is a new local object, separate from the intent extras held in the params field.
        // Example: for order 42 with the third row chosen, it sends id 42 and the id of
        // drivers.get(2).
        JsonObject params = new JsonObject();
        params.addProperty("id", orderId);
        params.addProperty("driver", drivers.get(selectedPosition).getId());
        presenter.submitDriver(params);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_driver_with_order;
    }

    public AddDriverWithOrderContract.View2 getView(){
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause cancels any load or submit still running, so no callback reaches the
        // view once the screen leaves the foreground. A cleared CompositeDisposable still accepts
        // later requests.
        disposables.clear();
    }
}
