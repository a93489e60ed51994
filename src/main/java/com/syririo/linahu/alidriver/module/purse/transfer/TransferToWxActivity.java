/*
 * Sends a transfer to a WeChat user. At start, the "code" extra is exchanged for WxUserInfo: its
 * nickname fills the screen and its openid is later sent as the payee. Pressing Next requests
 * coarse location permission, takes one location fix into addressInfo and adds the IP address. It
 * then validates the captcha and amount, looks up the fee and shows the password dialog, and
 * completing the dialog submits to transferToWx. There is no pay-password check, and all
 * subscriptions go into disposables, which onDestroy releases along with the countdown and the
 * location helper.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.ProceduresMoney;
import com.syririo.linahu.alidriver.bean.WxUserInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.InputPasswordDialog;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;

public class TransferToWxActivity extends BaseActivitySimple {

    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    /**
     * Taken from the launching intent and used only for the getWxUserInfo request.
     */
    private String code;
    /**
     * Null until fetchWxUserInfo succeeds; its openid becomes the open_id field of the transfer
     * body.
     */
    private WxUserInfo wxUserInfo;
    private CodeCountDownTimer countDownTimer;
    private CompositeDisposable disposables;
    /**
     * Assigned by each fee lookup and dismissed by submitWxTransfer on success and on error.
     */
    InputPasswordDialog passwordDialog;

    private LocationHelper locationHelper;
    /**
     * Shared request metadata: startLocation fills the location keys, onIpReady adds ip and
     * userFrom, and the object is added to every transfer body.
     */
    JsonObject addressInfo = new JsonObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_wx);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("微信转账").setBackListener(this::onBackClick);
        // Created before fetchWxUserInfo runs, since that request adds its subscription here right
        // away.
        disposables = new CompositeDisposable();
        code = getIntent().getExtras().getString("code");
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000,
                tvGetVerifyCode, this);
        fetchWxUserInfo();
        tvGetVerifyCode.setOnClickListener(this::onGetVerifyCodeClick);
        btnNext.setOnClickListener(this::onNextClick);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onGetVerifyCodeClick(View v) {
        String account = AppSession.getUser().getMobile();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", account);
        // Captcha type 10 is fixed for this screen; onActivityResult matches request code 222.
        bundle.putInt("type", 10);
        ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);
    }

    private void onNextClick(View v) {
        // Goes straight to the permission, location and IP chain, which ends in onIpReady.
        requestLocationPermission();
    }

    /**
     * Runs once, from initViews. The nickname shows as empty when the server gives none, and the
     * real-name field is prefilled from the session user's name. The user can edit that field, and
     * its text at submit time becomes payee_name.
     */
    public void fetchWxUserInfo() {
        showLoading();
        Disposable disposable = ApiClient.getApi().getWxUserInfo(AppSession.getToken(), code)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUserInfoLoaded((WxUserInfo) o);
                    }

                    public void onUserInfoLoaded(WxUserInfo wx) {
                        TransferToWxActivity.this.hideLoading();
                        wxUserInfo = wx;
                        etNickName.setText(wx.getNickname() == null ? "" : wx.getNickname());
                        etRealName.setText(AppSession.getUser().getUserName());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * There is no minimum-amount check here, unlike the type-1 path on the other screen.
     * Non-numeric text is rejected with a prompt before the fee lookup.
     */
    public void validateAndFetchFee() {
        // Reached from onIpReady, so these checks run only after location and IP are gathered, and
        // each failure returns before any network call.
        String yz = etYZCode.getText().toString().trim();
        if (yz.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        String amountStr = etAmount.getText().toString().trim();
        if (amountStr.isEmpty()) {
            ToastUtil.show("请输入转账金额");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入转账金额");
            return;
        }
        fetchFeeAndShowPasswordDialog(amount, yz);
    }

    /**
     * On success it hides loading, posts "transferWithOtherAccountSuccess" (the same string the
     * other screen's type-1 path posts), dismisses the dialog and closes. On error, after the base
     * observer's onError, loading and the dialog are cleared and the screen stays open.
     */
    public void submitWxTransfer(JsonObject params) {
        showLoading();
        Disposable disposable = ApiClient.getApi().transferToWx(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTransferSuccess((String) o);
                    }

                    public void onTransferSuccess(String result) {
                        hideLoading();
                        ToastUtil.show("转账成功");
                        EventBus.getDefault().post(new MessageEvent("transferWithOtherAccountSuccess"));
                        passwordDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                        passwordDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 222 whose isOk extra is true starts the resend
        // countdown.
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                boolean isOK = data.getBooleanExtra("isOk", false);
                if (isOK) {
                    countDownTimer.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the info, fee and transfer requests still in flight, stops the countdown and
        // releases the location helper if Next ever created it.
        disposables.dispose();
        countDownTimer.cancel();
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }
    }

    /**
     * The outer try covers building and subscribing the fee request and shows a generic failure
     * toast if that throws. Otherwise loading stays up until the fee arrives or the request
     * errors.
     */
    public void fetchFeeAndShowPasswordDialog(double amount, String captcha) {
        try {
            showLoading();
            Disposable disposable = ApiClient.getApi().getProceduresMoney(AppSession.getToken(), amount)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver() {
                        @Override
                        public void onNext(Object o) {
                            onFeeLoaded((ProceduresMoney) o);
                        }

                        public void onFeeLoaded(ProceduresMoney proceduresMoney) {
                            TransferToWxActivity.this.hideLoading();
                            passwordDialog = new InputPasswordDialog(
                                    TransferToWxActivity.this,
                                    "转账金额",
                                    amount
                            );
                            passwordDialog.setShowProcedures(true);
                            passwordDialog.setProceduresMoney(proceduresMoney.getProcedures_money());
                            passwordDialog.setCallback(new InputPasswordDialog.OnPasswordCompleteListener() {
                                @Override
                                public void onPasswordComplete(double transferAmount, String pwd) {
                                    try {
                                        JsonObject params = new JsonObject();
                                        params.addProperty("money", transferAmount + "");
                                        params.addProperty("open_id", wxUserInfo.getOpenid());
                                        params.addProperty("payee_name", etRealName.getText().toString().trim());
                                        params.addProperty("captcha", captcha);
                                        String pwdEncrypt = AppHelper.encryptPassword(Md5Util.md5(pwd),
                                                TransferToWxActivity.this);
                                        params.addProperty("pay_password", pwdEncrypt);
                                        params.add("addressInfo", addressInfo);
                                        submitWxTransfer(params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.show("转账失败");
                                    }
                                }
                            });
                            passwordDialog.show();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            hideLoading();
                        }
                    });
            disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("转账失败");
        }

    }

    public void fetchIpAddress() {
        IpFetcher.fetch(this::onIpReady);
    }

    /**
     * Last step of the Next chain: it records the IP and a fixed userFrom of 6 in addressInfo,
     * then always moves on to validation.
     */
    private void onIpReady(String ip) {
        hideLoading(); //关闭loading
        addressInfo.addProperty("ip", ip);
        addressInfo.addProperty("userFrom", 6);
        validateAndFetchFee();
    }

    /**
     * Shows a loading indicator that onIpReady hides. The helper is created on the first call and
     * reused after that, and location is stopped after a result, so one fix leads to one IP
     * lookup.
     */
    public void startLocation() {
        showLoading();
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.initLocation();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double longitude, double latitude, AMapLocation amapLocation, boolean isSucdess, String address) {
                // Only a successful fix writes coordinates, province, city, district and address
                // into addressInfo; both branches continue to the IP lookup.
                if (isSucdess) {
                    Log.e("--->", "longitude" + longitude + "\n"
                            + "latitude" + latitude + "\n"
                            + "isSucdess" + isSucdess + "\n"
                            + "address" + address);
                    Log.e("--->", amapLocation.getProvince() + "\n"
                            + amapLocation.getCity() + "\n"
                            + amapLocation.getDistrict());
                    addressInfo.addProperty("longitude", longitude);
                    addressInfo.addProperty("latitude", latitude);
                    addressInfo.addProperty("prov", amapLocation.getProvince());
                    addressInfo.addProperty("city", amapLocation.getCity());
                    addressInfo.addProperty("area", amapLocation.getDistrict());
                    addressInfo.addProperty("address", amapLocation.getAddress());

                    fetchIpAddress();
                } else {
                    fetchIpAddress();
                }
                locationHelper.stopLocation();
            }
        });
    }


    /**
     * Requests coarse location through RxPermissions. A grant starts the location step; a refusal
     * shows a toast pointing to the settings, and the transfer stops there.
     */
    public void requestLocationPermission() {
        com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is the grant result for the single permission
                        // requested.
                        handlePermissionResult((boolean) o);
                    }


                    public void handlePermissionResult(boolean isOk) {
                        if (isOk) {
                            startLocation();
                        } else {
                            ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
