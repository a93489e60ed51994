/*
 * Runs the login screen for one mobile number, offering face, fingerprint, verification code or
 * password login and building the request body for each. onViewBound sets up the toolbar,
 * EventBus, the CompositeDisposable and a 60-second countdown, then reads the intent extras,
 * prepares fingerprint support on Android M and later, and binds clicks. loginWay holds the chosen
 * way: updateLoginWayView sets the default, the switch dialog changes it, and onLoginClick
 * dispatches on it. Presenter results come back through the contract methods, and subscriptions
 * and the bus are dropped in onPause and restored in onResume.
 */
package com.syririo.linahu.alidriver.module.loginnew.selectLoginway;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.fingerprint.dialog.FingerprintDialog;
import com.syririo.linahu.alidriver.fingerprint.helper.FingerprintHelper;
import com.syririo.linahu.alidriver.fingerprint.util.FingerprintChecker;
import com.syririo.linahu.alidriver.cache.prefs.LocalStorage;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.login.ForgetPasswordActivity;
import com.syririo.linahu.alidriver.module.login.RegisterNextActivity;
import com.syririo.linahu.alidriver.module.login.SafetyVerificationActivity;
import com.syririo.linahu.alidriver.module.loginnew.InputLoginAccountActivity;
import com.syririo.linahu.alidriver.module.loginnew.dialog.SelectLoginWayDialog;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.DeviceUtils;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.TextCountDownTimer;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.WarnDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SelectLoginWayView extends ActivityDelegate implements FingerprintHelper.FingerprintCallback, SelectLoginWayContract.View {
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.llBtnWay)
    LinearLayout llBtnWay;
    @BindView(R.id.btnFace)
    Button btnFace;
    @BindView(R.id.btnFinger)
    Button btnFinger;
    @BindView(R.id.btnVerificationCode)
    Button btnVerificationCode;
    @BindView(R.id.llPasswordOrVerificationLogin)
    LinearLayout llPasswordOrVerificationLogin;
    @BindView(R.id.clVerificationCode)
    ConstraintLayout clVerificationCode;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.clPassword)
    ConstraintLayout clPassword;
    @BindView(R.id.etPassword)
    TextView etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvSwitchLoginWay)
    TextView tvSwitchLoginWay;
    @BindView(R.id.tvSwitchAccount)
    TextView tvSwitchAccount;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvGetVerifyCode)
     TextView tvGetVerifyCode;
    @BindView(R.id.tvTips)
     TextView tvTips;
    /**
     * Created on the first fingerprint attempt and reused afterwards; the callbacks touch it only
     * while it is showing.
     */
    private FingerprintDialog fingerprintDialog;
    private FingerprintHelper fingerprintHelper;
    /**
     * Holds the presenter's login subscriptions. onPause disposes it and onResume replaces it,
     * because a disposed CompositeDisposable also disposes anything added to it later.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Started only from onActivityResult, after the captcha screen reports a pass.
     */
    TextCountDownTimer countDownTimer;

    private WarnDialog warnDialog;
    private int loginWay = 2; // 0==>人脸，1==>指纹，2==>验证码，3==>密码
    /**
     * Checked before hasFingerprint in updateLoginWayView, so when both are true, face login
     * becomes the default.
     */
    private boolean hasFace = false;
    /**
     * True only when a session user exists and the value read from LocalStorage equals the mobile
     * shown; computed in loadArguments.
     */
    private boolean hasFingerprint = false;
    SelectLoginWayContract.Presenter presenter;
    private String mobile;
    /**
     * A value of 1 means the mobile and avatar come from the session user; any other value reads
     * the mobile from the extras.
     */
    private int accountType = 0;
    /**
     * Sent as the role field in every login body.
     */
    private String role = "驾驶员";

    @Override
    public BaseView getView() {
        return getContractView();
    }

    public SelectLoginWayView(Activity context, SelectLoginWayContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The timer and loadArguments use bound views such as tvGetVerifyCode, tvMobile and the login
     * panels, so they come after super.onViewBound. Clicks are bound last, once loginWay and the
     * fingerprint helper are ready.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The toolbar back button finishes the activity through onBackClick.
        ToolBarHelper.create(getRootView())
                .setTitle("登录")
                .setOnBackClickListener(this::onBackClick);
        // Registered once here. onResume re-registers only when onPause has unregistered, which
        // avoids a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // Created before any click or presenter call, so addDisposable always has a container.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // 60 * 1000 ms in total with a 1000 ms interval, so 60 one-second ticks shown on
        // tvGetVerifyCode.
        countDownTimer = new TextCountDownTimer(60 * 1000, 1000, tvGetVerifyCode, getActivity());
        loadArguments(getActivity().getIntent().getExtras());
        initFingerprint();
        bindClickListeners();
    }

    private void onBackClick(View clicked) {
        getActivity().finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_login_way;
    }

    /**
     * Reads who is logging in and resets the default login way. Called after binding and again
     * from onNewIntent, so a reused activity shows the new account. The extras must be non-null.
     */
    public void loadArguments(Bundle extras){
        // getInt returns 0 when ACCOUNTTYPE is absent, which takes the else branch.
        accountType = extras.getInt("ACCOUNTTYPE");
        if(accountType == 1){
            // Account type 1 takes the avatar and mobile from the session user, so
            // AppSession.getUser() must be non-null on this path.
            GlideUtil.loadUrl(getActivity(), AppSession.getUser().getHeadImage(),ivHeadImg);

            mobile = AppSession.getUser().getMobile();

        }else {
            // Otherwise the mobile comes from the "mobile" extra and the app logo is shown as the
            // avatar.
            mobile = extras.getString("mobile");
            GlideUtil.loadCenterCropResource(getActivity(),R.drawable.ic_logo,ivHeadImg);


        }
        tvMobile.setText(mobile);
        tvGetVerifyCode.setSelected(true);
        String fingerprintMobile = LocalStorage.getInstance().getString("", "");
        // Without a session user, fingerprint login is not offered whatever is stored. With one,
        // it is offered only for the mobile that matches the stored value.
        if(AppSession.getUser() != null){
            hasFingerprint = fingerprintMobile.equals(mobile);
        }else {
            hasFingerprint = false;

        }

        // Runs last so the default way reflects the hasFingerprint value just computed.
        updateLoginWayView();

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindClickListeners() {
        tvSwitchLoginWay.setOnClickListener(this::onSwitchLoginWayClick);
        btnVerificationCode.setOnClickListener(this::onVerificationCodeWayClick);
        btnFinger.setOnClickListener(this::onFingerprintClick);
        tvSwitchAccount.setOnClickListener(this::onSwitchAccountClick);
        tvRegister.setOnClickListener(this::onRegisterClick);
        tvForgetPassword.setOnClickListener(this::onForgotPasswordClick);
        tvGetVerifyCode.setOnClickListener(this::onGetVerifyCodeClick);
        btnLogin.setOnClickListener(this::onLoginClick);
    }

    /**
     * The dialog is given the current way and both availability flags; a click on one of its items
     * comes back to onLoginWaySelected with that item's view.
     */
    private void onSwitchLoginWayClick(View view) {
        SelectLoginWayDialog dialog = new SelectLoginWayDialog(getActivity(),loginWay,hasFace,hasFingerprint);
        dialog.setOnItemClickListener(this::onLoginWaySelected);

        dialog.show();


    }

    /**
     * Maps the dialog item id to a loginWay code and shows the matching panel. Codes 2 and 3 show
     * the code or password form, while 0 and 1 show the single biometric button row. tvTips is
     * visible only for the verification-code way, and an unmatched id changes nothing.
     */
    private void onLoginWaySelected(View view) {
        switch (view.getId()){
            case R.id.tvVerificationCode:
                loginWay = 2;
                llBtnWay.setVisibility(View.GONE);
                llPasswordOrVerificationLogin.setVisibility(View.VISIBLE);
                clVerificationCode.setVisibility(View.VISIBLE);
                clPassword.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                break;
            case R.id.tvPassword:
                loginWay = 3;

                llBtnWay.setVisibility(View.GONE);
                llPasswordOrVerificationLogin.setVisibility(View.VISIBLE);
                clVerificationCode.setVisibility(View.GONE);
                clPassword.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                break;
            case R.id.tvFace:
                loginWay = 0;
                llBtnWay.setVisibility(View.VISIBLE);
                llPasswordOrVerificationLogin.setVisibility(View.GONE);
                btnFace.setVisibility(View.VISIBLE);
                btnFinger.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                break;
            case R.id.tvFinger:
                loginWay = 1;
                llBtnWay.setVisibility(View.VISIBLE);
                llPasswordOrVerificationLogin.setVisibility(View.GONE);
                btnFace.setVisibility(View.GONE);
                btnFinger.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only swaps the panels to the verification-code form; loginWay and tvTips are left as they
     * are.
     */
    private void onVerificationCodeWayClick(View view) {
        llBtnWay.setVisibility(View.GONE);
        llPasswordOrVerificationLogin.setVisibility(View.VISIBLE);
        clVerificationCode.setVisibility(View.VISIBLE);
        clPassword.setVisibility(View.GONE);
    }

    private void onFingerprintClick(View view) {
        openFingerprintLogin();
    }

    private void onSwitchAccountClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(InputLoginAccountActivity.class)
                .start();
    }

    private void onRegisterClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(RegisterNextActivity.class)
                .start();
    }

    private void onForgotPasswordClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .putExtra("forget")
                .setTargetActivity(ForgetPasswordActivity.class)
                .start();
    }
    /**
     * Needs a known mobile. The captcha screen gets the mobile and type 1, and its result returns
     * under request code 222, where a pass starts the countdown.
     */
    private void onGetVerifyCodeClick(View view) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("mobile", mobile);
        bundle.putInt("type", 1);
        ActivityUtils.startActivityForResult(bundle,getActivity(), SwipeCaptchaActivity.class, 222);
    }

    /**
     * Ways 2 and 3 build and send a request from this button; fingerprint login is started by
     * btnFinger instead.
     */
    private void onLoginClick(View view) {
        switch (loginWay){
            case 0:
                break;
            case 1:
                break;
            case 2:
                loginByVerificationCode();
                break;
            case 3:
                loginByPassword();
                break;
        }
    }


    /**
     * Chooses the default way in priority order: face, then fingerprint, then verification code.
     * Example: with hasFace false and hasFingerprint true, only btnFinger is visible, loginWay
     * becomes 1, and the button row replaces the form. The first three lines set the button
     * visibility, and each branch then sets the panels and returns.
     */
    public void updateLoginWayView(){
        btnFace.setVisibility(hasFace ? View.VISIBLE : View.GONE);
        btnFinger.setVisibility(!hasFace && hasFingerprint ? View.VISIBLE : View.GONE);
        btnVerificationCode.setVisibility(!hasFace && !hasFingerprint ? View.VISIBLE : View.GONE);

        if(hasFace){
            loginWay = 0;
            llBtnWay.setVisibility(View.VISIBLE);
            llPasswordOrVerificationLogin.setVisibility(View.GONE);
            btnFace.setVisibility(View.VISIBLE);
            btnFinger.setVisibility(View.GONE);
            return;
        }

        if(hasFingerprint){
            loginWay = 1;
            llBtnWay.setVisibility(View.VISIBLE);
            llPasswordOrVerificationLogin.setVisibility(View.GONE);
            btnFace.setVisibility(View.GONE);
            btnFinger.setVisibility(View.VISIBLE);
            return;
        }

        // Fallback when neither biometric way is available.
        loginWay = 2;
        llBtnWay.setVisibility(View.GONE);
        llPasswordOrVerificationLogin.setVisibility(View.VISIBLE);
        clVerificationCode.setVisibility(View.VISIBLE);
        clPassword.setVisibility(View.GONE);


    }

    /**
     * Validates the trimmed code before anything is sent; an empty code only shows a toast, and
     * the presenter is not called.
     */
    public void   loginByVerificationCode() {
        String verify = etVerificationCode.getText().toString().trim();
        if (verify.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("code", verify);
        params.addProperty("role",role);
        // cId is the push client id from PushManager and mach is the Android id; every login body
        // carries both.
        params.addProperty("cId", PushManager.getInstance().getClientid(getActivity()));
        params.addProperty("mach", DeviceUtils.getAndroidId(getActivity()));
        presenter.loginByVerificationCode(params);
    }

    /**
     * Any exception while building the body is caught here. Loading is hidden and the exception's
     * message is shown, and the presenter is not called.
     */
    public void   loginByPassword() {
        try {
            String password = etPassword.getText().toString().trim();
            if (password.isEmpty()) {
                ToastUtil.show("请输入密码");
                return;
            }

            JsonObject params = new JsonObject();
            params.addProperty("mobile", mobile);
            // The password is passed through Md5Util.md5 and then AppHelper.encryptPassword before
            // it is sent; the plain text never goes into the body.
            params.addProperty("password", AppHelper.encryptPassword(Md5Util.md5(password),getActivity()));
            params.addProperty("role",role);
            params.addProperty("cId", PushManager.getInstance().getClientid(getActivity()));
            params.addProperty("mach", DeviceUtils.getAndroidId(getActivity()));
            presenter.loginByPassword(params);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }
    }
    /**
     * The body carries no password or code. In this class it is sent from
     * onAuthenticationSucceeded, after the device check has passed.
     */
    public void loginByFingerprint(){
        JsonObject params = new JsonObject();
        params.addProperty("mobile",mobile);
        params.addProperty("role",role);
        params.addProperty("cId",PushManager.getInstance().getClientid(getActivity()));
        params.addProperty("mach", DeviceUtils.getAndroidId(getActivity()));
        presenter.loginByFingerprint(params);
    }

    /**
     * Hands the activity, the subscription container and the user's token to
     * AppHelper2.loginAndFinish.
     */
    @Override
    public void onLoginSuccess(User user){
        AppHelper2.loginAndFinish(getActivity(),disposables,user.getToken());
    }

    /**
     * Forwards the rejected password body unchanged, as extras, to SafetyVerificationActivity.
     */
    @Override
    public void showSafetyVerification(JsonObject params){
        IntentHelper.newBuilder(getActivity())
                .putExtra(params)
                .setTargetActivity(SafetyVerificationActivity.class)
                .start();
    }


    /**
     * Adds to the current container. Between onPause and onResume that container is disposed, and
     * a disposed CompositeDisposable disposes new additions at once.
     */
    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }


    /**
     * The SDK guard leaves fingerprintHelper null below Android M; onResume and onPause check the
     * version before using it.
     */
    public void initFingerprint(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initFingerprintHelper();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initFingerprintHelper(){
        fingerprintHelper = FingerprintHelper.getInstance();
        fingerprintHelper.init(getActivity());
        // Routes authentication results to the four callback methods below.
        fingerprintHelper.setCallback(this);


    }
    /**
     * The checks run in order. Without a secure lock screen, or when the device fingerprints have
     * changed, a warning is shown, LocalStorage is written, and the method returns. Otherwise the
     * dialog is shown and authentication starts, with results arriving in the callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openFingerprintLogin() {
        Log.e("fplogin", "FingerprintLoginFragment->openFingerprintLogin");
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            showWarnDialog("当前设备不处于安全保护中（没有设置屏幕锁），无法使用指纹登录,请设置屏幕锁后重新开通指纹登录");
            LocalStorage.getInstance().putString("", "");
            return;
        }

        if (FingerprintChecker.isFingerprintChanged(getActivity())) {
            showWarnDialog("您设备的指纹发生了变化，为了您的账户安全，请使用其他方式完成登录后重新开通");
            LocalStorage.getInstance().putString("", "");
            return;
        }

        // The dialog is reused after the first attempt, but its message and listener are set again
        // each time.
        if (fingerprintDialog == null) {
            fingerprintDialog = new FingerprintDialog(getActivity());
        }
        fingerprintDialog.setMessage("请验证指纹");
        fingerprintDialog.setListener(new FingerprintDialog.FingerprintDialogListener() {
            @Override
            public void onCancelClick(View view) {
                // Cancelling the dialog also stops the pending authentication.
                fingerprintHelper.stopAuthenticate();
            }
        });
        fingerprintDialog.show();
        fingerprintHelper.setPurpose(2);
        fingerprintHelper.authenticate();
    }
    /**
     * Each call builds a new WarnDialog, and warnDialog keeps only the latest one.
     */
    public void showWarnDialog(String message) {
        warnDialog = new WarnDialog(getActivity(), false);
        warnDialog.setConfirmText("知道了");
        warnDialog.setMessage(message);
        warnDialog.show();
    }

    // ===============================================================
    //          --------------实现指纹认证的回调--------------
    // ===============================================================
    @Override
    public void onAuthenticationSucceeded(String value) {
        Log.e("fplogin", "FingerprintLoginFragment->onAuthenticationSucceeded-> value:" + value);
        // Closes the dialog only if it is still open, then sends the fingerprint login; the value
        // passed in is only logged.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
        loginByFingerprint();


    }

    /*
        指纹验证失败时回调此函数
    */
    @Override
    public void onAuthenticationFailed() {
        Log.e("fplogin", "FingerprintLoginFragment->onAuthenticationFail");
        // A mismatch leaves the dialog open and only changes its message.
        updateFingerprintMessage("指纹不匹配");
    }
     /*
        出现错误时回调此函数，errString是错误信息
    */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e("fplogin", "FingerprintLoginFragment->onAuthenticationSucceeded-> errString:" + errString.toString());
        // Unlike a mismatch, an error closes the dialog and shows errString as a toast.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }

        ToastUtil.show(errString.toString());
    }

     /*
        验证过程中有提示信息时回调此函数
    */
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e("fplogin", "FingerprintLoginFragment->onAuthenticationHelp-> helpString:" + helpString);
        // The help text replaces the dialog message.
        updateFingerprintMessage(helpString.toString());
    }

    /**
     * Does nothing when the dialog was never created or is already dismissed.
     */
    private void updateFingerprintMessage(String message) {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.setMessage(message);
        }
    }



    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the message "refresh" closes this screen; other messages are ignored. getMessage
        // must not return null.
        if (event.getMessage().equals("refresh")) {
            getActivity().finish();
        }

    }
    /**
     * Disposing here cancels any login still in flight when the screen pauses, including while the
     * captcha screen is open. On M and later the fingerprint listening also stops and the callback
     * is cleared, using the helper set up in onViewBound.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.dispose();
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHelper.stopAuthenticate();
            fingerprintHelper.setCallback(null);
        }

    }

    /** onPause dropped the requests and the bus; back from the captcha or another screen, both start again. */
    @Override
    public void onResume() {
        super.onResume();
        // A disposed CompositeDisposable cannot take new subscriptions, so a fresh one replaces
        // it.
        if (disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        // The guard matters on first start, when onViewBound has already registered this
        // subscriber and a second register would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores the callback that onPause cleared; the null check covers devices below M, where
        // the helper is never created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintHelper != null) {
            fingerprintHelper.setCallback(this);
        }
    }

    /**
     * A new intent for this instance reloads the mobile and the default login way from its extras.
     */
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        loadArguments(intent.getExtras());
    }


    /**
     * Only RESULT_OK with request 222 has an effect. If isOk is true, the countdown starts on
     * tvGetVerifyCode; a false or missing isOk leaves it idle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 222:
                        boolean captchaPassed = data.getBooleanExtra("isOk",false);
                        if(captchaPassed)
                            countDownTimer.start();

                        break;

                }
                break;
        }
    }

    /**
     * Returns this delegate, which implements the contract view itself.
     */
    public SelectLoginWayContract.View getContractView() {
        return this;
    }
}
