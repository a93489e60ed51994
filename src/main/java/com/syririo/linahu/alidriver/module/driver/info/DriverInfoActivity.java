/*
 * Loads one driver's details by the Integer id from the intent and fills the name, phone, type,
 * contract range and invite button. Renewing, dismissing and inviting each open a dialog whose
 * callback builds a request and passes it to submit. On success, submit shows a toast, dismisses
 * the dialog and reloads the details so the screen reflects the change. The three actions need
 * driverInfo to have loaded first, while the work-record screen needs only the id. All
 * subscriptions sit in disposables until onDestroy.
 */
package com.syririo.linahu.alidriver.module.driver.info;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.DriverInfo;
import com.syririo.linahu.alidriver.bean.Weight;
import com.syririo.linahu.alidriver.module.driver.info.dialog.ContinueTermDialog;
import com.syririo.linahu.alidriver.module.driver.info.dialog.InviteDriverDialog;
import com.syririo.linahu.alidriver.module.driver.info.dialog.SelectFireDateDialog;
import com.syririo.linahu.alidriver.module.driver.workrecord.WorkRecordActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.Response;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * One driver's detail, opened from the driver list with the driver id as an Integer extra: renew
 * the contract, dismiss, invite again and the work records.
 */
public class DriverInfoActivity extends BaseActivitySimple {
    TextView tvName;
    TextView tvPhone;
    TextView tvType;
    TextView tvContract;
    TextView tvInvite;
    /**
     * Read once in onCreate and reused by the detail request and by the work-record screen.
     */
    Integer driverId;
    /**
     * Null until the first detail load succeeds. The three action handlers return early while it
     * is null.
     */
    DriverInfo driverInfo;
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("司机详情")
                .setOnBackClickListener(v -> finish());
        driverId = IntentHelper.newBuilder(this).getExtra(Integer.class);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvType = findViewById(R.id.tvType);
        tvContract = findViewById(R.id.tvContract);
        tvInvite = findViewById(R.id.tvInvite);
        findViewById(R.id.tvContinue).setOnClickListener(this::onContinueClick);
        findViewById(R.id.tvFire).setOnClickListener(this::onFireClick);
        findViewById(R.id.tvWorkRecord).setOnClickListener(this::onWorkRecordClick);
        tvInvite.setOnClickListener(this::onInviteClick);
        loadDriver();
    }

    private void loadDriver() {
        JsonObject params = new JsonObject();
        // Posted as driverId from the intent. The actions below send driverInfo.getId() from the
        // loaded detail instead.
        params.addProperty("driverId", driverId);
        disposables.add(ApiClient.getApi().getDriverDetails(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<DriverInfo>() {
                    @Override
                    public void onNext(DriverInfo info) {
                        showDriver(info);
                    }
                }));
    }

    private void showDriver(DriverInfo info) {
        driverInfo = info;
        tvName.setText(info.getName());
        tvPhone.setText(info.getPhone());
        tvType.setText(info.getType());
        // Joins the contract begin and end values with " 至 " between them.
        tvContract.setText(info.getContractBegin() + " 至 " + info.getContractEnd());
        // The invite button is shown only when getIsInvited() returns 0, and any other value hides
        // it.
        tvInvite.setVisibility(info.getIsInvited() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onContinueClick(View view) {
        if (driverInfo == null) return;
        ContinueTermDialog dialog = new ContinueTermDialog(this);
        // The renewal dialog starts at the current contract end.
        dialog.setInitialDate(driverInfo.getContractEnd());
        // The dialog hands back the chosen date, which is sent as contractEndTime.
        dialog.setListener(date -> {
            JsonObject params = new JsonObject();
            params.addProperty("driverId", driverInfo.getId());
            params.addProperty("contractEndTime", date);
            submit(ApiClient.getApi().continueContract(AppSession.getToken(), params), dialog, "续约成功");
        });
        dialog.show();
    }

    private void onFireClick(View view) {
        if (driverInfo == null) return;
        SelectFireDateDialog dialog = new SelectFireDateDialog(this);
        // The dialog receives the whole driver detail, not just the id.
        dialog.setDriverInfo(driverInfo);
        // The chosen date is sent as dismissalTime.
        dialog.setListener(date -> {
            JsonObject params = new JsonObject();
            params.addProperty("driverId", driverInfo.getId());
            params.addProperty("dismissalTime", date);
            submit(ApiClient.getApi().dismissDriver(AppSession.getToken(), params), dialog, "已解除聘用");
        });
        dialog.show();
    }

    private void onInviteClick(View view) {
        if (driverInfo == null) return;
        // Each tap fetches the owner's tonnages again, and no dialog opens when the list comes
        // back empty.
        disposables.add(ApiClient.getApi().listOwnerEntryTonnage(AppSession.getToken(), new JsonObject())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Weight>>() {
                    @Override
                    public void onNext(List<Weight> weights) {
                        if (weights.isEmpty()) {
                            ToastUtil.show("暂无可选吨位");
                            return;
                        }
                        InviteDriverDialog dialog = new InviteDriverDialog(DriverInfoActivity.this);
                        dialog.setDriverInfo(driverInfo);
                        dialog.setWeights(weights);
                        // The dialog builds the invite params itself, and submit only sends them
                        // with the success message.
                        dialog.setInviteListener(params -> submit(
                                ApiClient.getApi().inviteDriver(AppSession.getToken(), params), dialog, "邀请已发送"));
                        dialog.show();
                    }
                }));
    }

    private void onWorkRecordClick(View view) {
        // Uses the intent's driver id, so this works even before the detail has loaded.
        IntentHelper.newBuilder(this)
                .putExtra(driverId)
                .setTargetActivity(WorkRecordActivity.class)
                .start();
    }

    /**
     * Sends one of the dialog actions; on success the dialog closes and the detail reloads.
     */
    private void submit(Observable<Response<String>> call, Dialog dialog, String message) {
        // The toast, the dismiss and the reload happen only on success, so a failed action leaves
        // the dialog open and the shown details unchanged.
        disposables.add(call
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        ToastUtil.show(message);
                        dialog.dismiss();
                        // The reload picks up the new contract end, dismissal or invite state
                        // through showDriver.
                        loadDriver();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending detail, tonnage and action requests so none calls back after
        // destruction.
        disposables.dispose();
    }
}
