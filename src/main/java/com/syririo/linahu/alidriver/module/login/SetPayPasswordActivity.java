/*
 * Takes a payment password on a custom keypad in two passes and sends it once both passes match.
 * Each key edits inputBuffer, which is copied into PasswordView; when the length reaches the
 * view's password count, the current step decides what happens. Step 1 stores the entry and
 * prompts again. Step 2 compares the two entries and either calls setPayPassword or restarts at
 * step 1. Success flags the session user and closes the screen; failure clears the view and
 * returns to step 1.
 */
package com.syririo.linahu.alidriver.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class SetPayPasswordActivity extends BaseActivitySimple {
    @BindView(R.id.tvTip) TextView tvTip;
    @BindView(R.id.passwordView) PasswordView passwordView;
    @BindView(R.id.password_keyboard) PasswordKeyboard password_keyboard;
    /**
     * Passed to passwordView.setPassword after every key. The step logic reads the entry back
     * through passwordView.getPassword, not from this buffer.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * 1 while the first entry is typed and 2 while it is confirmed. It is reset to 1 on a mismatch
     * or a failed request.
     */
    private int step = 1;
    private String firstPassword;
    private String secondPassword;
    private CompositeDisposable disposables;
    private String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        disposables = new CompositeDisposable();
        // Read once at start, so a signed-in session user must exist before this screen opens.
        mobile = AppSession.getUser().getMobile();
        ToolBarHelper.create(getWindow().getDecorView()).setBackListener(this::onBackClick).setTitle("设置支付密码");
        password_keyboard.setOnPasswordInputListener(new PasswordKeyboard.OnKeyInputListener() {
            @Override
            public void onKeyInput(String key) {
                // The delete key removes the last character, and does nothing when the buffer is
                // already empty.
                if ("删除".equals(key)) {
                    if (inputBuffer.length() > 0) {
                        inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
                    }
                } else if ("OK".equals(key)) {
                    // the OK key adds nothing to the input
                } else {
                    inputBuffer.append(key);
                }
                passwordView.setPassword(inputBuffer);
                // This check runs after every key, including delete and OK. If getPasswordCount
                // returns 6, the sixth digit key is the one that triggers the step logic.
                if (inputBuffer.length() == passwordView.getPasswordCount()) {
                    if (step == 1) {
                        firstPassword = passwordView.getPassword().toString();
                        tvTip.setText("请再次输入支付密码");
                        passwordView.clear();
                        step = 2;
                    } else if (step == 2) {
                        secondPassword = passwordView.getPassword().toString();
                        // On a match only the first entry is sent, since both are identical at
                        // this point.
                        if (firstPassword.equals(secondPassword)) {
                            setPayPassword(firstPassword);
                        } else {
                            ToastUtil.show("两次输入的密码不一致");
                            passwordView.clear();
                            tvTip.setText("请输入支付密码");
                            step = 1;
                        }
                    }
                }
            }
        });
    }


    private void onBackClick(View view) {
        finish();
    }

    public void setPayPassword(String password) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile",mobile);
            // The session mobile is sent with the password after it passes through Md5Util.md5 and
            // then AppHelper.encryptPassword.
            jsonObject.addProperty("password", AppHelper.encryptPassword(Md5Util.md5(password),this));
            Disposable disposable = ApiClient.getApi().setPayPassword(jsonObject)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribe((Consumer<String>) s -> onSetPasswordSuccess(s), (Consumer<Throwable>) e ->onSetPasswordError(e));
            // Held so the request can be disposed together with the rest of this screen's work.
            disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.show(e.getMessage());
        }
    }

    private void onSetPasswordSuccess(String result) throws Exception{
        hideLoading();
        // Updates the in-memory session user, so code that reads AppSession.getUser later sees the
        // pay password as set.
        AppSession.getUser().setIsSetPayPassword(1);
        ToastUtil.show("设置成功");
        finish();
    }

    private void onSetPasswordError(Throwable throwable) throws Exception{
        passwordView.clear();
        tvTip.setText("请输入支付密码");
        // The view is cleared and the step reset, so the user starts again from the first entry.
        step = 1;
        hideLoading();
        // Every error that reaches this handler is treated as an ApiException, and its error
        // message is what the toast shows.
        ApiException apiException = (ApiException) throwable;
        System.out.println(apiException.getErrorMessage() + "=======" + apiException.getCode());
        ToastUtil.show(apiException.getErrorMessage());
    }

}
