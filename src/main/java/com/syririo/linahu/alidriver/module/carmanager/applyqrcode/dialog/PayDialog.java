/*
 * Shows a bottom-anchored payment sheet with the total amount and three payment options, then
 * reports the chosen option to a PayTypeListener. onCreate binds the views, fills the option list
 * and starts a balance request whose result rewrites the first option's label. The request's
 * Disposable goes into the CompositeDisposable the caller passed in, so the caller decides when it
 * is disposed. Call setAmount and setListener before the dialog is first shown: the amount is read
 * only in onCreate, and the confirm button calls the listener directly.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.bean.PayWay;
import com.syririo.linahu.alidriver.module.pay.adapter.PayWayAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ClickUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.rcv_payway)
    RecyclerView rcv_payway;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private PayWayAdapter payWayAdapter;
    private List<PayWay> payWays = new ArrayList<>();
    /**
     * Id of the selected option. It starts at 0, which is the balance option's id, so confirming
     * without tapping any option reports 0.
     */
    int payWay = 0;
    private Context context;
    PayTypeListener listener;
    BaseActivity activity;
    private double amount;
    CompositeDisposable disposables;

    public PayDialog(Context context, CompositeDisposable disposables) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // The context must be a BaseActivity, because its showLoading and hideLoading wrap the
        // balance request.
        this.activity = (BaseActivity) context;
        this.disposables = disposables;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogstyle);
        // The amount is read only once here, so calling setAmount after the dialog is created
        // leaves this text unchanged. The value goes through AppHelper.formatTwoDecimals and gets
        // a ￥ prefix.
        tvTotalAmount.setText("￥" + AppHelper.formatTwoDecimals(amount));
        rcv_payway.setLayoutManager(new LinearLayoutManager(getContext()));
        payWayAdapter = new PayWayAdapter();
        rcv_payway.setAdapter(payWayAdapter);
        bindListeners();
        // initPayWays must run before loadBalance, because the balance callback writes into the
        // first list entry.
        initPayWays();
        loadBalance();
    }

    public void loadBalance() {
        activity.showLoading();
        Disposable disposable = ApiClient.getApi().getBalance(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to Double, so after ResponseTransformer has handled
                        // the response the balance must arrive as a Double.
                        onBalanceLoaded((Double) o);
                    }

                    public void onBalanceLoaded(Double balance) {
                        activity.hideLoading();
                        // Replaces the label of the first option, the balance option, with one
                        // that includes the balance, then refreshes the whole list.
                        payWays.get(0).setDesc("余额支付(剩余￥" + AppHelper.formatTwoDecimals(balance) + ")");
                        payWayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        activity.hideLoading();
                        // Errors here are cast to ApiException. Both paths hide the loading
                        // indicator first. Code 401 sends the user to authentication, and any
                        // other code shows the error message from the exception.
                        ApiException exception = (ApiException) throwable;
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
        // Registered with the caller's container, so disposing that container cancels a request
        // that is still running.
        disposables.add(disposable);
    }

    public void bindListeners() {
        ivClose.setOnClickListener(view -> onCloseClicked(view));
        payWayAdapter.setOnPayWaySelectedListener(new PayWayAdapter.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(PayWay payWay) {
                // Keeps only the chosen option's id, which onSureClicked reports later.
                PayDialog.this.payWay = payWay.getPayWay();
            }
        });
        tvSure.setOnClickListener(view->onSureClicked(view));
    }

    private void onSureClicked(View view) {
        // ClickUtils decides whether this tap counts. A tap it rejects is only logged and does not
        // reach the listener.
        if (ClickUtils.isClickAllowed(view)) {
            Log.e("pay", "click");
            listener.onPaySelected(payWay);
        } else {
            Log.e("pay", "repeat click");
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public void initPayWays() {
        // Ids 0, 1 and 2 are the values onPaySelected receives: balance, Alipay and WeChat.
        // Calling this method again appends a second set of three entries.
        payWays.add(new PayWay(0, R.drawable.ic_balance, "余额支付", false));
        payWays.add(new PayWay(1, R.drawable.ic_alipay, "支付宝支付", false));
        payWays.add(new PayWay(2, R.drawable.ic_wechat, "微信支付", false));
        payWayAdapter.setPayWays(payWays);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the confirm button. type is the id of the option that was selected last.
     */
    public interface PayTypeListener {
        void onPaySelected(int type);
    }
}
