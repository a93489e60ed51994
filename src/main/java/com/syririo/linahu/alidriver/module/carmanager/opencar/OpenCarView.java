/*
 * Activity view for opening a vehicle. It reads the vehicle id from the launching intent, asks the
 * presenter for the detail, and renders the result into text fields and an open button. The
 * presenter calls back into this class for page states, the progress dialog and refreshes, and
 * every request subscription is collected in one CompositeDisposable. Tapping the button sends the
 * open request. After it succeeds the presenter calls refreshDetail, which reloads with the same
 * id, so the status, button state and remaining-count notice all update from the new detail.
 */
package com.syririo.linahu.alidriver.module.carmanager.opencar;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleDetail;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class OpenCarView extends ActivityDelegate implements OpenCarContract.OpenCarViewApi {
    @BindView(R.id.multiple_status_view)MultipleStatusView multiple_status_view;
    @BindView(R.id.tvDeviceId)TextView tvDeviceId;
    @BindView(R.id.tvSequenceNumber)TextView tvSequenceNumber;
    @BindView(R.id.tvCarInfo)TextView tvCarInfo;
    @BindView(R.id.tvCarStatus)TextView tvCarStatus;
    @BindView(R.id.btnOpen) Button btnOpen;
    @BindView(R.id.tvRemark)TextView tvRemark;

    OpenCarContract.OpenCarPresenterApi presenter;
    /**
     * Read once in onViewBound and reused for every load, refresh and open request.
     */
    int vehicleId;
    /**
     * Holds the subscriptions of running requests; created in onViewBound and cleared in onPause.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    public OpenCarView(Activity activity, OpenCarContract.OpenCarPresenterApi presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView())
                .setTitle("开启车辆")
                .setOnBackClickListener((view)-> onBackClick(view));
        // Must be created before loadDetail below, because the presenter adds its subscription
        // through addDisposable as soon as the request starts.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        vehicleId = IntentHelper.newBuilder(getActivity())
                .getExtra(Integer.class);

        // true makes the first load show the full-page loading state; refreshes pass false.
        presenter.loadDetail(true,vehicleId);
        bindOpenButton();
    }

    private void onBackClick(View view) {
        finishPage();
    }

    public void bindOpenButton(){
        btnOpen.setOnClickListener((view)-> onOpenClick(view));
    }

    private void onOpenClick(View view) {
        presenter.openCar(vehicleId);
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    public void showDetail(VehicleDetail item) {
        tvDeviceId.setText(item.getDeviceID());
        tvSequenceNumber.setText(item.getSequenceNumber());

        String tonnage = "";
        String plateNum = "";
        // The second part of the summary depends on the type id: 1 uses the plate number, 2 the
        // crawler crane number, 3 the excavator number with the model in place of tonnage, and 8
        // the certificate number. Any other id leaves both parts empty, so the text becomes the
        // type name followed by "--".
        if(item.getVehicleTypeId() == 1){
            tonnage = item.getTonnage();
            plateNum = item.getPlateNumber();
        }else if (item.getVehicleTypeId() == 2){
            tonnage = item.getTonnage();
            plateNum = item.getCrawlerCraneNumber();
        }else if(item.getVehicleTypeId() == 3){
            tonnage = item.getModel();
            plateNum = item.getDiggingMachineNumber();
        }else if (item.getVehicleTypeId() == 8){
            tonnage = item.getTonnage();
            plateNum = item.getCertificateNumber();
        }

        // Example: type 1 with plate "A123" and tonnage "25" shows the type name followed by
        // "-A123-25".
        tvCarInfo.setText(AppHelper2.getVehicleTypeName(item.getVehicleTypeId()) +"-"+plateNum+"-"+tonnage);

        String openState = "";
        // Only "0" means closed; any other value counts as open. equals is called on getOpenState,
        // so a null state throws.
        if(item.getOpenState().equals("0")){  //"0"：已关闭，其余：开启中
            openState = "已关闭";
        }else {
            openState = "开启中";
        }
        tvCarStatus.setText("车辆状态："+openState);
        // The button is enabled and selected only while the vehicle is closed, so an open vehicle
        // cannot be opened again from here.
        btnOpen.setEnabled(item.getOpenState().equals("0"));
        btnOpen.setSelected(item.getOpenState().equals("0"));

        // The notice states a limit of four openings a day of half an hour each, and shows 4 minus
        // the day's open count. For example, an open count of 1 shows 3 remaining. Nothing caps
        // the result, so a count above 4 shows a negative number.
        tvRemark.setText("注：车辆一天最多只能扫码开启4次，每次时长为半小时,当前还可开启"+(4-item.getOpenCount())+"次");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_car;
    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showNetworkError() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public void showProgress() {
        // Uses the host activity's modal loading dialog rather than the status view, so the page
        // content stays visible underneath.
        getActivity().showLoadingDialog();
    }

    @Override
    public void dismissProgress() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public void refreshDetail() {
        //刷新车辆详情
        presenter.loadDetail(false,vehicleId);
    }

    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are cleared when the screen is left for good, so a load or open request
        // still running then is dropped and its result is never shown.
        disposables.clear();
    }


    /**
     * Returned by getViewContract, exposing this delegate as the contract view.
     */
    public OpenCarContract.OpenCarViewApi asView(){
        return this;
    }

}
