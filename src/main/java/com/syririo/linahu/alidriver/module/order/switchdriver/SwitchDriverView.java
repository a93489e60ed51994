/*
 * Drives the switch-driver screen. Once the layout is bound, it sets up the toolbar actions,
 * attaches a DriverAdapter to the RecyclerView, asks the presenter for drivers and keeps the list
 * it receives. Check changes from the adapter are written back onto that same list, so the list it
 * shares with the adapter holds each row's checked state.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Driver;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.module.order.switchdriver.adapter.DriverAdapter;
import com.syririo.linahu.alidriver.module.order.switchdriver.dialog.SelectDriverWorkTimeDialog;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

public class SwitchDriverView extends ActivityDelegate implements SwitchDriverContract.View2 {

    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;

    SwitchDriverContract.Presenter presenter;
    DriverAdapter adapter;

    SelectDriverWorkTimeDialog workTimeDialog;
    private List<Driver> drivers;

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public SwitchDriverView(Activity activity, SwitchDriverContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(this::onBackClick)
                .setDetailListener(this::onWorkTimeClick)
                .setTitle("切换驾驶员");

        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before loadDrivers, because that call reaches showDrivers, which
        // hands the list to the adapter.
        adapter = new DriverAdapter();
        rcv_driver.setAdapter(adapter);
        presenter.loadDrivers();
        adapter.setListener(new DriverAdapter.CheckChangeListener() {
            @Override
            public void onCheckChanged(int position, boolean isCheck) {
                // Relies on drivers being set. With SwitchDriverPresenterImpl, loadDrivers calls
                // showDrivers synchronously before this listener exists, so the list is present by
                // the first check.
                drivers.get(position).setCheck(isCheck);
            }
        });
        workTimeDialog = new SelectDriverWorkTimeDialog(getActivity());


    }

    private void onBackClick(View view) {
        getActivity().finish();
    }


    private void onWorkTimeClick(View view) {
        workTimeDialog.show();
    }

    @Override
    public void showDrivers(List<Driver> drivers) {
        // The same list object is kept here and given to the adapter, so positions reported by the
        // adapter index into this list.
        this.drivers =drivers;
        adapter.setData(drivers);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_driver;
    }

    public SwitchDriverContract.View2 asView() {
        return this;
    }


}
