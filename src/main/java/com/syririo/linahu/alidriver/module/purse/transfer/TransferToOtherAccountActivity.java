/*
 * Lets the user transfer money to another account whose payee name and account arrive as intent
 * extras; a positive "money" extra fixes the amount. Pressing Next first checks that a pay
 * password exists. It then requests coarse location permission, takes one location fix into the
 * shared addressInfo object and adds the IP address, and only after that validates the form. The
 * TYPE extra chooses the next step: type 0 opens the password dialog directly and submits through
 * submitTransferWithCode, type 1 checks a minimum of 1, looks up the fee and submits through
 * submitTransferToAccount, and any other type stops after the IP step. Network subscriptions share
 * one CompositeDisposable that onDestroy disposes, and a successful captcha result (request code
 * 222) starts the resend countdown.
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
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.login.SetPayPasswordActivity;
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
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class TransferToOtherAccountActivity extends BaseActivitySimple {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    /**
     * Route selector read from the TYPE extra: onIpReady picks the validation and submit path from
     * it, and onGetVerifyCodeClick picks the captcha type from it.
     */
    private int type;
    /**
     * The payee account and name come only from the intent extras; the fields show them, but the
     * request bodies use these two values, so text edited in etAccount or etRealName is not sent.
     */
    private String payeeAccount;
    private String payeeName;
    private CodeCountDownTimer countDownTimer;
    CompositeDisposable disposables;
    /**
     * A new dialog is assigned on each password prompt, and the submit observers dismiss whichever
     * one is current, on success and on error alike.
     */
    InputPasswordDialog passwordDialog;

    private LocationHelper locationHelper;
    /**
     * Shared request metadata: startLocation fills the location keys and onIpReady adds ip and
     * userFrom. The same object goes into every transfer body, and addProperty replaces a key that
     * is already present.
     */
    JsonObject addressInfo = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_other_account);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackListener(this::onBackClick).setTitle("转账");
        // Built once per screen. It is started only from onActivityResult after the captcha screen
        // reports success, and cancelled in onDestroy.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetVerifyCode, this);
        Bundle arguments = getIntent().getExtras();
        type = arguments.getInt("TYPE");
        payeeName = arguments.getString("name");
        payeeAccount = arguments.getString("account");
        // Bundle.getDouble yields 0.0 when the extra is absent, so only a positive preset fills
        // and locks the field; for example 25.5 shows as "25.5" and 100 as "100.0", because a
        // double is joined to an empty string.
        Double money = arguments.getDouble("money");
        if (money > 0) {
            etAmount.setText(money + "");
            etAmount.setFocusableInTouchMode(false);
            etAmount.setFocusable(false);
        }
        etRealName.setText(payeeName);
        etAccount.setText(payeeAccount);
        // Must exist before any request method runs, since each one adds its subscription here.
        disposables = new CompositeDisposable();
        btnNext.setOnClickListener(this::onNextClick);
        tvGetVerifyCode.setOnClickListener(this::onGetVerifyCodeClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View v) {
        // A flag of 0 means no pay password is set, so the user is offered the set-password screen
        // instead of continuing. Any other value starts the permission, location and IP chain that
        // ends in onIpReady.
        if (AppSession.getUser().getIsSetPayPassword() == 0) {
            ConfirmDialog cd = new ConfirmDialog(this, "去设置", "取消", false);
            cd.setInfo(getString(R.string.no_pay_passsword_tip));
            cd.setListener(TransferToOtherAccountActivity::onSetPasswordClick);
            cd.show();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Static because it uses nothing from the activity; only a click on the tvSure view opens
     * SetPayPasswordActivity, and any other view id does nothing in this listener.
     */
    private static void onSetPasswordClick(View clickView) {
        if (clickView.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(SetPayPasswordActivity.class);
        }
    }


    private void onGetVerifyCodeClick(View view) {
        String mobile = AppSession.getUser().getMobile();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // The captcha type is 8 for type-1 transfers and 9 for every other type; onActivityResult
        // checks request code 222 before starting the countdown.
        bundle.putInt("type", type == 1 ? 8 : 9);
        ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);
    }

    /**
     * Type-1 validation, reached from onIpReady after location and IP are gathered, so a missing
     * code or amount is reported only after that round trip. The checks run as code, then parsing,
     * then the minimum: 0.5 is refused, while 1 or more goes on to the fee request.
     */
    public void validateAndFetchFee() {
        String yz = etYZCode.getText().toString().trim();
        if (yz.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        Double amount = readAmount();
        if (amount == null) {
            return;
        }
        if (amount < 1) {
            ToastUtil.show("转账金额不能低于1元");
            return;
        }
        fetchFeeAndShowPasswordDialog(amount, yz);
    }

    /**
     * The typed amount, or null after asking for one: empty input and text that is not a number,
     * such as ".", are rejected alike.
     */
    private Double readAmount() {
        String amountStr = etAmount.getText().toString().trim();
        if (amountStr.isEmpty()) {
            ToastUtil.show("请输入转账金额");
            return null;
        }
        try {
            return Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入转账金额");
            return null;
        }
    }

    /**
     * Sends the type-1 body. On success it hides loading, posts "transferWithOtherAccountSuccess"
     * on EventBus, dismisses the password dialog and closes the screen. On error the base
     * observer's onError runs first, then loading and the dialog are cleared, so the user must
     * press Next again.
     */
    public void submitTransferToAccount(JsonObject params) {
        showLoading();
        Disposable disposable = ApiClient.getApi().transferToAccount(AppSession.getToken(), params)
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

    /**
     * Asks the server for the fee on this amount and then shows the password dialog with that fee.
     * The captcha is captured here and later placed into the body built when the password is
     * complete.
     */
    public void fetchFeeAndShowPasswordDialog(double amount, String captcha) {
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
                        hideLoading();
                        // Each fee lookup builds a new dialog and stores it in the field that the
                        // submit observer later dismisses.
                        passwordDialog = new InputPasswordDialog(
                                TransferToOtherAccountActivity.this,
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
                                    params.addProperty("payee_account", payeeAccount);
                                    params.addProperty("payee_name", payeeName);
                                    params.addProperty("captcha", captcha);
                                    String pwdEncrypt = AppHelper.encryptPassword(Md5Util.md5(pwd), TransferToOtherAccountActivity.this);
                                    params.addProperty("pay_password", pwdEncrypt);
                                    // Carries the current contents of addressInfo, filled by the
                                    // location and IP steps before validation.
                                    params.add("addressInfo", addressInfo);
                                    submitTransferToAccount(params);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideLoading();
                                    ToastUtil.show(e.getMessage());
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
    }


    /**
     * Type-0 path. Unlike validateAndFetchFee, it has no minimum-amount check and no fee step. It
     * also sends no "payee_name" and posts a different success event (see submitTransferWithCode).
     */
    public void showTransferPasswordDialog() {
        String captcha = etYZCode.getText().toString().trim();
        if (captcha.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        Double amount = readAmount();
        if (amount == null) {
            return;
        }
        // This path skips setShowProcedures and setProceduresMoney because no fee is looked up.
        passwordDialog = new InputPasswordDialog(
                TransferToOtherAccountActivity.this,
                "转账金额",
                amount
        );
        passwordDialog.setCallback(new InputPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(double transferAmount, String pwd) {
                try {
                    JsonObject params = new JsonObject();
                    params.addProperty("money", transferAmount + "");
                    params.addProperty("payee_account", payeeAccount);
                    // Uses the same hashing and encryption as the type-1 path; the captcha and
                    // addressInfo are added after the password.
                    String pwdEncrypt = AppHelper.encryptPassword(Md5Util.md5(pwd), TransferToOtherAccountActivity.this);
                    params.addProperty("pay_password", pwdEncrypt);
                    params.addProperty("captcha", captcha);
                    params.add("addressInfo", addressInfo);
                    submitTransferWithCode(params);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    ToastUtil.show(e.getMessage());
                }
            }
        });
        passwordDialog.show();
    }

    /**
     * Calls the same transferToAccount endpoint with the same success and error handling as
     * submitTransferToAccount, so listeners can tell the two paths apart only by the event string.
     */
    public void submitTransferWithCode(JsonObject params) {
        showLoading();
        Disposable disposable = ApiClient.getApi().transferToAccount(AppSession.getToken(), params)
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
                        EventBus.getDefault().post(new MessageEvent("transferSuccess"));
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
    protected void onDestroy() {
        super.onDestroy();
        // This disposes of pending network calls and releases the timer and the location helper.
        disposables.dispose();
        countDownTimer.cancel();
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 222 whose isOk extra is true starts the countdown;
        // a cancelled captcha or a false flag leaves the resend control unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                boolean isOK = data.getBooleanExtra("isOk", false);
                if (isOK) {
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * Second step of the Next chain, called whether or not the location fix succeeded.
     */
    public void fetchIpAddress() {
        IpFetcher.fetch(this::onIpReady);
    }

    /**
     * Last step of the chain. It closes the loading shown by startLocation, records the IP and a
     * fixed userFrom of 6, then dispatches on type. A type other than 0 or 1 ends here with
     * nothing further shown.
     */
    private void onIpReady(String ip) {
        hideLoading();
        addressInfo.addProperty("ip", ip);
        addressInfo.addProperty("userFrom", 6);
        if (type == 0) {
            showTransferPasswordDialog();
        } else if (type == 1) {
            validateAndFetchFee();
        }
    }

    /**
     * Shows a loading indicator that stays up until onIpReady hides it. The helper is created on
     * the first call and reused after that, and the callback stops location after a result, so one
     * fix leads to one IP lookup.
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
                // On success the coordinates and the AMapLocation province, city, district and
                // address are written into addressInfo. On failure nothing is written, and the
                // flow still continues to the IP lookup.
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
     * shows a toast pointing to the settings, and the transfer goes no further.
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
