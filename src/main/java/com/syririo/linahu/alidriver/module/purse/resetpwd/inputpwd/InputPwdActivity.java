/*
 * Changes the payment password in three keypad rounds: the old password, a new one, and the new
 * one again. Key presses collect in inputBuffer and are mirrored into passwordView. Each time the
 * buffer reaches the view's digit count, step picks the action. Step 0 sends the old password to
 * checkOldPayPassword, and only that request's success moves to step 1. Step 1 stores newPassword
 * and moves to 2. Step 2 compares the two entries: a match calls resetPassword, a mismatch returns
 * to step 1. Both requests MD5-hash the entry and pass it through AppHelper.encryptPassword before
 * sending, and stay in compositeDisposable until onDestroy.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class InputPwdActivity extends
        BaseActivitySimple {

    CompositeDisposable compositeDisposable;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    @BindView(R.id.password_keyboard)
    PasswordKeyboard password_keyboard;
    /**
     * Digits typed so far in the current round; passed to passwordView on every key press.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private int step = 0; // 0,1,2-->输入旧密码 输入新密码 确认新密码
    /**
     * Kept from the step 1 round so step 2 can compare against it and resetPassword can send it.
     */
    private String newPassword;
    private String confirmPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pwd);
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    public void initView() {
        // initView runs once from onCreate while step is still 0, so only the first tip is set
        // here; later tips come from the keypad handler and callbacks.
        if (step == 0) {
            tvTip.setText("请输入旧的支付密码");
        } else if (step == 1) {
            tvTip.setText("请输入新的支付密码");
        }

        ToolBarHelper.create(getWindow().getDecorView())
                .setOnBackClickListener(v -> onBackClicked(v))
                .setTitle("重置支付密码");


        password_keyboard.setOnPasswordInputListener(new PasswordKeyboard.OnKeyInputListener() {
            @Override
            public void onKeyInput(String value) {

                // 删除事件
                if ("删除".equals(value)) {
                    // 删除时，判断buffer的长度，处理异常信息
                    // 默认length是从1开始的，但角标是从0开始算的
                    if (inputBuffer.length() > 0) {
                        // 删除最后一个元素
                        inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
                    }
                } else {
                    // "OK" adds nothing; a round ends only when the digit count is reached.
                    if (!"OK".equals(value)) {
                        inputBuffer.append(value);
                    }
                }
                passwordView.setPassword(inputBuffer);

                // Worked case: with a passwordView count of 6, the sixth digit triggers the
                // current step; fewer digits only update the display.
                if (inputBuffer.length() == passwordView.getPasswordCount()) {
                    // step stays 0 until the server answers, so this round is left only through
                    // verifyOldPassword's success callback.
                    if (step == 0) {
                        String oldPassword = passwordView.getPassword().toString();
                        verifyOldPassword(oldPassword);
                    } else if (step == 1) {
                        newPassword = passwordView.getPassword().toString();
                        tvTip.setText("请再次输入新的支付密码");
                        passwordView.clearPassword();
                        step = 2;
                    } else if (step == 2) {
                        confirmPassword = passwordView.getPassword().toString();

                        // Example: 123456 then 123457 differ, so the user goes back to step 1 and
                        // must enter both again.
                        if (newPassword.equals(confirmPassword)) {
                            resetPassword();
                        } else {
                            ToastUtil.show("两次输入的密码不一致");
                            passwordView.clearPassword();
                            tvTip.setText("请输入新密码");
                            step = 1;
                        }
                    }
                }
            }
        });

    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Hashes the entry with Md5Util, encrypts it with this activity as context, and sends it under
     * the session token. Exceptions thrown while building the request are caught below, which
     * hides the loading indicator and shows the exception message.
     */
    public void verifyOldPassword(String oldPassword) {
        try {
            JsonObject requestJson = new JsonObject();
            requestJson.addProperty("oldPayPassword", AppHelper.encryptPassword(Md5Util.md5(oldPassword), this));
            showLoading();
            Disposable disposable = ApiClient.getApi().checkOldPayPassword(AppSession.getToken(),requestJson)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver<String>() {
                        @Override
                        public void onNext(String bodyData) {
                            hideLoading();
                            tvTip.setText("请输入新的支付密码");
                            passwordView.clearPassword();
                            // Only a successful check moves on to entering the new password.
                            step = 1;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the view is cleared and step stays 0, so the user
                            // re-enters the old password.
                            passwordView.clearPassword();
                            hideLoading();
                        }
                    });
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }
    }

    /**
     * Sends newPassword, set in step 1 and confirmed in step 2, through the same hash-then-encrypt
     * path; success shows a toast and closes the screen.
     */
    public void resetPassword() {
        try {
            JsonObject requestJson = new JsonObject();
            requestJson.addProperty("newPayPassword", AppHelper.encryptPassword(Md5Util.md5(newPassword), this));
            showLoading();
            Disposable disposable = ApiClient.getApi().resetPayPassword(AppSession.getToken(),requestJson)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver<String>() {
                        @Override
                        public void onNext(String bodyData) {
                            hideLoading();
                            ToastUtil.show("重置成功");
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After a failed reset, step stays 2 and newPassword is kept, so the
                            // next full entry is compared with it again.
                            passwordView.clearPassword();
                            hideLoading();
                        }
                    });
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}
