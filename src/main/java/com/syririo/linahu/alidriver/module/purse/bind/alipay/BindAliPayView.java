/*
 * Runs the binding form: it fills the name from the session user, and opens a captcha screen whose
 * result starts the resend countdown. It checks the three fields in order and passes them as JSON
 * to the presenter. Subscriptions from the presenter collect in one CompositeDisposable, which
 * onPause clears along with the timer. The loading dialog opens here in submitBind, and the
 * presenter's callbacks close it through hideLoading.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 绑定支付宝
 */

public class BindAliPayView extends ActivityDelegate implements BindAliPayContract.View {

    BindAliPayContract.Presenter presenter;
    /**
     * Created in onViewBound, so addDisposable must not be called before the view is bound.
     */
    private CompositeDisposable disposables;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etYZCode)
    EditText etYZCode;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Built in onViewBound with tvGetVerifyCode as its label, started only by a successful captcha
     * result and cancelled in onPause.
     */
    private CodeCountDownTimer verifyTimer;
    @Override
    public BaseView getBaseView() {
        return getContractView();
    }

    public BindAliPayView(Activity activity,BindAliPayContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;

    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("绑定支付宝")
                .setBackListener(v -> onBackClick(v))

                .setRightButton("取消", v -> onCancelClick(v));

        // Users whose current role is 5 get the company name filled in and the field made
        // focusable. Everyone else gets their user name, and the field keeps the focus settings
        // from the layout.
        if (AppSession.getUser().getCurrentRole() == 5) {
            etName.setText(AppSession.getUser().getCoName());
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
        }else {
            etName.setText(AppSession.getUser().getUserName());
        }
        verifyTimer=new CodeCountDownTimer(60000,1000,tvGetVerifyCode,getActivity());

        initListeners();
    }



    private void onBackClick(View v) {
        getActivity().finish();
    }


    private void onCancelClick(View v) {
        getActivity().finish();
    }

    public void initListeners() {
        tvGetVerifyCode.setOnClickListener(v -> onVerifyCodeClick(v));


        btnSubmit.setOnClickListener(v -> onSubmitClick(v));

    }

    /**
     * Sends the session mobile with type 7 to the captcha screen under request code 222, which
     * onActivityResult matches to start the countdown.
     */
    private void onVerifyCodeClick(View v) {
        String mobile = AppSession.getUser().getMobile();
        Bundle bundle=new Bundle();
        bundle.putString("mobile",mobile);
        bundle.putInt("type",7);
        ActivityUtils.startActivityForResult(bundle,getActivity(), SwipeCaptchaActivity.class,222);

    }

    private void onSubmitClick(View v) {
        submitBind();
    }

    /**
     * 提交绑定
     */
    public void submitBind() {
        // Checks name, account and captcha in that order after trimming. The first empty one shows
        // its prompt and returns, so each tap shows at most one message and sends nothing. For
        // example, a name of "  " trims to empty and shows the name prompt even when the other
        // fields are filled.
        String user_name=etName.getText().toString().trim();
        if (user_name.isEmpty()){
            ToastUtil.show("请输入支付宝名称");
            return;
        }
        String alipay_account=etAccount.getText().toString().trim();
        if(alipay_account.isEmpty()){
            ToastUtil.show("请输入支付宝账户");
            return;
        }
        String captcha=etYZCode.getText().toString().trim();
        if(captcha.isEmpty()){
            ToastUtil.show("请输入验证码");
            return;
        }
        JsonObject params=new JsonObject();
        params.addProperty("user_name",user_name);
        params.addProperty("alipay_account",alipay_account);
        params.addProperty("captcha",captcha);
        // The dialog opened here is closed by the presenter's onNext or onError through
        // hideLoading.
        showLoading();
        presenter.bindAliPay(params);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public BindAliPayContract.View getContractView(){
        return  this;
    }

    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_bind_ali_pay;
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Starts the countdown only when the captcha screen returns OK for request 222 with isOk
        // true; a missing extra counts as false.
        if (resultCode==getActivity().RESULT_OK){
            if (requestCode==222){
                if (data.getBooleanExtra("isOk",false)){
                    verifyTimer.start();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears every pending request and the timer, so a bind in flight at pause never
        // hides its dialog or closes the page.
        disposables.clear();
        verifyTimer.cancel();

    }
}
