/*
 * Screen logic for picking one driver for a vehicle and submitting that choice. On binding, it
 * reads the vehicle from the intent, wires the list, adapter and retry button, and asks the
 * presenter for drivers of the vehicle's type. The presenter then calls back into the show methods
 * to switch page states. The adapter reports taps through its check listener into
 * selectedPosition, and the toolbar's confirm action reads that position to build the request.
 * Every request is collected in one composite, which is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.bean.Vehicle;
import com.syririo.linahu.alidriver.module.carmanager.driver.adapter.DistributeDriverAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

public class DistributeDiverView extends ActivityDelegate implements DistributeContract.DistributeView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;

    private List<DriverWithDistribute> drivers;

    /**
     * Index into drivers of the chosen row; -1 means nothing is chosen, which blocks submission.
     */
    int selectedPosition = -1;
    CompositeDisposable disposables;

    Vehicle vehicle;
    DistributeDriverAdapter adapter;
    DistributeContract.DistributePresenter presenter;

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public DistributeDiverView(Activity activity, DistributeContract.DistributePresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadDrivers below, because the presenter hands its request back through
        // addSubscription.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setOnBackClickListener(this::onBackClick).setSureListener(this::onSubmitClick).setTitle("分配默认驾驶员");
        vehicle = IntentHelper.newBuilder(getActivity()).getExtra(Vehicle.class);
        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DistributeDriverAdapter();
        rcv_driver.setAdapter(adapter);
        // The vehicle must be read first, since its type id is the only value sent with the driver
        // list request.
        presenter.loadDrivers(true, vehicle.getVehicleTypeId());
        adapter.setOnItemCheckListener(new DistributeDriverAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position) {
                selectedPosition = position;
            }
        });
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDrivers(true, vehicle.getVehicleTypeId());
            }
        });
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSubmitClick(View view) {
        submitDistribute();
    }

    @Override
    public void showDrivers(List<DriverWithDistribute> drivers) {
        this.drivers = drivers;
        // Preselects the first driver whose id equals the vehicle's id. If none matches,
        // selectedPosition keeps its earlier value, which is -1 on the first load.
        for (int i = 0; i < drivers.size(); i++) {
            if (drivers.get(i).getId() == vehicle.getId()) {
                selectedPosition = i;
                break;
            }
        }
        // Set before the items are handed over, so rows bound for the new list read this
        // selection.
        adapter.setSelectedPosition(selectedPosition);
        adapter.setItems(drivers);
        updateStatusView();
    }

    private void updateStatusView() {
        // An empty list shows the empty page rather than a blank list.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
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
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    public void submitDistribute() {
        // Example: if the user never taps a row and no driver matched the vehicle, the position
        // stays -1 and only a toast appears.
        if (selectedPosition == -1) {
            ToastUtil.show("请选择驾驶员");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("vehicleId",vehicle.getVehicleId());
        // The chosen driver's id is sent under the key driveId alongside the vehicle's vehicleId.
        params.addProperty("driveId",drivers.get(selectedPosition).getId());
        presenter.distribute(params);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes every pending request when the screen pauses, so a load or submit still in
        // flight then delivers no callback to this view.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribute_driver;
    }

    public DistributeContract.DistributeView asView() {
        return this;
    }
}
