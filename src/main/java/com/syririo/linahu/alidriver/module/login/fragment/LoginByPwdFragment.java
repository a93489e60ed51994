/*
 * Password login page: the user picks a role in a radio group, enters a mobile number and a
 * password, and login sends them to loginByPassword. The password is MD5-hashed by Md5Util, and
 * the request also carries the push client id and the Android ID. On success the returned token
 * goes to AppHelper2.loginAndFinish. An error with code 412 opens SafetyVerificationActivity with
 * the same parameters, and any other error is shown as a toast. The register and forgot-password
 * links start other screens, and onDestroy disposes every request the fragment started.
 */
package com.syririo.linahu.alidriver.module.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.module.login.ForgetPasswordActivity;
import com.syririo.linahu.alidriver.module.login.RegisterNextActivity;
import com.syririo.linahu.alidriver.module.login.SafetyVerificationActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.DeviceUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;

/**
 * 密码登录
 */
public class LoginByPwdFragment extends Fragment {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.rg_role_type)
    RadioGroup rg_role_type;
    @BindView(R.id.rb_carowner)
    RadioButton rb_carowner;
    @BindView(R.id.rb_driver)
    RadioButton rb_driver;

    /**
     * Role sent with the login. It starts as the driver string and is rewritten only by the radio
     * group's listener.
     */
    private String role = "驾驶员";

    private CompositeDisposable disposables;
    /**
     * Host activity, cast from getActivity in setupViews. The host must extend BaseActivitySimple
     * or the cast throws.
     */
    BaseActivitySimple activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_loginbypwd, container, false);
        // Views must be bound before setupViews attaches listeners to them.
        ButterKnife.bind(this, root);

        setupViews();

        return root;
    }

    public void setupViews() {

        disposables = new CompositeDisposable();

        activity = (BaseActivitySimple) getActivity();

        rg_role_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons leaves role unchanged.
                if (checkedId == R.id.rb_carowner) {
                    role = "车主";
                } else if (checkedId == R.id.rb_driver) {
                    role = "驾驶员";
                }
            }
        });

        tvRegister.setOnClickListener(this::onRegisterClick);

        tvForgetPassword.setOnClickListener(this::onForgetPasswordClick);

        btnLogin.setOnClickListener(this::onLoginClick);

    }

    private void onRegisterClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(RegisterNextActivity.class)
                .start();
    }

    private void onForgetPasswordClick(View view) {

        IntentHelper.newBuilder(getContext())
                .putExtra("forget")
                .setTargetActivity(ForgetPasswordActivity.class)
                .start();

    }

    private void onLoginClick(View view) {
        login();
    }

    public void login() {

        // Both fields are trimmed. Empty input stops here with a toast and sends nothing.
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }

        // Trimming drops spaces around the password, so " abc " and "abc" produce the same hash.
        String password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtil.show("请输入密码");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        // Within this method, the server gets only the MD5 digest of the trimmed password, not the
        // typed text.
        params.addProperty("password", Md5Util.md5(password));
        //用户角色
        params.addProperty("role", role);
        // cId is the push SDK's client id and mach is the device's Android ID; both go with every
        // password login.
        params.addProperty("cId", PushManager.getInstance().getClientid(getContext()));
        params.addProperty("mach", DeviceUtils.getAndroidId(getContext()));

        // On error the loading view is hidden below; the success path in this class does not hide
        // it.
        activity.showLoading();

        Disposable disposable = ApiClient.getApi().loginByPassword(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes handleResult emits the User payload. Only its token is
                        // used.
                        onSuccess((User) o);
                    }

                    public void onSuccess(User user) {
                        AppHelper2.loginAndFinish(activity, disposables, user.getToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();

                        // The error is cast to ApiException to read its code and message; the base
                        // onError is not called here.
                        ApiException ex = (ApiException) e;
                        // Code 412 opens SafetyVerificationActivity and hands it the same params
                        // object (hashed password, role and device ids). Any other code only shows
                        // the server message.
                        if (ex.getCode() == 412) {
                            IntentHelper.newBuilder(LoginByPwdFragment.this.getContext())
                                    .putExtra(params)
                                    .setTargetActivity(SafetyVerificationActivity.class)
                                    .start();
                        } else {
                            ToastUtil.show(ex.getErrorMessage());
                        }
                    }
                });

        // Tracked so that onDestroy can dispose the request; a response that arrives after that
        // does not reach these callbacks.
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable also disposes anything added to it later, so a login
        // started after this point is cancelled at once.
        disposables.dispose();
    }

}
