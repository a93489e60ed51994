/*
 * Runs the settings screen: password change, feedback, about-us and privacy pages, cache clearing,
 * a voice switch, fingerprint login setup, logout and account deletion. initView registers with
 * EventBus, shows login-dependent rows, wires clicks via initData, and shows the cache size,
 * version and fingerprint state. Enabling fingerprint goes from onFingerprintClick to
 * checkFingerprintAvailable to verifyFingerprintSetup, which opens InputLoginPasswordActivity. The
 * switch turns on only when onEvent receives "openFingerprintSuccess". Logout and deletion both
 * clear the token, post "logout", log out of the chat client if needed and finish. onDestroy
 * unregisters and disposes pending requests.
 */
package com.syririo.linahu.alidriver.module.set;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.cache.prefs.LocalStorage;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.login.ForgetPasswordActivity;
import com.syririo.linahu.alidriver.module.loginnew.InputLoginPasswordActivity;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.ChatClientHelper;
import com.syririo.linahu.alidriver.util.CacheUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivitySimple {

    @BindView(R.id.cl_modifypwd)
    ConstraintLayout cl_modifypwd;
    @BindView(R.id.cl_feedback)
    ConstraintLayout cl_feedback;
    @BindView(R.id.cl_aboutus)
    ConstraintLayout cl_aboutus;
    @BindView(R.id.cl_clear)
    ConstraintLayout cl_clear;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llFace)
    LinearLayout llFace;
    @BindView(R.id.llFinger)
    LinearLayout llFinger;
    @BindView(R.id.switchBtnFace)
    Switch switchBtnFace;
    @BindView(R.id.switchBtnFinger)
    Switch switchBtnFinger;
    @BindView(R.id.cl_delete_account)
    ConstraintLayout cl_delete_account;
    @BindView(R.id.cl_private)
    ConstraintLayout cl_private;
    /**
     * Built once in initView and shown again on each cache-clear tap. Its button listener acts by
     * the clicked view's id.
     */
    ConfirmDialog clearCacheDialog;

    /**
     * Holds the logout and delete-account subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("设置").setOnBackClickListener(view -> SetActivity.this.onBackClick(view));
        // Pairs with the unregister call in onDestroy. onEvent only receives events between the
        // two.
        EventBus.getDefault().register(this);
        // Touches bound views, so it relies on ButterKnife.bind having run in onCreate.
        updateLoginViews();
        initData();
        // Measures the app's cache directory. If measuring throws, the trace is printed and
        // tvCache keeps its layout text.
        File file = new File(getCacheDir().getPath());
        try {
            tvCache.setText(CacheUtils.getFormattedFolderSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener receives the clicked button view. onClearCacheConfirm acts only on the
        // confirm id.
        clearCacheDialog = new ConfirmDialog(this, "确定", "取消", false);
        clearCacheDialog.setContent("是否清空本地缓存缓存数据?(主要包括图片)");
        clearCacheDialog.setOnButtonClickListener(view -> SetActivity.this.onClearCacheConfirm(view));

        tvVersion.setText(AppHelper.getVersionName(this));

        String phone = LocalStorage.getInstance().getString("","");

        // The null check runs first, so getUser() is read a second time only when a user exists.
        // With no user the switch starts unchecked.
        switchBtnFinger.setChecked(AppSession.getUser()!=null && phone.equals(AppSession.getUser().getMobile()));
    }
    private void onBackClick(View v) {
        finish();
    }

    private void onClearCacheConfirm(View v) {
        // Only the confirm button clears the cache; any other id leaves it as it was.
        if (v.getId() == R.id.tvSure) {
            CacheUtils.clearCache(getApplicationContext());
            // The label is set to a fixed text instead of being measured again after clearing.
            tvCache.setText("0.0KB");
        }
    }

    private void onModifyPwdClick(View v) {
        // Reachable only while a token exists, since updateLoginViews hides this row otherwise.
        IntentHelper.newBuilder(this)
                .putExtra("modify")
                .setTargetActivity(ForgetPasswordActivity.class).start();
    }

    @Override
    public void initData() {
        cl_modifypwd.setOnClickListener(v -> onModifyPwdClick(v));
        cl_feedback.setOnClickListener(v -> onFeedbackClick(v));
        tvLoginOut.setOnClickListener(v -> onLogoutClick(v));
        cl_clear.setOnClickListener(v -> onClearCacheClick(v));
        cl_aboutus.setOnClickListener(v -> onAboutUsClick(v));
        // Maps the voice switch to a stored flag: checked stores 1 and unchecked stores 0.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppSession.setVoiceFlag(1);
                } else {
                    AppSession.setVoiceFlag(0);
                }
            }
        });
        // switchBtnFinger has no listener of its own. A tap on this row decides whether that
        // switch is turned off or setup begins.
        llFinger.setOnClickListener(v -> onFingerprintClick(v));

        cl_delete_account.setOnClickListener(v->onDeleteAccountClick(v));
        cl_private.setOnClickListener(v -> onPrivacyClick(v));
    }

    private void onPrivacyClick(View v) {
        // Opens the web page screen with the title and privacy URL passed in the extras bundle.
        Intent intent = new Intent(SetActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私声明");
        bundle.putString("link", AppConfig.PRIVACY_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onDeleteAccountClick(View view) {
        // Each tap builds a new dialog. Only its confirm button leads to deleteAccount.
        ConfirmDialog cancelAccountDialog = new ConfirmDialog(this, "确定", "取消", false);
        cancelAccountDialog.setContent("您确定要注销您的账号吗？");
        cancelAccountDialog.setOnButtonClickListener(v -> onDeleteAccountConfirm(v));
        cancelAccountDialog.show();
    }

    private void onDeleteAccountConfirm(View v) {
        if (v.getId() == R.id.tvSure) {
            deleteAccount();
        }
    }

    private void onFeedbackClick(View v) {
        IntentHelper.newBuilder(this)
                .setTargetActivity(FeedBackActivity.class).start();
    }


    private void onLogoutClick(View v) {
        logout();

    }

    private void onClearCacheClick(View v) {
        clearCacheDialog.show();
    }

    private void onAboutUsClick(View v) {
        Intent intent = new Intent(SetActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "关于我们");
        bundle.putString("link", AppConfig.ABOUT_US_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onFingerprintClick(View v) {
       // When the switch is on, a tap writes a stored value and unchecks it at once, with no
       // request. When it is off, setup continues only for a logged-in user.
       if (switchBtnFinger.isChecked()){
           LocalStorage.getInstance().putString("","");
           switchBtnFinger.setChecked(false);
       }else {
            if (AppSession.getUser()==null){
                return;
            }
            // The account and sp_a_p values are written only while sp_a_p is absent. Later taps
            // leave values already stored untouched.
            if (LocalStorage.getInstance().get("sp_a_p")==null){
                StringBuffer str = new StringBuffer();
                // A logged-in user is present here; with no user the click returns above.
                LocalStorage.getInstance().putString("sp_account", AppSession.getUser().getMobile());
                // sp_a_p receives Md5Util.md5 of the mobile string alone, built through the
                // StringBuffer.
                LocalStorage.getInstance().putString("sp_a_p", Md5Util.md5(str.append(AppSession.getUser().getMobile()).toString()));
            }
            // The switch is not checked here. It turns on only when onEvent later receives
            // openFingerprintSuccess.
            checkFingerprintAvailable();
        }

    }

    public void deleteAccount() {
        // Hidden again in both the success and the error callback.
        showLoading();
        Disposable disposable = ApiClient.getApi()
                .deleteAccount(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onAccountDeleted((String) o);
                    }

                    public void onAccountDeleted(String txt) {
                        hideLoading();

                        // The token is cleared before "logout" is posted, so subscribers that read
                        // AppSession see no token.
                        AppSession.setToken(null);
                        EventBus.getDefault().post(new MessageEvent("logout"));

                        // Logs the chat client's earlier-login state. ChatClientHelper.logout runs
                        // only when that state is true.
                        Log.d("logout",""+ChatClient.getInstance().isLoggedInBefore());
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            ChatClientHelper.logout();
                        }

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to the base observer. The screen stays open and
                        // the token is kept.
                        super.onError(e);
                        hideLoading();
                    }
                });
        disposables.add(disposable);

    }

    // 1.首先检查系统是否支持。
    public void checkFingerprintAvailable() {
        // 1.系统API不能低于23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.show("当前设备不支持指纹登录");
            return;
        }
        // FingerprintManager is only available from API 23, which the version check above ensures
        // before this lookup.
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        // 2.检查硬件是否可用。
        if (!fingerprintManager.isHardwareDetected()) {
            ToastUtil.show("当前设备不支持指纹登录");
            return;
        }
        // 3.检查屏幕是否被保护。
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            ToastUtil.show("当前设备不处于安全保护中（没有设置屏幕锁），无法开启指纹登录。");
            return;
        }
        // 4.检查是否有指纹录入。
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            ToastUtil.show("当前设备中没有已经注册的指纹，无法开启指纹登录。");
            return;
        }


        // Each failed check shows a toast and returns. This call is reached only when the SDK is
        // at least 23, the hardware is present, the screen lock is secure and at least one
        // fingerprint is enrolled.
        verifyFingerprintSetup();
    }


    public void updateLoginViews() {
        // The token is the only login test here. With one, the password row and logout text are
        // visible; without one, both are gone.
        if (AppSession.getToken() != null) {
            cl_modifypwd.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            cl_modifypwd.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        }
    }

    public void logout() {
        showLoading();

        // Sends the current token to the logout endpoint. The result is handled by the success and
        // error callbacks below.
        Disposable disposable = ApiClient.getApi()
                .logout(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onLoggedOut((String) o);
                    }

                    public void onLoggedOut(String txt) {
                        hideLoading();

                        // Success clears only the token. The stored user is cleared only on the
                        // 401 path below.
                        AppSession.setToken(null);
                        EventBus.getDefault().post(new MessageEvent("logout"));


                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            ChatClientHelper.logout();

                        }

                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();

                        // Every error is read as an ApiException. Code 401 clears both token and
                        // user, posts "logout", signs out of chat if needed and finishes. Any
                        // other code, for example 500, only shows the error message and keeps the
                        // screen.
                        ApiException apiError = (ApiException) e;
                        if (apiError.getCode() == 401) {
                            AppSession.setToken(null);
                            AppSession.setUser(null);
                            EventBus.getDefault().post(new MessageEvent("logout"));


                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClientHelper.logout();
                            }

                            finish();
                        } else {
                            ToastUtil.show(apiError.getErrorMessage());
                        }

                    }
                });
        disposables.add(disposable);

    }

    /**
     * 若本设备已为其他账户开启指纹登录，先确认再继续
     */
    public void verifyFingerprintSetup() {
        // With an empty stored value, the flow goes straight to the password screen. Otherwise the
        // user must first confirm turning off another account's fingerprint login.
        String account = LocalStorage.getInstance().getString("", "");
        if (account.isEmpty()) {
            // Passes the integer extra 1 to InputLoginPasswordActivity. The same call is made
            // after confirmation in onFingerprintSwitchConfirm.
            IntentHelper.newBuilder(this)
                    .putExtra(1)
                    .setTargetActivity(InputLoginPasswordActivity.class).start();

        } else {
            ConfirmDialog passwordDialog = new ConfirmDialog(SetActivity.this, "确定", "取消", false);
            passwordDialog.setContent("该设备已设置其他账户的指纹登录，如继续操作将会关闭其他账户的指纹登录");
            passwordDialog.setOnButtonClickListener(v -> onFingerprintSwitchConfirm(v));
            passwordDialog.show();
        }


    }

    private void onFingerprintSwitchConfirm(View v) {
        // Only confirm continues to the password screen. Otherwise setup stops and the switch
        // stays unchecked.
        if (v.getId() == R.id.tvSure) {
            IntentHelper.newBuilder(SetActivity.this)
                    .putExtra(1)
                    .setTargetActivity(InputLoginPasswordActivity.class).start();
        }
    }


    /**
     * Delivered on the main thread because it changes a view. Any message other than
     * openFingerprintSuccess is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("openFingerprintSuccess")){
            switchBtnFinger.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent calls after destruction. Disposing cancels pending logout or
        // delete requests so their callbacks no longer run.
        EventBus.getDefault().unregister(this);
        disposables.dispose();


    }
}
