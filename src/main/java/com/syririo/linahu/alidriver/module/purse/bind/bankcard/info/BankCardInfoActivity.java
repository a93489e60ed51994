/*
 * Shows the bound bank card taken from the launching Intent and lets the user unbind it. onCreate
 * inflates the layout, binds the widgets and then fills the three labels. The unbind button opens
 * a confirm dialog, and confirming sends the unbind request with the session token. Success shows
 * a toast and finishes the activity, while failure only hides loading. onDestroy dismisses the
 * dialog and disposes any pending request.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard.info;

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
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

public class BankCardInfoActivity extends BaseActivitySimple {

    /**
     * Created in initView and disposed in onDestroy, which cancels an unbind still in flight.
     */
    CompositeDisposable disposables;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;

    @BindView(R.id.tvBankName)
    TextView tvBankName;

    @BindView(R.id.btnUnBind)
    Button btnUnBind;

    ConfirmDialog confirmDialog;

    /**
     * Read from the Intent extras through IntentHelper; initView dereferences it, so the activity
     * expects to be started with a BankAccount.
     */
    BankAccount bankAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        // Binding must follow setContentView so the ids resolve, and precede initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("银行卡")
                .setOnBackClickListener(this::onBackClick);
        disposables = new CompositeDisposable();
        bankAccount = IntentHelper.newBuilder(this).getExtra(BankAccount.class);
        tvName.setText("开户名称：" + bankAccount.getUser_name());
        tvCardNumber.setText("已绑定银行卡号：" + bankAccount.formatBankNumber());
        tvBankName.setText("开户银行：" + bankAccount.getBank_name());

        confirmDialog = new ConfirmDialog(this, "确定", "取消", false);
        confirmDialog.setInfo("确定要解绑该银行卡吗？");
        confirmDialog.setListener(this::onConfirmClick);

        btnUnBind.setOnClickListener(this::onUnbindClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The dialog listener receives its button clicks; only the tvSure id triggers the unbind, and
     * any other click does nothing here.
     */
    private void onConfirmClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                unbindCard();
                break;
        }
    }

    private void onUnbindClick(View view) {
        confirmDialog.show();
    }

    public void unbindCard() {
        // Loading is shown before the request and hidden in both onNext and onError.
        showLoading();
        Disposable disposable = ApiClient.getApi()
                .unbindBankCard(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String signResponse) {
                        hideLoading();
                        ToastUtil.show("解绑成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps its window from outliving the activity.
        confirmDialog.dismiss();
        confirmDialog = null;
        // Unlike clear, dispose also makes the container dispose anything added later.
        disposables.dispose();
        disposables = null;
    }
}
