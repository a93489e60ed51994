/*
 * Shows the detail of one trade. onCreate binds the views, then init reads the Trade from the
 * intent and requestDetail fetches its TradeDetail using the session token and that trade's id.
 * The response passes through the result and scheduler transformers. On success the status view
 * switches to content and the text views are filled; on failure it shows the no-network or error
 * page, and a 401 also starts login. Each subscription goes into one CompositeDisposable that
 * onDestroy disposes, and stateText is the hook a subclass overrides to change the state word.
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

/**
 * Shows one withdrawal to a company bank account (type 8): the account, the fee and the state,
 * fetched by the id of the Trade passed in the intent.
 */
public class TradeDetailWithWithdrawInPublicActivity extends BaseActivitySimple {

    /**
     * Switches between the loading, error, no-network and content pages; requestDetail and its
     * callbacks drive it.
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
    @BindView(R.id.tvProceduresMoney)
    TextView tvProceduresMoney;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Created in init before the first request; disposing it in onDestroy stops any request still
     * running from calling back.
     */
    CompositeDisposable disposables;
    /**
     * Taken from the intent extras in init; requestDetail uses only its id, so it must be set
     * before the request starts.
     */
    Trade trade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail_with_withdraw);
        // Binding has to come before init, because requestDetail shows the loading page on
        // multiple_status_view straight away.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("交易详情")
                .setOnBackClickListener(this::onBackClicked);

        // Must run before requestDetail, which reads trade.getId().
        trade = IntentHelper.newBuilder(this).getExtra(Trade.class);

        requestDetail();
    }

    private void onBackClicked(View v) {
        finish();
    }

    public void requestDetail() {
        showLoading();
        Disposable disposable = ApiClient.getApi().getTradeDetail(AppSession.getToken(), trade.getId())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // The cast is unchecked and relies on the upstream transformers handing
                        // every failure over as an ApiException.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            showNoNetwork();
                        } else {
                            showError();
                        }
                        // This check is separate from the one above, so a 401 both shows the error
                        // page and starts login.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is declared without a type argument, so the payload arrives
                        // as Object and is cast here.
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
        // tr_type 1 is shown as income with "+" and any other type with "-"; for example, money
        // 1200 with tr_type 2 gives "-￥1200.00".
        tvAmount.setText((data.getTr_type() == 1 ? "+" : "-") + "￥" + AppHelper.formatTwoDecimals(data.getMoney()));
        tvAccount.setText(data.getAccount_name());
        tvTime.setText(data.getCreate_time());
        tvTradeNumber.setText(data.getTransaction_number());
        tvPayType.setText(data.getWay());
        tvProceduresMoney.setText(data.getProcedures_money());
        tvState.setText(stateText(data));
        tvRemark.setText(data.getRemark());
        // A null balance leaves tvBalance with its layout text; otherwise the string is parsed as
        // a double and formatted, so "85.5" gives "85.50", and text that is not a number throws
        // NumberFormatException.
        if (data.getBalance() != null) {
            tvBalance.setText(AppHelper.formatTwoDecimals(Double.parseDouble(data.getBalance() == null ? "0" : data.getBalance())));
        }
    }

    /** The trade list row's word: state 1 is paid out, 2 refused, 3 being transferred; any other value is not yet paid out. */
    protected String stateText(TradeDetail data) {
        return data.getState() == 1 ? "已到账" : data.getState() == 2 ? "提现失败" : data.getState() == 3 ? "转账中" : "未到账";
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
        // Disposing after super stops callbacks that would otherwise touch views once the screen
        // is gone.
        disposables.dispose();
    }
}
