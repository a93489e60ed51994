/*
 * Drives the bank-card binding form. onViewBound sets up the toolbar, pre-fills the account name
 * from the session user, creates a 60-second countdown on the verify-code label and wires the
 * listeners. Tapping that label opens a swipe captcha, and a passed result starts the countdown.
 * Submit validates four fields in order, builds a JSON body and hands it to the presenter, which
 * calls back hideLoading and close. Request disposables live in a CompositeDisposable that is
 * cleared on pause.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.CodeCountDownTimer;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class BindBankCardView extends ActivityDelegate implements BindBankCardContract.View2 {
    /**
     * Created in onViewBound and cleared rather than disposed in onPause, so it still accepts new
     * requests after the screen resumes.
     */
    private CompositeDisposable disposables;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etBankAccount)
    EditText etBankAccount;

    @BindView(R.id.etBankName)
    EditText etBankName;

    @BindView(R.id.etYZCode)
    EditText etYZCode;

    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;

    /**
     * Runs on tvGetVerifyCode; it is created in onViewBound but started only after the captcha
     * reports success.
     */
    private CodeCountDownTimer verifyCodeTimer;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Supplied by the hosting activity; submit calls it only after every field passes validation.
     */
    BindBankCardContract.Presenter presenter;

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public BindBankCardView(Activity activity, BindBankCardContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before any request, since addDisposable and onPause both use it.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(this.getRootView())
                .setTitle("绑定银行卡")
                .setOnBackClickListener(this::onBackClick)
                .setRightText("取消", this::onCancelClick);
        etName.setText(AppSession.getUser().getUserName());

        // 60000 ms total at 1000 ms steps gives 60 ticks, one per second.
        verifyCodeTimer = new CodeCountDownTimer(60000L, 1000L, tvGetVerifyCode, getActivity());
        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onCancelClick(View view) {
        getActivity().finish();
    }

    public void setListeners() {
        tvGetVerifyCode.setOnClickListener(this::onVerifyCodeClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onVerifyCodeClick(View view) {
        String phoneNo = AppSession.getUser().getMobile();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneNo);
        bundle.putInt("type", 6);
        // Request code 222 must match the case in onActivityResult, otherwise the captcha result
        // is ignored.
        ActivityUtils.startActivityForResult(bundle, getActivity(), SwipeCaptchaActivity.class, 222);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Checks name, account, bank name and code in that order and stops at the first empty one with
     * a toast, so only one message shows; a filled name with a blank account reports only the
     * account. Trimming makes whitespace-only input count as empty.
     */
    public void submit() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.show("请输入开户名称");
            return;
        }

        String bankAccount = etBankAccount.getText().toString().trim();
        if (bankAccount.isEmpty()) {
            ToastUtil.show("请输入银行账户");
            return;
        }

        String bankName = etBankName.getText().toString().trim();
        if (bankName.isEmpty()) {
            ToastUtil.show("请输入开户银行");
            return;
        }

        String yzCode = etYZCode.getText().toString().trim();
        if (yzCode.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }

        // The keys user_name, bank_card, bank_name and captcha form the body the presenter sends
        // unchanged.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_name", name);
        jsonObject.addProperty("bank_card", bankAccount);
        jsonObject.addProperty("bank_name", bankName);
        jsonObject.addProperty("captcha", yzCode);

        // Loading is shown before the request; the presenter hides it on both success and error.
        showLoading();
        presenter.submitBindCard(jsonObject);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked OK are considered, so a cancelled captcha leaves the timer idle.
        if (getActivity().RESULT_OK == resultCode) {
            switch (requestCode) {
                case 222:
                    // The captcha screen reports pass or fail through the isOk extra, which
                    // defaults to false when absent.
                    if (data.getBooleanExtra("isOk", false)) {
                        // Captcha passed: start the resend countdown
                        verifyCodeTimer.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any pending bind request so its callbacks no longer run after pause, while the
        // container itself stays reusable.
        disposables.clear();
        verifyCodeTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    /**
     * Returns this object as the contract view, which getViewContract passes to the base class.
     */
    public BindBankCardContract.View2 asView() {
        return this;
    }
}
