/*
 * Runs a two-step check before fingerprint login is turned on. A tap on confirm hashes and
 * encrypts the typed password and sends it to the server, and only a reply of Boolean.TRUE opens
 * the fingerprint dialog and starts scanning. The activity is both the screen and the
 * FingerprintHelper callback, so the helper's results come back into the four onAuthentication
 * methods, which update or close the one shared dialog. The request is held in a
 * CompositeDisposable, and the helper's callback is reset in onDestroy, so neither is left
 * pointing at a finished screen.
 */
package com.syririo.linahu.alidriver.module.loginnew;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.cache.prefs.LocalStorage;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.fingerprint.dialog.FingerprintDialog;
import com.syririo.linahu.alidriver.fingerprint.helper.FingerprintHelper;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Turning fingerprint login on (from SetActivity, extra 1): the user enters the login password,
 * the server checks it, then one fingerprint is taken; on success this device remembers the
 * user's mobile for fingerprint login and the settings are told "openFingerprintSuccess".
 */
public class InputLoginPasswordActivity extends BaseActivitySimple implements FingerprintHelper.FingerprintCallback {

    EditText etPassword;
    Button btnConfirm;
    /**
     * Holds the password-check request. It is disposed in onDestroy; after dispose(), RxJava
     * disposes anything added to it at once.
     */
    private CompositeDisposable disposables;
    /**
     * Created on the first takeFingerprint call and reused for later attempts, which is why every
     * callback checks it for null before touching it.
     */
    private FingerprintDialog fingerprintDialog;
    /** What the fingerprint is taken for, sealed into its result (1 turns fingerprint login on). */
    private int purpose = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_login_password);
        etPassword = findViewById(R.id.etPassword);
        btnConfirm = findViewById(R.id.btnConfirm);
        disposables = new CompositeDisposable();
        // The launching screen may pass an Integer extra; without one, purpose keeps its default.
        Integer extra = IntentHelper.newBuilder(this).getExtra(Integer.class);
        if (extra != null) {
            purpose = extra;
        }
        // initView runs last because it wires btnConfirm, which must already have been found.
        initView();
    }

    @Override
    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("验证登录密码")
                .setOnBackClickListener(view -> finish());
        btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Leading and trailing spaces are trimmed first, so a password made only of spaces counts as
     * empty and no request is sent.
     */
    private void onConfirmClick(View view) {
        String password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtil.show("请输入密码");
            return;
        }
        try {
            JsonObject params = new JsonObject();
            // The typed text is MD5-hashed and then passed through AppHelper.encryptPassword, so
            // only that derived value goes into the request body under "password".
            params.addProperty("password", AppHelper.encryptPassword(Md5Util.md5(password), this));
            // The loading view goes up before the request and is taken down in both onNext and
            // onError.
            showLoading();
            disposables.add(ApiClient.getApi().checkPassword(AppSession.getToken(), params)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            // Only Boolean.TRUE passes. False, null or any other value, such as
                            // the string "true", shows the wrong-password toast and leaves the
                            // user here to retry.
                            if (Boolean.TRUE.equals(o)) {
                                takeFingerprint();
                            } else {
                                ToastUtil.show("密码错误");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // super.onError is kept so the base observer's own error handling
                            // still runs before the loading view is hidden.
                            super.onError(e);
                            hideLoading();
                        }
                    }));
        } catch (Exception e) {
            // Any exception while hashing, encrypting or building the request lands here, and its
            // message is shown as a toast.
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }
    }

    /** The password is right: one fingerprint confirms that this device may log the user in. */
    public void takeFingerprint() {
        // Fingerprint use is gated on API 23 (M). Below it the password has already passed, but
        // the user only sees a toast and nothing is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.show("当前设备不支持指纹登录");
            return;
        }
        // The helper is fully set up before authenticate is called: init with this activity, the
        // callback so results come back here, and the purpose read from the intent.
        FingerprintHelper helper = FingerprintHelper.getInstance();
        helper.init(this);
        helper.setCallback(this);
        helper.setPurpose(purpose);
        if (fingerprintDialog == null) {
            fingerprintDialog = new FingerprintDialog(this);
        }
        fingerprintDialog.setMessage("请验证指纹");
        // Cancel only stops authentication; nothing is stored and no event is posted.
        fingerprintDialog.setListener(new FingerprintDialog.FingerprintDialogListener() {
            @Override
            public void onCancelClick(View view) {
                helper.stopAuthenticate();
            }
        });
        // The dialog is shown before scanning starts, so help and failure messages from the helper
        // find it showing and can change its text.
        fingerprintDialog.show();
        helper.authenticate();
    }

    @Override
    public void onAuthenticationSucceeded(String value) {
        // Steps run in order: the dialog closes, the user's mobile is written to LocalStorage, the
        // event is posted, a toast confirms, and only then does the activity finish.
        dismissFingerprintDialog();
        LocalStorage.getInstance().putString("", AppSession.getUser().getMobile());
        EventBus.getDefault().post(new MessageEvent("openFingerprintSuccess"));
        ToastUtil.show("指纹登录已开通");
        finish();
    }

    @Override
    public void onAuthenticationFailed() {
        // A mismatch keeps the dialog open and only changes its message, so the user can try again
        // without going back through the password step.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.setMessage("指纹不匹配");
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // An error closes the dialog and shows the helper's text. To retry, the user must tap
        // confirm again, which rechecks the password.
        dismissFingerprintDialog();
        ToastUtil.show(errString.toString());
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help text from the helper replaces the dialog message, but only while the dialog is
        // showing.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.setMessage(helpString.toString());
        }
    }

    /**
     * Does nothing when the dialog was never created or is already closed.
     */
    private void dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops a password check still in flight, so its onNext cannot open a dialog on
        // a destroyed activity.
        disposables.dispose();
        // Same API 23 gate as takeFingerprint, so the helper is only touched where it could have
        // been used. Its callback is set to null so it no longer refers to this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintHelper.getInstance().stopAuthenticate();
            FingerprintHelper.getInstance().setCallback(null);
        }
    }
}
