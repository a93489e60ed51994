/*
 * Loads and shows the details of one trade. On creation it inflates the layout, binds the views,
 * and reads the Trade passed in the launching intent. It then requests that trade's TradeDetail
 * from the API, using the session token and the trade's id. The status view shows loading while
 * the request runs. It then shows either the content filled in by showDetail, or a no-network or
 * error state chosen in onError. The subscription is kept in a CompositeDisposable that onDestroy
 * disposes, which stops results from reaching views of a closed screen.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Trade;
import com.syririo.linahu.alidriver.bean.TradeDetail;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TradeDetailWithAllyAmountActivity extends BaseActivitySimple {

    /**
     * Switches the screen between the loading, content, error and no-network states; only this
     * view is touched before the reply arrives.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTradeType)
    TextView tvTradeType;
    @BindView(R.id.tvPayTypeDesc)
    TextView tvPayTypeDesc;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvTradeNumber)
    TextView tvTradeNumber;
    @BindView(R.id.tvOriginalNumber)
    TextView tvOriginalNumber;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    /**
     * Created in init before any request and disposed in onDestroy; requestDetail adds each
     * subscription it makes.
     */
    CompositeDisposable disposables;
    /**
     * Read from the intent extras in init; only its id is used, so it must be set before
     * requestDetail runs.
     */
    Trade trade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail_tax_with);
        // Binding must follow setContentView, because the view lookups search the inflated layout;
        // init then relies on the bound status view.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("交易详情")
                .setOnBackClickListener(this::onBackClicked);

        // The trade has to be read here, before requestDetail, which dereferences it for its id.
        trade = IntentHelper.newBuilder(this).getExtra(Trade.class);

        requestDetail();
    }

    private void onBackClicked(View v) {
        finish();
    }

    public void requestDetail() {
        // Loading is shown first and stays until onNext shows the content or onError picks an
        // error state.
        showLoading();
        // The call passes through the app's result transformer and scheduler transformer; the
        // returned Disposable is added to disposables so onDestroy can stop delivery.
        Disposable disposable = ApiClient.getApi().getTradeDetail(AppSession.getToken(), trade.getId())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // The throwable is cast to ApiException; its code picks the state:
                        // NETWORK_ERROR shows no-network, and any other code shows the error
                        // state.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            showNoNetwork();
                        } else {
                            showError();
                        }
                        // This check is separate from the one above: a 401 first shows the error
                        // state and then also calls AppHelper2.startAuth.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer's payload is untyped, so it is cast to TradeDetail here.
                        TradeDetail data = (TradeDetail) o;
                        onDetailLoaded(data);
                    }

                    public void onDetailLoaded(TradeDetail data) {
                        showContent();
                        showDetail(data);
                    }
                });
        disposables.add(disposable);
    }

    public void showDetail(TradeDetail data) {
        tvDescribe.setText(data.getDescribe());
        // Tr_type 1 gives a "+" sign and any other value gives "-". For example, tr_type 1 shows
        // "+￥" followed by what AppHelper.formatTwoDecimals returns for the money, and tr_type 2
        // shows "-￥" followed by the same.
        tvAmount.setText((data.getTr_type() == 1 ? "+" : "-") + "￥" + AppHelper.formatTwoDecimals(data.getMoney()));
        tvAccount.setText(data.getAccount_name());
        tvTime.setText(data.getCreate_time());
        tvTradeNumber.setText(data.getTransaction_number());
        // Balance is a string. Only when it is non-null is it parsed with Double.parseDouble and
        // formatted, so a null balance leaves tvBalance as the layout set it. A non-numeric
        // balance makes parseDouble throw NumberFormatException.
        if (data.getBalance() != null) {
            tvBalance.setText(AppHelper.formatTwoDecimals(Double.parseDouble(data.getBalance() == null ? "0" : data.getBalance())));
        }
        // The original and order numbers are shown as the server sent them, with no formatting.
        tvOriginalNumber.setText(data.getOriginal_number());
        tvOrderNumber.setText(data.getOrder_number());
    }

    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    public void showError() {
        multiple_status_view.showError();
    }

    public void showLoading() {
        multiple_status_view.showLoading();
    }

    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a request still in flight from calling showDetail or the status
        // methods after the activity is destroyed.
        disposables.dispose();
    }
}
