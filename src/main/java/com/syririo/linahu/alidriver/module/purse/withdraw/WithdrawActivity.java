/*
 * Shows the wallet balance and checks a typed withdrawal amount before opening
 * WithdrawWithPublicActivity with that amount. The balance comes from getBalance and is displayed
 * through formatTwoDecimals. The max button copies that text into the input, and onNextClick
 * parses both the input and the displayed balance to compare them. The activity stays registered
 * on the default EventBus from onCreate to onDestroy, so the success event posted by
 * WithdrawWithPublicActivity closes this screen too.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity extends BaseActivitySimple {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvAll)
    TextView tvAll;

    CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Paired with the unregister in onDestroy; the default bus keeps every registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackListener(this::onBackClick)
                .setTitle("提现");
        disposables = new CompositeDisposable();
        loadBalance();
        tvAll.setOnClickListener(this::onMaxClick);
        btnNext.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMaxClick(View view) {
        // Copies the shown text, for example "128.50", so the later comparison in onNextClick sees
        // equal values and lets the amount through.
        etAmount.setText(tvBalance.getText());
    }

    private void onNextClick(View view) {
        String amountText = this.etAmount.getText().toString().trim();
        if(amountText.isEmpty()){
            ToastUtil.show("请输入提现金额");
            return;
        }
        // Input that is not a number is rejected like empty input; the minimum is 1, so 0.99 is
        // rejected and 1 is accepted.
        double money;
        try {
            money = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        if(money<1){
            ToastUtil.show("提现金额不能低于1元");
            return;
        }
        // The limit is whatever text tvBalance shows, parsed again as a double: with "128.50"
        // shown, 128.5 passes and 128.51 gets the insufficient-balance toast.
        if(money>Double.parseDouble(tvBalance.getText().toString().trim())){
            ToastUtil.show("余额不足");
            return;
        }
        // Only the parsed double is passed on; the next screen reads it back with
        // getExtra(Double.class).
        IntentHelper.newBuilder(this)
                .putExtra(money)
                .setTargetActivity(WithdrawWithPublicActivity.class)
                .start();
    }

    public void loadBalance() {
        showLoadingDialog();
        Disposable disposable = ApiClient.getApi().getBalance(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onBalanceLoaded((Double) o);
                    }

                    public void onBalanceLoaded(Double balance) {
                        hideLoadingDialog();
                        tvBalance.setText(AppHelper.formatTwoDecimals(balance));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // A 401 sends the user to authentication and closes this screen; any other
                        // error only shows its message and leaves the balance text as it was.
                        ApiException exception = (ApiException) e;
                        if(exception.getCode()==401){
                            AppHelper2.startAuth();
                            finish();
                        }else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
        disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Matches only this exact string, which WithdrawWithPublicActivity.submitWithdraw posts
        // after a successful request.
        if(event.getMessage().equals("withdrawWithPublicSuccess")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing drops any balance request still running so its callback cannot reach the
        // views.
        disposables.dispose();
    }
}
