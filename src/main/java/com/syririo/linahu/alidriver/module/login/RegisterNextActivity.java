/*
 * Runs the registration screen: it takes a mobile number, an SMS code and a password entered
 * twice, and sends them only after the agreement box is ticked. Tapping the code link first checks
 * the number, then opens SwipeCaptchaActivity with type 0 under request code 222. The countdown on
 * that link starts only when that screen returns OK with isOk true. doRegister checks the fields
 * in screen order, stops at the first problem with a toast, and then posts the request. A User
 * reply's token goes to AppHelper2.loginAndFinish. The timer and the shared CompositeDisposable
 * are released in onDestroy.
 */
package com.syririo.linahu.alidriver.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.DeviceUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class RegisterNextActivity extends BaseActivitySimple {

    @BindView(R.id.btnRegister) Button btnRegister;
    @BindView(R.id.etMobile) EditText etMobile;
    @BindView(R.id.etYZCode) EditText etYZCode;
    @BindView(R.id.tvGetVerifyCode) TextView tvGetVerifyCode;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.etPassword2) EditText etPassword2;
    @BindView(R.id.tvAgreement) TextView tvAgreement;
    @BindView(R.id.cb_check) CheckBox cb_check;
    /**
     * Built in initViews against tvGetVerifyCode with a 60000 ms span and a 1000 ms step. It is
     * started only from onActivityResult and cancelled in onDestroy.
     */
    private CodeCountDownTimer timer;
    /**
     * Receives each register subscription and is also passed to AppHelper2.loginAndFinish.
     * Anything added to it by either is therefore disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        ButterKnife.bind(this);
        // Created before initViews wires the click listeners, so doRegister never meets a null
        // container.
        disposables = new CompositeDisposable();
        initViews();
    }


    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView()).setBackListener(this::onBackClick).setTitle("注册");
        timer = new CodeCountDownTimer(60000, 1000, tvGetVerifyCode, this);
        btnRegister.setOnClickListener(this::onRegisterClick);
        tvGetVerifyCode.setOnClickListener(this::onVerifyCodeClick);
        // Both link strings are coloured and made clickable over their full length, from 0 to
        // length(). A tap anywhere in either string opens WebViewActivity with a "title" extra and
        // a "link" extra.
        SpannableString agreementText = new SpannableString(getResources().getString(R.string.tajian_agreement));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));
        agreementText.setSpan(colorSpan, 0, agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterNextActivity.this, WebViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", "注册与使用协议");
                extras.putString("link", AppConfig.USER_AGREEMENT);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }, 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyText = new SpannableString(getResources().getString(R.string.tajian_privacy_agreement));

        // The same ForegroundColorSpan instance is set again here, so both links share one theme
        // colour.
        privacyText.setSpan(colorSpan, 0, privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterNextActivity.this, WebViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", "隐私声明");
                extras.putString("link", AppConfig.PRIVACY_URL);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }, 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The plain prompt is set first and the two span strings are appended after it, so only
        // the appended parts react to taps.
        tvAgreement.setText("我已阅读并同意以下协议");
        tvAgreement.append(agreementText);
        tvAgreement.append(privacyText);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // neither document would open.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        context = this;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRegisterClick(View view) {
        // Only a ticked box reaches doRegister. Otherwise the toast names the agreement using the
        // same string resource as the link text.
        if (cb_check.isChecked()) {
            doRegister();
        }else {
            ToastUtil.show("您还没同意"+getResources().getString(R.string.tajian_agreement));
        }
    }

    private void onVerifyCodeClick(View view) {
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }

        // An empty number was already rejected above, so this branch only reports a non-empty
        // value that RegexUtils.isMobileExact refuses.
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // Type 0 marks this as a registration request; SafetyVerificationActivity sends 1 to the
        // same captcha screen. Request code 222 must match the check in onActivityResult.
        bundle.putInt("type", 0);
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class, 222);
    }

    public void doRegister() {
        // Any exception raised while reading fields, preparing the password or building the
        // request lands in the catch below. That catch hides the loader and toasts the message.
        try {


            String mobile = etMobile.getText().toString().trim();
            if (mobile.isEmpty()) {
                ToastUtil.show("请输入手机号码");
                return;
            }

            if (!RegexUtils.isMobileExact(mobile)) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }

            String yzCode = etYZCode.getText().toString().trim();
            if (yzCode.isEmpty()) {
                ToastUtil.show("请输入验证码");
                return;
            }

            String password = etPassword.getText().toString().trim();
            if (password.isEmpty()) {
                ToastUtil.show("请输入密码");
                return;
            }
            // The rule itself lives in AppHelper.isValidPassword; the toast only describes it to
            // the user.
            if (!AppHelper.isValidPassword(password)) {
                ToastUtil.show("密码为6-12为数字和字母组合");
                return;
            }
            String password2 = etPassword2.getText().toString().trim();
            if (password2.isEmpty()) {
                ToastUtil.show("请再次输入密码");
                return;
            }
            // Both entries were trimmed above, so "abc123 " and "abc123" count as equal here.
            if (!password.equals(password2)) {
                ToastUtil.show("两次输入的密码不一致");
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile",mobile);
            jsonObject.addProperty("code",yzCode);
            // RegisterActivity hands on its chosen row (1 the car owner); the other entries hand on none.
            jsonObject.addProperty("role", Integer.valueOf(1).equals(IntentHelper.newBuilder(this).getExtra(Integer.class)) ? "车主" : "驾驶员");
            // The JSON never holds the typed text. It is run through Md5Util.md5 first, and that
            // digest is passed to AppHelper.encryptPassword.
            jsonObject.addProperty("password", AppHelper.encryptPassword(Md5Util.md5(password),this));
            // cId is the push client id and mach is the Android id, both read from this activity's
            // context.
            jsonObject.addProperty("cId", PushManager.getInstance().getClientid(this));
            jsonObject.addProperty("mach",DeviceUtils.getAndroidId(this));

            // Shown before subscribing. It is hidden in onError and in the catch block; on success
            // the screen is handed to loginAndFinish.
            showLoading();

            // The reply passes through ResponseTransformer.handleResult and the scheduler
            // transformer before reaching the observer, whose onNext casts the item to User.
            Disposable disposable = ApiClient.getApi().register(jsonObject)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver(){
                        @Override
                        public void onNext(Object o) {
                            handleUser((User)o);
                        }
                        public void handleUser(User user) {
                            AppHelper2.loginAndFinish(RegisterNextActivity.this, disposables, user.getToken());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base observer's error handling runs first, then this screen
                            // removes its own loader.
                            super.onError(t);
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
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the subscriptions disposed together, so neither can call back
        // into the finished activity.
        timer.cancel();
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the OK result and request code 222 must match. isOk defaults to false, so a result
        // without that extra leaves the countdown idle.
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                boolean isOk = intent.getBooleanExtra("isOk", false);
                if (isOk) {
                    timer.start();
                }
            }
        }
    }
}
