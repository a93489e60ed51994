/*
 * Asks whether the user remembers the current payment password and sends them down one of two
 * reset paths. "Yes" opens InputPwdActivity, which checks the old password, and closes this
 * screen. "No" starts SwipeCaptchaActivity for a result, passing the user's mobile and a type
 * value. It opens InputValidCodeActivity and closes only when that screen returns RESULT_OK with
 * isOk set to true.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd.InputPwdActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class ResetPayPwdActivity extends BaseActivitySimple {

    CompositeDisposable compositeDisposable;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvMobileDesc)
    TextView tvMobileDesc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_pwd);
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setOnBackClickListener(v -> onBackClicked(v))
                .setTitle("重置支付密码");

        compositeDisposable = new CompositeDisposable();
        if (AppSession.getToken() != null) {
            // The question embeds the masked mobile number and is built only when a session token
            // exists.
            tvMobileDesc.setText("您是否记得账号"+ AppHelper.maskPhone(AppSession.getUser().getMobile()) +"当前使用的支付密码");
        }

        tvYes.setOnClickListener(v -> onYesClicked(v));
        tvNo.setOnClickListener(v -> onNoClicked(v));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onYesClicked(View v) {
        IntentHelper.newBuilder(this).setTargetActivity(InputPwdActivity.class).start();
        finish();
    }

    private void onNoClicked(View v) {
        // Both extras are read by SwipeCaptchaActivity; request code 222 below must match the
        // check in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", AppSession.getUser().getMobile());
        bundle.putInt("type", 4);
        // This screen stays open during the captcha so its result is delivered back here.
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(bundle, this, SwipeCaptchaActivity.class,222);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code, or an isOk that is false or absent, leaves the user
        // here to choose again.
        if (resultCode == RESULT_OK && requestCode == 222) {
            boolean isOk = data.getBooleanExtra("isOk", false);
            if (isOk){
                IntentHelper.newBuilder(this).setTargetActivity(InputValidCodeActivity.class).start();
                finish();
            }
        }
    }
}
