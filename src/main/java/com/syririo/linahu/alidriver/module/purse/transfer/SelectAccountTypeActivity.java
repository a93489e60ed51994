/*
 * Lets the user pick one of four transfer destinations and routes the next-button press to match.
 * Tapping a row clears all four checkboxes, checks the matching one and stores a type code in
 * selectedType. onNextClick reads that code to do one of four things: open the balance transfer
 * screen, start a WeChat login, fetch Alipay binding info from the server, or show a not-open-yet
 * toast for bank cards. The Alipay request is tracked in a CompositeDisposable and ends by opening
 * TransferToOtherAccountActivity with the account details or by showing a dialog that leads to the
 * binding screen. The activity registers on the EventBus in initViews and closes itself when a
 * transfer-success message arrives.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.purse.bind.alipay.BindAliPayActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.WeChatHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAccountTypeActivity extends BaseActivitySimple {
    @BindView(R.id.cl_balance)
    ConstraintLayout cl_balance;
    @BindView(R.id.cl_alipay)
    ConstraintLayout cl_alipay;
    @BindView(R.id.cl_wechat)
    ConstraintLayout cl_wechat;
    @BindView(R.id.cl_bank)
    ConstraintLayout cl_bank;
    @BindView(R.id.cb_balance)
    CheckBox cb_balance;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R.id.cb_bank)
    CheckBox cb_bank;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Nothing sets this before a row is tapped, so it starts at 0 and pressing next with no
     * selection takes the balance path.
     */
    private int selectedType;//选中的类型，0为余额，1为支付宝，2为微信，3为银行卡

    ConfirmDialog confirmDialog;

    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account_type);

        ButterKnife.bind(this);
        initViews();

    }

    public void initViews(){

        ToolBarHelper.create(this.getWindow().getDecorView()).setBackListener(this::goBack).setTitle("转账");

        // The container must exist before requestAliPayInfo adds to it; initViews runs from
        // onCreate, so it is created before any click can happen.
        disposables=new CompositeDisposable();
        // Pairs with the unregister in onDestroy; without this registration onEvent never receives
        // the success messages.
        EventBus.getDefault().register(this);

        // Built once here and shown only when the server reports no bound Alipay account.
        confirmDialog = new ConfirmDialog(this, "去绑定", "取消", false);
        confirmDialog.setInfo(getString(R.string.purse_bind_alipay_tip));
        confirmDialog.setListener(SelectAccountTypeActivity::onConfirmBindClick);

        bindListeners();
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * Static, so it touches no activity state; any click other than the tvSure button, such as
     * cancel, does nothing here.
     */
    private static void onConfirmBindClick(View view) {
        if (view.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(BindAliPayActivity.class);
        }
    }

    public void bindListeners(){
        cl_balance.setOnClickListener(this::onBalanceClick);
        cl_alipay.setOnClickListener(this::onAlipayClick);
        cl_wechat.setOnClickListener(this::onWechatClick);
        cl_bank.setOnClickListener(this::onBankClick);
        btnNext.setOnClickListener(this::onNextClick);
    }

    private void onBalanceClick(View view) {
        // Clearing all four first keeps exactly one box checked, so the rows behave as a
        // single-choice group.
        clearChecks();
        cb_balance.setChecked(true);
        selectedType = 0;
    }

    private void onAlipayClick(View view) {
        clearChecks();
        cb_alipay.setChecked(true);
        selectedType = 1;
    }

    private void onWechatClick(View view) {
        clearChecks();
        cb_wechat.setChecked(true);
        selectedType = 2;
    }

    private void onBankClick(View view) {
        clearChecks();
        cb_bank.setChecked(true);
        selectedType = 3;
    }

    /**
     * Dispatches on the code set by the row handlers; a value outside 0 to 3 matches no branch and
     * the press does nothing.
     */
    private void onNextClick(View view) {
        if (selectedType==3){
            ToastUtil.show("暂未开放");
            return;
        }
        if (selectedType==1){
            //支付宝
            requestAliPayInfo();
            return;
        }
        if (selectedType==0){
            //余额
            IntentHelper.newBuilder(this).setTargetActivity(InputAccountActivity.class).start();
            return;
        }

        if (selectedType==2){
            WeChatHelper.loginWeChat(this);
            return;
        }
    }

    //请求支付宝相关的信息
    public void requestAliPayInfo(){
        // Loading is hidden in both handleAliPayInfo and onError, so the indicator comes down
        // whether the request succeeds or fails.
        showLoading();
       Disposable disposable= ApiClient.getApi().getAliPayInfo(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()).subscribeWith(new BaseResourceObserver() {
                   @Override
                   public void onNext(Object o) {
                       handleAliPayInfo((AliPayInfo) o);
                   }

                   public void handleAliPayInfo(AliPayInfo info){
                       hideLoading();
                       // An id of 0 means no bound account; the dialog then offers to open
                       // BindAliPayActivity instead of moving on to the transfer screen.
                       if (info.getId()==0){
                           //未绑定支付宝账户
                           confirmDialog.show();
                           return;
                       }

                       Bundle bundle = new Bundle();
                       bundle.putString("account",info.getAlipay_account());
                       bundle.putString("name",info.getUser_name());
                       // TYPE 1 tells the next screen the account is Alipay, the same code that
                       // selectedType uses for that row.
                       bundle.putInt("TYPE",1);//1代表支付宝
                       ActivityUtils.startActivity(bundle,TransferToOtherAccountActivity.class);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       hideLoading();
                   }
               });

        // Adding to the container lets onDestroy dispose the request, so its callbacks do not run
        // after the activity is gone.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Dispose cancels any Alipay request still in flight before the container reference is
        // dropped.
        disposables.dispose();
        disposables=null;
    }

    public void clearChecks(){
        cb_balance.setChecked(false);
        cb_alipay.setChecked(false);
        cb_wechat.setChecked(false);
        cb_bank.setChecked(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        // Either success message from a transfer screen closes this chooser, so going back after a
        // transfer does not return here.
        if (messageEvent.getMessage().equals("transferSuccess")||messageEvent.getMessage().equals("transferWithOtherAccountSuccess")){
            finish();
        }
    }
}
