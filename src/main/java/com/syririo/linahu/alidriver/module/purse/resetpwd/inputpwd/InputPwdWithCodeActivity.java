/*
 * Sets a new payment password after a verification code was accepted, in two keypad rounds: enter
 * the new password, then enter it again. onCreate reads the passed code into captcha before
 * initView wires the toolbar and keypad. Key presses collect in inputBuffer and are mirrored into
 * passwordView. Each time the buffer reaches the view's digit count, step picks the action. A
 * matching confirmation calls resetPassword, which hashes and encrypts the password and sends it
 * under the session token. The subscription is kept in compositeDisposable until onDestroy.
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
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class InputPwdWithCodeActivity extends
        BaseActivitySimple {

    CompositeDisposable compositeDisposable;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    @BindView(R.id.password_keyboard)
    PasswordKeyboard password_keyboard;
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * Starts at 1 because this path never asks for the old password.
     */
    private int step = 1; // 1,2-->输入新密码 确认新密码
    private String newPassword;
    private String confirmPassword;
    String captcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pwd_with_code);
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();

        // Reads back the untyped String extra that InputValidCodeActivity put on the intent.
        captcha = IntentHelper.newBuilder(this).getExtra(String.class);
        initView();
    }

    public void initView() {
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
                    // "OK" appends nothing, so only reaching the digit count ends a round.
                    if (!"OK".equals(value)) {
                        inputBuffer.append(value);
                    }
                }
                passwordView.setPassword(inputBuffer);

                // For example, with six positions the sixth key press completes the round; earlier
                // presses only redraw the display.
                if (inputBuffer.length() == passwordView.getPasswordCount()) {
                    if (step == 1) {
                        newPassword = passwordView.getPassword().toString();
                        tvTip.setText("请再次输入新的支付密码");
                        passwordView.clearPassword();
                        step = 2;
                    } else if (step == 2) {
                        confirmPassword = passwordView.getPassword().toString();

                        // On a mismatch the user returns to step 1, and newPassword is replaced
                        // when that round completes again.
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
     * MD5-hashes newPassword, encrypts it with this activity as context, and posts it. Exceptions
     * thrown while building the request are caught, which hides the loading indicator and shows
     * their message.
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
                            // Success closes the screen, ending the reset flow.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Only the loading indicator is hidden here; step and newPassword keep
                            // their values.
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
