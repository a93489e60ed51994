/*
 * Lets the user type a verification code, checks it with the server, and then moves on to entering
 * a new password. onCreate inflates the layout, binds the code input and the mobile label, creates
 * compositeDisposable and then calls initView. initView sets up the toolbar and a text listener.
 * When the input reports the code is complete, verifyCode posts it under the session token. On
 * success it opens InputPwdWithCodeActivity with the code as an extra and closes this screen. Each
 * request subscription stays in compositeDisposable until onDestroy.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd.InputPwdWithCodeActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class InputValidCodeActivity extends BaseActivitySimple {
    @BindView(R.id.numberInputView)
    MNPasswordEditText numberInputView;

    CompositeDisposable compositeDisposable;
    /**
     * Holds this activity so the anonymous observer in verifyCode can start the next screen and
     * finish this one.
     */
    private Activity activity;
    @BindView(R.id.tvMobile)
    TextView tvMobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_valid_code);
        ButterKnife.bind(this);

        // Must exist before initView, because the text listener set there can call verifyCode,
        // which adds to this container.
        compositeDisposable = new CompositeDisposable();

        initView();
    }

    public void initView() {
        activity = this;
        ToolBarHelper.create(getWindow().getDecorView())
                .setOnBackClickListener(v -> onBackClicked(v))
                .setTitle("重置密码");

        // The masked number is shown only when a session token exists; with no token the label
        // keeps its layout text and the user object is not read.
        if (AppSession.getToken() != null) {
            tvMobile.setText(AppHelper.maskPhone(AppSession.getUser().getMobile()));
        }
        numberInputView.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String content, boolean isOK) {
                // isOK gates the request, so partial input sends nothing; each completed entry
                // sends one request.
                if (isOK) {
                    verifyCode(content);
                }
            }
        });

    }

    private void onBackClicked(View v) {
        finish();
    }

    public void verifyCode(String captcha) {
        JsonObject requestJson = new JsonObject();

        requestJson.addProperty("captcha", captcha);
        showLoading();
        // The result handler and scheduler transformers sit before the observer, which is why its
        // callbacks can update views directly.
        Disposable disposable = ApiClient.getApi().checkPayPwdCaptcha(AppSession.getToken(), requestJson)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String bodyData) {
                        hideLoading();
                        // The code typed here travels as the untyped extra that
                        // InputPwdWithCodeActivity reads back with getExtra(String.class).
                        IntentHelper.newBuilder(activity)
                                .putExtra(captcha)
                                .setTargetActivity(InputPwdWithCodeActivity.class)
                                .start();
                        // Finishing removes the code screen, so Back from the password screen does
                        // not return here.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        // Clearing the input lets the user retype; the next complete entry fires
                        // verifyCode again.
                        numberInputView.setText("");
                    }
                });

        // The disposable is collected in compositeDisposable, which onDestroy in this class
        // disposes.
        compositeDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
