/*
 * Code login page: the user requests an SMS code for a mobile number, enters the code, picks a
 * role and submits it through loginByCode. The code request goes through AppHelper2.sendSmsCode,
 * together with the CodeCountDownTimer attached to the get-code label. login checks the fields,
 * adds the push client id and the Android ID, and hands the returned token to
 * AppHelper2.loginAndFinish. Errors go to the base observer, which then hides the loading view.
 * onDestroy cancels the timer and disposes all requests; setupViews, called from onCreateView,
 * creates both.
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
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.DeviceUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;

/**
 * 验证码登录
 */
public class LoginByYZCodeFragment extends Fragment {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.rg_role_type)
    RadioGroup rg_role_type;
    @BindView(R.id.rb_carowner)
    RadioButton rb_carowner;
    @BindView(R.id.rb_driver)
    RadioButton rb_driver;

    /**
     * Built once per view in setupViews, passed to sendSmsCode on each code request, and cancelled
     * in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    private CompositeDisposable disposables;
    private BaseActivitySimple activity;

    /**
     * Same default and listener rule as the password page: a checked id other than the two buttons
     * keeps the current value.
     */
    private String role = "驾驶员";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_loginbyyzcode, container, false);
        ButterKnife.bind(this, root);

        setupViews();

        return root;
    }

    public void setupViews() {

        // The host must be a BaseActivitySimple. It shows and hides the loading view and is passed
        // to the AppHelper2 calls.
        activity = (BaseActivitySimple) getActivity();
        disposables = new CompositeDisposable();

        // Attached to tvGetVerifyCode, the label the user taps to request a code.
        countDownTimer = new CodeCountDownTimer(60000L, 1000L, tvGetVerifyCode, getContext());

        rg_role_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_carowner) {
                    role = "车主";
                } else if (checkedId == R.id.rb_driver) {
                    role = "驾驶员";
                }
            }
        });

        tvRegister.setOnClickListener(this::onRegisterClick);

        tvForgetPassword.setOnClickListener(this::onForgetPasswordClick);

        tvGetVerifyCode.setOnClickListener(this::onGetCodeClick);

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

    private void onGetCodeClick(View view) {
        String mobile = etMobile.getText().toString().trim();
        // This method only trims the number before handing it over, together with the timer and
        // the shared disposables.
        AppHelper2.sendSmsCode((BaseActivitySimple) getActivity(), mobile, countDownTimer, disposables, 1);
    }

    private void onLoginClick(View view) {
        login();
    }

    public void login() {

        // An empty mobile number or an empty code stops with a toast before any request is sent.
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
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        // The code is sent as typed after trimming; unlike the password, it is not hashed.
        params.addProperty("code", code);
        params.addProperty("role", role);
        // Same device fields as the password login: the push client id and the Android ID.
        params.addProperty("cId", PushManager.getInstance().getClientid(getContext()));
        params.addProperty("mach", DeviceUtils.getAndroidId(getContext()));

        activity.showLoading();

        Disposable disposable = ApiClient.getApi().loginByCode(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes handleResult emits a User. Only its token is used.
                        onSuccess((User) o);
                    }

                    public void onSuccess(User user) {
                        AppHelper2.loginAndFinish(activity, disposables, user.getToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the loading view is hidden. This
                        // page has no 412 branch.
                        super.onError(e);
                        activity.hideLoading();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the requests are disposed. Both objects are created in
        // setupViews, so onDestroy expects onCreateView to have run.
        countDownTimer.cancel();
        disposables.dispose();
    }

}
