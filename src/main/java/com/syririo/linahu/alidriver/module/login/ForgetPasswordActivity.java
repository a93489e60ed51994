/*
 * Resets or changes the account password through phone verification. The mode extra read in
 * initView sets the title and whether the phone field can be edited. In modify mode with a session
 * token, the phone is filled from the current user. Requesting a code opens a swipe captcha for a
 * result, and only an ok answer from it starts the countdown on the code button. Submitting checks
 * all fields, then sends the phone, the code and the processed password to the reset API, and
 * closes on success.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class ForgetPasswordActivity extends BaseActivitySimple {
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    // collects the request subscriptions, released in onDestroy
    private CompositeDisposable disposables;
    /**
     * Started only from onActivityResult after a passed captcha, and cancelled in onDestroy.
     */
    private CodeCountDownTimer verifyCodeTimer;
    /**
     * A default that initView replaces with the extra from the launching intent.
     */
    private String mode = "forget";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        disposables = new CompositeDisposable();
        // Any mode other than forget gets the modify title and a phone field that cannot take
        // focus.
        mode=IntentHelper.newBuilder(this).getExtra(String.class);
        String title="";
        if(mode.equals("forget")) {
              title="忘记密码";
            etMobile.setFocusable(true);
           etMobile.setFocusableInTouchMode(true);
        }
        else{
             title="修改密码";
             etMobile.setFocusable(false);
             etMobile.setFocusableInTouchMode(false);
        }
        ToolBarHelper.ToolBar toolBarHepler = ToolBarHelper.create(getWindow().getDecorView());
        toolBarHepler.setOnBackClickListener(view -> {
            onBackClick(view);
        }).setTitle(title);

        verifyCodeTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetVerifyCode, this);
        tvGetVerifyCode.setOnClickListener(view -> {
            onVerifyCodeClick(view);
        });

        btnSubmit.setOnClickListener(view -> {
            onSubmitClick(view);
        });

        // The phone is prefilled only in modify mode and only while a session token is present.
        if(mode.equals("modify")&&AppSession.getToken()!=null){
            etMobile.setText(AppSession.getUser().getMobile());
        }

    }

    private void onBackClick(View view) {
        finish();
    }


    private void onVerifyCodeClick(View view) {
        // The phone must be non-empty and pass RegexUtils.isMobileExact before the captcha opens.
        // The captcha screen receives the phone and type 3, and it answers under request code 222,
        // which onActivityResult checks.
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putInt("type", 3);
        ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);
    }

    private void onSubmitClick(View view) {
        submitNewPassword();
    }

    /**
     * Checks the fields in order and stops with a toast at the first failure: phone present, code
     * present, password present, password passing AppHelper.isValidPassword, confirmation present,
     * both entries equal. Entries are trimmed first, so leading and trailing spaces never become
     * part of the password.
     */
    public void submitNewPassword() {

        try {
            String mobile = etMobile.getText().toString().trim();
            if (mobile.isEmpty()) {
                ToastUtil.show("请输入手机号码");
                return;
            }

            String code = etYZCode.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtil.show("请输入验证码");
                return;
            }
            String newPassword = etPassword.getText().toString().trim();
            if (newPassword.isEmpty()) {
                ToastUtil.show("请输入密码");
                return;
            }

            if (!AppHelper.isValidPassword(newPassword)) {
                ToastUtil.show("密码为6-12为数字和字母组合");
                return;
            }
            String newPassword2 = etPassword2.getText().toString().trim();
            if (newPassword2.isEmpty()) {
                ToastUtil.show("请再次输入密码");
                return;
            }
            if (!newPassword.equals(newPassword2)) {
                ToastUtil.show("两次输入的密码不一致");
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", mobile);
            jsonObject.addProperty("code", code);
            // The password is MD5-hashed by Md5Util, and the body carries the result of
            // AppHelper.encryptPassword applied to that hash, never the typed text.
            jsonObject.addProperty("password", AppHelper.encryptPassword(Md5Util.md5(newPassword), this));
            showLoading();
            Disposable disposable = ApiClient.getApi().resetPassword(jsonObject).compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver<String>() {
                        @Override
                        public void onNext(String o) {
                            hideLoading();
                            ToastUtil.show("修改成功");
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideLoading();

                        }
                    });
            disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests and the countdown, so neither updates this screen after it is
        // destroyed.
        disposables.dispose();
        verifyCodeTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 222 whose isOk extra is true starts the countdown.
        // Any other answer leaves the code button as it is.
        if (resultCode == RESULT_OK && requestCode == 222) {
            boolean ok = data.getBooleanExtra("isOk", false);
            if (ok) {
                verifyCodeTimer.start();
            }
        }
    }
}
