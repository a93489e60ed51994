/*
 * Signs a user in with a mobile number and an SMS code. The starting Intent's JsonObject extra
 * supplies the mobile, which prefills the field, and the role, which is sent back unchanged.
 * Requesting a code goes through SwipeCaptchaActivity with type 1 under request code 222, and an
 * OK result with isOk true starts the countdown. Submitting posts mobile, code, role, push client
 * id and Android id to loginByCode. A User reply's token is stored in AppSession before
 * AppHelper2.loginAndRefresh runs with the shared disposables.
 */
package com.syririo.linahu.alidriver.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.DeviceUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class SafetyVerificationActivity extends BaseActivitySimple {
    @BindView(R.id.tvGetVerifyCode) TextView tvGetVerifyCode;
    @BindView(R.id.etMobile) EditText etMobile;
    @BindView(R.id.etYZCode) EditText etYZCode;
    @BindView(R.id.btnSubmit) Button btnSubmit;
    private CodeCountDownTimer timer;
    /**
     * Always this activity, set in initViews. It serves as the context for the timer, the push and
     * device ids and the loading calls.
     */
    BaseActivitySimple hostActivity;
    private CompositeDisposable disposables;
    private String mobile;
    /**
     * Replaced in initViews by the extra's "role" value, which is what submit sends.
     */
    private String role="驾驶员";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_verification);
        ButterKnife.bind(this);
        // initViews must run before bindListeners, so the timer, disposables and role exist before
        // any click can use them.
        initViews();
        bindListeners();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("安全验证").setBackListener(this::onBackClick);
        hostActivity = this;
        disposables = new CompositeDisposable();
        timer = new CodeCountDownTimer(60000, 1000, tvGetVerifyCode, hostActivity);
        // The extra must contain both "mobile" and "role", because getAsString is called directly
        // on each member that is read.
        JsonObject json = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        mobile = json.get("mobile").getAsString();
        role = json.get("role").getAsString();
        etMobile.setText(mobile);
    }

    private void onBackClick(View view) {
        finish();
    }

    public void bindListeners() {
        tvGetVerifyCode.setOnClickListener(this::onGetCodeClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onGetCodeClick(View view) {
        String phone = etMobile.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        // Type 1 marks a login request, against 0 on the registration screen. Request code 222
        // matches onActivityResult.
        bundle.putInt("type", 1);
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);

    }


    private void onSubmitClick(View view) {
        submit();
    }

    public void submit() {
        String phone = etMobile.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        String code = etYZCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile",phone);
        jsonObject.addProperty("code",code);
        jsonObject.addProperty("role",role);
        jsonObject.addProperty("cId", PushManager.getInstance().getClientid(hostActivity));
        jsonObject.addProperty("mach",DeviceUtils.getAndroidId(hostActivity));
        // Hidden again only in onError. On success control passes to loginAndRefresh.
        hostActivity.showLoading();
        Disposable disposable= ApiClient.getApi().loginByCode(jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleUser((User)o);
                    }
                    public void handleUser(User user) {
                        // The token is in AppSession before loginAndRefresh runs, so it is already
                        // there if that call reads it.
                        AppSession.setToken(user.getToken());
                        AppHelper2.loginAndRefresh(hostActivity,disposables,true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hostActivity.hideLoading();
                    }
                });
        disposables.add(disposable);

    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and disposing the subscriptions keeps late ticks and replies away
        // from the destroyed screen.
        timer.cancel();
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                // A missing isOk extra reads as false, so only an explicit success from the
                // captcha starts the countdown.
                boolean isOk = intent.getBooleanExtra("isOk", false);
                if (isOk) {
                    timer.start();
                }
            }
        }
    }



}
