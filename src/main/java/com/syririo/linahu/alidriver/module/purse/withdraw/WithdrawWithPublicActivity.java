/*
 * Collects a company bank account and an SMS verification code for withdrawing the amount chosen
 * in WithdrawActivity, then submits after a fee preview and pay-password entry. The account fields
 * are prefilled from getBankAccount and can be replaced by an account picked in
 * BankAccountHistoryActivity. Submitting runs a fixed chain: location permission, a location fix
 * written into addressParams, an IP lookup, form validation, a fee query, the password dialog and
 * finally withdrawWithPublic. requestParams and addressParams are shared fields filled along that
 * chain, and a successful submit posts the event that also closes WithdrawActivity.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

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
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.bean.ProceduresMoney;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.InputPasswordDialog;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;

public class WithdrawWithPublicActivity extends BaseActivitySimple {


    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankAccount)
    EditText etBankAccount;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.tvToHistory)
    TextView tvToHistory;
    @BindView(R.id.tvWithdrawAmount)
    TextView tvWithdrawAmount;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvName)
    TextView tvName;

    CompositeDisposable disposables;

    /**
     * Counts down 60 s in 1 s ticks on tvGetVerifyCode; it is started only after the captcha
     * screen reports success.
     */
    private CodeCountDownTimer verifyCodeTimer;
    /**
     * Amount passed in by WithdrawActivity; it is sent as "money" and used for the fee query and
     * the password dialog.
     */
    double amount;

    /**
     * Created anew for each fee response; submitWithdraw dismisses it on both outcomes, and the
     * password callback is the only caller of submitWithdraw, so the dialog exists by then.
     */
    InputPasswordDialog passwordDialog;
    /**
     * Built fresh by each validateAndWithdraw call; the password callback adds pay_password to it
     * before submitWithdraw sends it.
     */
    JsonObject requestParams;
    /**
     * Latest loaded or picked account; the request itself is built from the text fields, not from
     * this object.
     */
    BankAccount bankAccount;

    private LocationHelper locationHelper;
    /**
     * One object for the whole activity life, sent as "addressInfo". Location fields from an
     * earlier successful fix stay when a later fix fails, while ip and userFrom are written on
     * every attempt.
     */
    JsonObject addressParams = new JsonObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_with_public);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();
        // Needs tvGetVerifyCode already bound, so it comes after ButterKnife.bind.
        verifyCodeTimer = new CodeCountDownTimer(60000, 1000, tvGetVerifyCode, this);
        initViews();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("提现")
                .setBackListener(this::onBackClick);
        // Reads the double put by WithdrawActivity.onNextClick.
        amount = IntentHelper.newBuilder(this).getExtra(Double.class);
        tvWithdrawAmount.setText(AppHelper.formatTwoDecimals(amount));
        loadBankAccount();
        btnSubmit.setOnClickListener(this::onSubmitClick);
        tvToHistory.setOnClickListener(this::onHistoryClick);
        tvGetVerifyCode.setOnClickListener(this::onGetCodeClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // Submit does not validate directly; the permission request starts the chain that ends in
        // validateAndWithdraw.
        requestLocationPermission();
    }

    private void onHistoryClick(View view) {
        // Request code 99; onActivityResult recognises the answer by result code 99 alone.
        IntentHelper.newBuilder(this)
                .setTargetActivity(BankAccountHistoryActivity.class)
                .startForResult(99);
    }

    private void onGetCodeClick(View view) {
        String mobile = AppSession.getUser().getMobile();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putInt("type", 5);
        // Request code 222 matches the captcha branch of onActivityResult; the mobile number comes
        // from the logged-in user.
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);
    }

    /**
     * Sends requestParams as built by validateAndWithdraw plus the pay_password added by the
     * password callback. The password dialog is dismissed on both success and error.
     */
    public void submitWithdraw() {
        showLoadingDialog();
        Disposable disposable = ApiClient.getApi().withdrawWithPublic(AppSession.getToken(), requestParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onWithdrawSuccess((String) o);
                    }

                    public void onWithdrawSuccess(String msg) {
                        hideLoadingDialog();
                        ToastUtil.show("提交成功");
                        // The exact string must match the check in WithdrawActivity.onEvent, which
                        // finishes that screen as well.
                        EventBus.getDefault().post(new MessageEvent("withdrawWithPublicSuccess"));
                        passwordDialog.dismiss();
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        passwordDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Runs from onIpFetched. It checks the four text fields in order and stops at the first empty
     * one with its own toast, so one failed attempt shows one message.
     */
    public void validateAndWithdraw(double withdrawAmount) {
        String companyName = this.etName.getText().toString().trim();
        if (companyName.isEmpty()) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        String bankAccountText = this.etBankAccount.getText().toString().trim();
        if (bankAccountText.isEmpty()) {
            ToastUtil.show("请输入银行账户");
            return;
        }
        String bankName = this.etBankName.getText().toString().trim();
        if (bankName.isEmpty()) {
            ToastUtil.show("请输入开户银行");
            return;
        }
        String captcha = this.etYZCode.getText().toString().trim();
        if (captcha.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // A new object per attempt, so a pay_password from an earlier attempt is not carried into
        // this one.
        requestParams = new JsonObject();
        requestParams.addProperty("money", amount);
        requestParams.addProperty("company_name", companyName);
        // The card number is the typed etBankAccount text, without the spaces that the loaded
        // account's number is shown with.
        requestParams.addProperty("card_number", bankAccountText.replace(" ", ""));
        requestParams.addProperty("bank_name", bankName);
        requestParams.addProperty("captcha", captcha);
        // Embeds addressParams as filled by the location and IP steps of the current chain.
        requestParams.add("addressInfo", addressParams);

        showLoadingDialog();
        showLoadingDialog();
        // Asks for the fee on this amount before any password is taken; the dialog then shows the
        // fee from the response.
        Disposable disposable = ApiClient.getApi().getProceduresMoney(AppSession.getToken(), withdrawAmount)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onProceduresLoaded((ProceduresMoney) o);
                    }

                    public void onProceduresLoaded(ProceduresMoney proceduresMoney) {
                        hideLoadingDialog();
                        passwordDialog = new InputPasswordDialog(WithdrawWithPublicActivity.this, "账户余额提现", withdrawAmount);
                        passwordDialog.setShowProcedures(true);
                        passwordDialog.setThirdPartyFee(true);
                        passwordDialog.setProceduresMoney(proceduresMoney.getProcedures_money());
                        passwordDialog.setCallback(new InputPasswordDialog.OnPasswordCompleteListener() {
                            @Override
                            public void onPasswordComplete(double amount, String password) {
                                try {
                                    // The password is MD5-hashed and then passed through
                                    // encryptPassword with this activity as context; any exception
                                    // there shows its message instead of submitting.
                                    requestParams.addProperty("pay_password", AppHelper.encryptPassword(Md5Util.md5(password), WithdrawWithPublicActivity.this));
                                    submitWithdraw();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideLoadingDialog();
                                    ToastUtil.show(e.getMessage());
                                }
                            }
                        });
                        passwordDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Fills the three account fields from the server's saved account, with the full-screen loading
     * state until it answers; errors choose the no-network or general error view.
     */
    public void loadBankAccount() {
        showLoading();
        Disposable disposable = ApiClient.getApi().getBankAccount(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onBankAccountLoaded((BankAccount) o);
                    }

                    public void onBankAccountLoaded(BankAccount bankAccount) {
                        WithdrawWithPublicActivity.this.bankAccount = bankAccount;
                        showContent();
                        etName.setText(bankAccount.getUser_name());
                        // The loaded account is shown with formatBankNumber spacing, while a
                        // picked history account is shown with getBank_number as it is.
                        etBankAccount.setText(bankAccount.formatBankNumber());
                        etBankName.setText(bankAccount.getBank_name());

                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            showNetworkError();
                        } else {
                            showError();
                        }
                    }
                });
        disposables.add(disposable);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and 99 is what BankAccountHistoryActivity sets on
        // confirm; the account arrives as JSON under "bankInfo".
        if(resultCode==99){
            String json = data.getStringExtra("bankInfo");
            BankAccount bankAccount = GsonHelper.fromJson(json, BankAccount.class);
            // the chosen account's number fills the account field, whose text gets submitted
            this.bankAccount = bankAccount;
            etName.setText(bankAccount.getUser_name());
            etBankName.setText(bankAccount.getBank_name());
            etBankAccount.setText(bankAccount.getBank_number());
        }

        // Captcha result: the countdown starts only for RESULT_OK with isOk true; any other answer
        // leaves the button as it is.
        if (resultCode == RESULT_OK && requestCode == 222) {
            boolean isOk = data.getBooleanExtra("isOk", false);
            if (isOk) {
                verifyCodeTimer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests but leaves the container usable, unlike dispose.
        disposables.clear();
        verifyCodeTimer.cancel();
        // The helper exists only once a submit has reached startLocation.
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }
        super.onDestroy();
    }

    public void showLoading() {
        multiple_status_view.showLoading();
    }

    public void showContent() {
        multiple_status_view.showContent();
    }

    public void showNetworkError() {
        multiple_status_view.showNoNetwork();
    }

    public void showError() {
        multiple_status_view.showError();
    }


    public void fetchIp() {
        IpFetcher.fetch(this::onIpFetched);
    }

    /**
     * Hides the loading dialog opened by startLocation, records the IP with userFrom 6, then runs
     * validation on the stored amount.
     */
    private void onIpFetched(String ip) {
        hideLoadingDialog();
        addressParams.addProperty("ip", ip);
        addressParams.addProperty("userFrom", 6);
        validateAndWithdraw(amount);
    }

    /**
     * Shows the loading dialog that onIpFetched later hides and reuses one LocationHelper across
     * submits. It continues to fetchIp whether or not the fix succeeded, so a failed fix still
     * submits, just without new location fields from this attempt.
     */
    public void startLocation() {
        showLoadingDialog();
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.initLocation();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double longitude, double latitude, AMapLocation aMapLocation, boolean isSucdess, String address) {
                if (isSucdess) {
                    Log.e("--->", "longitude" + longitude + "\nlatitude" + latitude + "\nisSucdess" + isSucdess + "\naddress" + address);
                    Log.e("--->", aMapLocation.getProvince() + "\n" + aMapLocation.getCity() + "\n" + aMapLocation.getDistrict());
                    addressParams.addProperty("longitude", longitude);
                    addressParams.addProperty("latitude", latitude);
                    addressParams.addProperty("prov", aMapLocation.getProvince());
                    addressParams.addProperty("city", aMapLocation.getCity());
                    addressParams.addProperty("area", aMapLocation.getDistrict());
                    addressParams.addProperty("address", aMapLocation.getAddress());
                    fetchIp();
                } else {
                    fetchIp();
                }
                // Location updates are stopped after each result has been handed to fetchIp.
                locationHelper.stopLocation();
            }
        });
    }

    public void requestLocationPermission() {
        // Only coarse location is requested. When it is denied, a toast explains and the chain
        // stops there; no loading dialog is open yet, since startLocation shows it.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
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
