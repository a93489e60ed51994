/*
 * Shows the bound Alipay name and account passed in through the intent, and lets the user unbind
 * them after confirming in a dialog. Only the dialog's tvSure button sends the unbind request,
 * which opens the loading dialog. On success it shows a toast and closes the page; on error it
 * only hides the loading. The single CompositeDisposable holds that request until onDestroy
 * disposes it.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

/**
 * 支付宝信息页面
 */
public class AliPayInfoActivity extends BaseActivitySimple {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.btnUnBind)
    Button btnUnBind;
    /**
     * Created in initView and disposed and set to null in onDestroy, so unBindAliPay must run
     * between those two.
     */
    CompositeDisposable disposables;
    ConfirmDialog confirmDialog;
    AliPayInfo aliPayInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_info);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("银行卡")
                .setBackListener(v->onBackClick(v));
        disposables=new CompositeDisposable();
        // The extra is read as AliPayInfo, and the next lines read its name and account directly,
        // so the caller has to supply it.
        aliPayInfo= IntentHelper.newBuilder(this)
                .getExtra(AliPayInfo.class);


        tvName.setText("支付宝名称："+aliPayInfo.getUser_name());
        tvAccount.setText("已绑定支付宝帐号："+aliPayInfo.getAlipay_account());

        // Built once and reused for every unbind tap; onDestroy dismisses it and sets it to null.
        confirmDialog=new ConfirmDialog(this,"确定","取消",false);
        confirmDialog.setInfo("确定要解绑该支付宝帐号吗？");
        confirmDialog.setListener(v->onConfirmClick(v));

        btnUnBind.setOnClickListener(v->onUnBindClick(v));


    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Acts only on the tvSure id; a click on any other view in the dialog does nothing.
     */
    private void onConfirmClick(View v) {
        if (v.getId()==R.id.tvSure){
            unBindAliPay();
        }
    }

    private void onUnBindClick(View v) {
        confirmDialog.show();
    }


    /**
     * 解绑支付宝
     */
    public void unBindAliPay(){
        showLoading();
        Disposable disposable= ApiClient.getApi()
                .unbindAliPay(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        AliPayInfoActivity.this.hideLoading();
                        ToastUtil.show("解绑成功");
                        AliPayInfoActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AliPayInfoActivity.this.hideLoading();
                    }
                });
        // Adding the request to disposables lets onDestroy cancel it if the page closes before the
        // response arrives.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog first keeps it from staying attached to the activity's window once
        // the activity is destroyed.
        confirmDialog.dismiss();
        confirmDialog=null;

        disposables.dispose();
        disposables=null;
    }
}
