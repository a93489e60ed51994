/*
 * Shows a payee taken from the launch intent and sends a password-confirmed transfer of the
 * entered amount to the server. onCreate reads a UserInfoWithTranfer extra before initViews, which
 * fills in the avatar, the name and any preset amount from it. Pressing next checks the amount and
 * opens InputPasswordDialog. When the password is complete, it builds a JSON body with the amount,
 * the payee mobile number as the account and the encrypted MD5 of the password, then calls
 * submitTransfer. On success it posts a transferSuccess event, closes the dialog and finishes; on
 * failure it clears the entered password so the user can try again.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.UserInfoWithTranfer;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.InputPasswordDialog;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;

public class TransferActivity extends BaseActivitySimple {
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnNext)
    Button btnNext;

    CompositeDisposable disposables;
    InputPasswordDialog passwordDialog;
    UserInfoWithTranfer userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);

        ButterKnife.bind(this);
        // Must run before initViews, which reads userInfo for every field it fills in.
        userInfo = IntentHelper.newBuilder(this).getExtra(UserInfoWithTranfer.class);
        initViews();
    }

    public void initViews(){

        ToolBarHelper.create(this.getWindow().getDecorView()).setBackListener(this::goBack).setTitle("转账");

        disposables=new CompositeDisposable();

        // The avatar loads only when a URL is present; otherwise the layout's own image stays.
        if (userInfo.getHeadImage()!=null){
            GlideUtil.loadCircleUrl(this,userInfo.getHeadImage(),ivHeadImg);
        }

        tvRealName.setText(userInfo.getName());

        // A zero amount leaves the field empty for the user to type; any other amount is shown
        // through formatTwoDecimals.
        if (userInfo.getAmount()!=0){
            etAmount.setText(AppHelper.formatTwoDecimals(userInfo.getAmount()));
        }

        btnNext.setOnClickListener(this::onNextClick);
    }

    private void goBack(View view) {
        finish();
    }

    private void onNextClick(View view) {
        showPasswordDialog();
    }

    public void showPasswordDialog(){

        // Empty input and text that is not a number are rejected here.
        String amount = etAmount.getText().toString().trim();
        if (amount.isEmpty()){
            ToastUtil.show("请输入人转账金额");
            return;
        }

        // Parsing here means the dialog opens only for a numeric amount; for example, "abc" gets
        // the same toast as an empty field.
        double amountValue;
        try {
            amountValue = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入人转账金额");
            return;
        }

        passwordDialog = new InputPasswordDialog(this,"转账金额",amountValue);
        passwordDialog.setCallback(new InputPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(double amount, String password) {
                try {
                    JsonObject param = new JsonObject();
                    // The double is turned into text by concatenation, so an amount of 50 is sent
                    // as "50.0".
                    param.addProperty("money", amount + "");
                    param.addProperty("payee_account", userInfo.getMobile());//收款帐号
                    // The password is first hashed with MD5, and that hash is then passed to
                    // AppHelper.encryptPassword with this activity as context.
                    param.addProperty("pay_password", AppHelper.encryptPassword(Md5Util.md5(password),TransferActivity.this));

                    submitTransfer(param);
                }catch (Exception e){
                    e.printStackTrace();
                    hideLoading();
                    ToastUtil.show(e.getMessage());
                }
            }
        });
        passwordDialog.show();
    }

    public void submitTransfer(JsonObject params){
        showLoading();
        Disposable disposable=ApiClient.getApi().transferToAccount(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTransferSuccess((String) o);
                    }

                    public void onTransferSuccess(String message){
                        hideLoading();
                        ToastUtil.show("转账成功");
                        // This event lets SelectAccountTypeActivity and any other subscriber close
                        // themselves after a transfer.
                        EventBus.getDefault().post(new MessageEvent("transferSuccess"));
                        passwordDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        // Clearing the password keeps the dialog open for a fresh attempt instead
                        // of reusing the failed entry.
                        passwordDialog.clearPassword();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending transfer request so its callbacks cannot reach the dialog or views
        // after the activity is destroyed.
        disposables.dispose();
    }
}
