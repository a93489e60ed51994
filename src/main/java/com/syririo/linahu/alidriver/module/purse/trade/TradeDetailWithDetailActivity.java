/*
 * Shows the details of one wallet transaction. A Trade is read from the launching intent, and its
 * id and the session token are used to fetch a TradeDetail from the API. showDetail then shows or
 * hides rows and fills texts based on the trade type and the fetched amounts, while the status
 * view moves between loading, content, error and no-network states. Corporate-payment recharges
 * get a status, a reject reason, recharge or re-recharge buttons and a screenshot preview.
 * EventBus messages about a successful recharge reload the data without the loading view, and
 * onDestroy disposes pending requests and unregisters from EventBus.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Trade;
import com.syririo.linahu.alidriver.bean.TradeDetail;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.purse.recharge.RechargeStepsActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.rerecharge.ReRechargeWithPublicActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LinearLayout fields are rows that showDetail shows or hides as a whole, and their TextView
 * partners receive the values.
 */
public class TradeDetailWithDetailActivity extends BaseActivitySimple {

    /**
     * Set once in initData from the intent extra. Its id picks the record to fetch, and its type
     * and tr_type decide most of the visibility and label choices in showDetail, together with the
     * fetched detail.
     */
    Trade trade;

    /**
     * Switches between loading, content, error and no-network states. Its retry button runs
     * loadData again with the loading view.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    //支付金额
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    //流水类型
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;

    //流水描述
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    //收付款方式描述
    @BindView(R.id.tv_pay_type_desc)
    TextView tvPayTypeDesc;

    //付款方式
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    //支付时间描述
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;

    //支付时间
    @BindView(R.id.tv_time)
    TextView tvTime;

    //交易单号
    @BindView(R.id.tv_trade_number)
    TextView tvTradeNumber;

    /**
     * Created in initData before the first request and disposed in onDestroy, so subscriptions
     * from the first load, retries and event-driven reloads are all cancelled together.
     */
    CompositeDisposable disposables;

    //原始凭证
    @BindView(R.id.ll_original_number)
    LinearLayout llOriginalNumber;

    @BindView(R.id.tv_original_number)
    TextView tvOriginalNumber;

    //订单编号
    @BindView(R.id.ll_order_number)
    LinearLayout llOrderNumber;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    //转账金额
    @BindView(R.id.ll_to_account_money)
    LinearLayout llToAccountMoney;
    /**
     * Text is filled only for type 2 when the intent Trade's tr_type is not 1, parsed from the
     * detail's toaccount_money string.
     */
    @BindView(R.id.tv_to_account_money)
    TextView tvToAccountMoney;

    //手续费
    @BindView(R.id.ll_procedures_money)
    LinearLayout llProceduresMoney;
    @BindView(R.id.tv_procedures_money)
    TextView tvProceduresMoney;

    //转账账号
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Hidden only for type 1; every other type shows the account row.
     */
    @BindView(R.id.ll_account)
    LinearLayout llAccount;

    //充值状态
    @BindView(R.id.ll_recharge_status)
    LinearLayout llRechargeStatus;
    /**
     * Text is set from state codes 0 to 3, and only for a corporate-payment recharge.
     */
    @BindView(R.id.tv_recharge_status)
    TextView tvRechargeStatus;

    //对公充值的截图显示
    @BindView(R.id.ll_pay_image)
    LinearLayout llPayImage;
    /**
     * Shown instead of the screenshot while a corporate recharge is still at state 0.
     */
    @BindView(R.id.tv_no_pay_image)
    TextView tvNoPayImage;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;

    //充值按钮
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    //重新充值按钮
    @BindView(R.id.btn_re_recharge)
    Button btnReRecharge;

    //充值驳回
    @BindView(R.id.ll_reject_reason)
    LinearLayout llRejectReason;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;

    //账户当前余额
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    /**
     * The row shows only for state 1, but the text is filled whenever balance is non-null,
     * whatever the state.
     */
    @BindView(R.id.tv_balance)
    TextView tvBalance;


    //订单总额
    @BindView(R.id.ll_order_total_amount)
    LinearLayout llOrderTotalAmount;
    @BindView(R.id.tv_order_total_amount)
    TextView tvOrderTotalAmount;

    //实际订单金额
    @BindView(R.id.ll_real_amount)
    LinearLayout llRealAmount;
    @BindView(R.id.tv_real_amount)
    TextView tvRealAmount;

    //应付平台
    @BindView(R.id.tv_ally_amount)
    TextView tvAllyAmount;
    @BindView(R.id.ll_ally_amount)
    LinearLayout llAllyAmount;

    //平台补贴
    @BindView(R.id.tv_platform_subsidy)
    TextView tvPlatformSubsidy;
    @BindView(R.id.ll_platform_subsidy)
    LinearLayout llPlatformSubsidy;

    //扣代金券
    @BindView(R.id.tv_deduct_coupon_amount)
    TextView tvDeductCouponAmount;
    @BindView(R.id.ll_deduct_coupon_amount)
    LinearLayout llDeductCouponAmount;

    //装备服务费
    @BindView(R.id.tv_deduct_equipment_fee)
    TextView tvDeductEquipmentFee;
    @BindView(R.id.ll_deduct_equipment_fee)
    LinearLayout llDeductEquipmentFee;

    //代理分红
    @BindView(R.id.tv_agent_bonus)
    TextView tvAgentBonus;
    /**
     * showDetail always hides this row, although type 7 still writes its text.
     */
    @BindView(R.id.ll_agent_bonus)
    LinearLayout llAgentBonus;

    //退款
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.ll_refund_money)
    LinearLayout llRefundMoney;

    //税费
    @BindView(R.id.tv_tax_amount)
    TextView tvTaxAmount;
    @BindView(R.id.ll_tax_amount)
    LinearLayout llTaxAmount;

    //开票编号
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.ll_invoice_no)
    LinearLayout llInvoiceNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail_with_detail);
        // Binding has to come before initData, because the retry listener and showDetail use the
        // bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onEvent receives MessageEvent
        // on the main thread.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        // Must exist before loadData, which adds its subscription to it.
        disposables = new CompositeDisposable();
        ToolBarHelper.of(getWindow().getDecorView()).setTitle("交易详情").setOnBackClickListener(view -> onBackClick(view));
        // loadData reads trade's id right away, so this extra has to be present when the screen
        // opens.
        trade = IntentHelper.newBuilder(this).getExtra(Trade.class);
        loadData(true);
        initRetryListener();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void initRetryListener() {
        multiple_status_view.setOnRetryClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * true shows the loading view first, as on the first load and on retry. false, used by
     * onEvent, keeps the current screen visible during the refresh.
     */
    public void loadData(boolean isLoading) {
        if (isLoading) {
            showLoadingView();
        }
        int id = trade.getId();

        // The response is unwrapped by ResponseTransformer, moved onto the app's schedulers and
        // delivered to the observer. The returned Disposable is tracked so onDestroy can cancel
        // it.
        Disposable disposable = ApiClient.getApi().getTradeDetail(AppSession.getToken(), id)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped Object, and this cast is what ties the
                        // request to TradeDetail.
                        handleDetail((TradeDetail) o);
                    }

                    public void handleDetail(TradeDetail tradeDetail) {
                        // The content view is shown first, so the filled fields are visible as
                        // soon as showDetail finishes.
                        showContentView();
                        showDetail(tradeDetail);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cast expects errors to arrive as ApiException with a code and
                        // message.
                        ApiException exception = (ApiException) e;
                        // A network error shows the no-network view rather than the error view.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {//加载不到任何数据
                            showNoNetworkView();
                        } else {
                            showErrorView();
                        }

                        // Runs separately from the view choice above, so a 401 shows the error
                        // view and also starts re-authentication.
                        if (exception.getCode() == 401) { //token过期
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Tracking every subscription lets onDestroy dispose any that are still in flight.
        disposables.add(disposable);
    }


    /**
     * Works in three passes: row visibility, shared texts with per-type labels, then the
     * corporate-recharge status, buttons and screenshot. Type 7 breakdown rows appear only when
     * their amount is above zero; for example, platform_subsidy 0 hides the subsidy row while its
     * text is still set to the formatted zero.
     */
    public void showDetail(TradeDetail tradeDetail) {
        // Original-number shows for types 4, 5 and 7, order-number for 5, 7, 16 and 18. Their
        // texts are written further down only when the values are non-null, so a null value leaves
        // the layout text in place.
        llOriginalNumber.setVisibility(trade.getType() == 4 || trade.getType() == 5 || trade.getType() == 7 ? View.VISIBLE : View.GONE);//原始凭证
        llOrderNumber.setVisibility(trade.getType() == 5 || trade.getType() == 7 || trade.getType() == 16 || trade.getType() == 18 ? View.VISIBLE : View.GONE);//订单编号
        // These transfer rows check the fetched detail's tr_type equals 2, whereas the text
        // filling further down checks that the intent Trade's tr_type is not 1.
        llToAccountMoney.setVisibility(trade.getType() == 2 && tradeDetail.getTr_type() == 2 ? View.VISIBLE : View.GONE);//转账金额
        // procedures_money is parsed only for type 2 with tr_type 2; a null or non-numeric value
        // there throws.
        llProceduresMoney.setVisibility(trade.getType() == 2 && tradeDetail.getTr_type() == 2 && Double.parseDouble(tradeDetail.getProcedures_money()) > 0 ? View.VISIBLE : View.GONE);

        llAccount.setVisibility(trade.getType() == 1 ? View.GONE : View.VISIBLE);

        llOrderTotalAmount.setVisibility(trade.getType() == 7 ? View.VISIBLE : View.GONE);//订单总额
        // A null tax_money hides the row, in line with the null check on the text setter further
        // down.
        llTaxAmount.setVisibility(trade.getType() == 7 && tradeDetail.getTax_money() != null && Double.parseDouble(tradeDetail.getTax_money()) > 0 ? View.VISIBLE : View.GONE);//税费
        // ally_amount and the other numeric getters in this group are compared directly, with no
        // string parsing.
        llAllyAmount.setVisibility(trade.getType() == 7 && tradeDetail.getAlly_amount() > 0 ? View.VISIBLE : View.GONE);//应付平台
        llPlatformSubsidy.setVisibility(trade.getType() == 7 && tradeDetail.getPlatform_subsidy() > 0 ? View.VISIBLE : View.GONE);//平台补贴
        // A null settlement_money hides the row, in line with the null check in the type-7 block.
        llRealAmount.setVisibility(trade.getType() == 7 && tradeDetail.getSettlement_money() != null && Double.valueOf(tradeDetail.getSettlement_money()) > 0 ? View.VISIBLE : View.GONE);//实际订单金额
        llDeductCouponAmount.setVisibility(trade.getType() == 7 && tradeDetail.getDeduct_coupon_amount() > 0 && tradeDetail.getDeduct_coupon_amount() > 0 ? View.VISIBLE : View.GONE);//扣代金券
        llDeductEquipmentFee.setVisibility(trade.getType() == 7 && tradeDetail.getDeduct_equipment_amount() > 0 ? View.VISIBLE : View.GONE);//扣装备服务费
        llAgentBonus.setVisibility(View.GONE);//代理分红
        llRefundMoney.setVisibility(trade.getType() == 7 && tradeDetail.getRefund_money() > 0 ? View.VISIBLE : View.GONE);//退款
        // Invoice number shows only for type 15, which is also the only branch that fills its
        // text.
        llInvoiceNo.setVisibility(trade.getType() == 15 ? View.VISIBLE : View.GONE);//开票编号

        tvDescribe.setText(tradeDetail.getDescribe());//交易描述

        // The sign comes from the detail's tr_type: 1 gives "+", and any other value gives "-".
        // For example, tr_type 2 with money 12.5 renders as "-￥" followed by 12.5 formatted to two
        // decimals.
        String sign = tradeDetail.getTr_type() == 1 ? "+" : "-";
        tvAmount.setText(sign + "￥" + AppHelper.formatTwoDecimals(tradeDetail.getMoney()));//交易金额
        tvTradeType.setText(tradeDetail.getTr_type() == 1 ? "收入" : "支出");//交易类型
        // The label follows the intent Trade's tr_type, and then type 1 overrides it to the
        // payment label regardless.
        tvPayTypeDesc.setText(trade.getTr_type() == 1 ? "收款方式" : "付款方式");
        if (trade.getType() == 1) {
            tvPayTypeDesc.setText("付款方式");
        }

        tvPayType.setText(tradeDetail.getWay());//支付方式
        // With an account present, a 微信 transfer of type 2 shows only the account name, and other
        // cases add the account after three spaces. Without an account, only the name is shown.
        if (tradeDetail.getAccount() != null) {
            if (tradeDetail.getTo_way().equals("微信") && trade.getType() == 2) {
                tvAccount.setText(tradeDetail.getAccount_name()); //账号
            } else {
                tvAccount.setText(tradeDetail.getAccount_name() + "   " + tradeDetail.getAccount()); //账号
            }
        } else {
            tvAccount.setText(tradeDetail.getAccount_name()); //账号
        }


        // Picks the time label by type. Types without a branch, such as 3 or 16, keep the layout's
        // label, while tvTime is still filled below.
        if (trade.getType() == 1) { //充值
            tvTimeType.setText("充值时间");
        } else if (trade.getType() == 2) {
            if (trade.getTr_type() == 1) {
                tvTimeType.setText("到账时间");
            } else {
                tvTimeType.setText("转账时间");
                // These amounts arrive as strings and are parsed with Double.valueOf before
                // formatting.
                tvToAccountMoney.setText("￥" + AppHelper.formatTwoDecimals(Double.valueOf(tradeDetail.getToaccount_money())));
                tvProceduresMoney.setText("-￥" + AppHelper.formatTwoDecimals(Double.valueOf(tradeDetail.getProcedures_money())));
            }
        } else if (trade.getType() == 4) {
            tvTimeType.setText("下单时间");
        } else if (trade.getType() == 5) {
            tvTimeType.setText("到账时间");
        } else if (trade.getType() == 6) {
            if (trade.getTr_type() == 1) {
                tvTimeType.setText("到账时间");
            } else {
                tvTimeType.setText("发放时间");
            }

        } else if (trade.getType() == 7) {
            tvTimeType.setText("结算时间");
            // Written even though the agent bonus row stays hidden.
            tvAgentBonus.setText("¥" + AppHelper.formatTwoDecimals(tradeDetail.getAgent_bonus()));
            tvRefundMoney.setText("-¥" + AppHelper.formatTwoDecimals(tradeDetail.getRefund_money()));
        } else if (trade.getType() == 9 || trade.getType() == 14) {
            tvTimeType.setText("支付时间");
        } else if (trade.getType() == 15) {
            tvTimeType.setText("申请开票时间");
            tvInvoiceNo.setText(tradeDetail.getInvoice_no());
        }
        tvTime.setText(tradeDetail.getCreate_time());//交易时间

        tvTradeNumber.setText(tradeDetail.getTransaction_number()); //交易单号

        // Only non-null values are written, so a missing order number leaves the view's current
        // text.
        if (tradeDetail.getOrder_number() != null) {
            tvOrderNumber.setText(tradeDetail.getOrder_number()); //订单编号
        }

        if (tradeDetail.getOriginal_number() != null) {
            tvOriginalNumber.setText(tradeDetail.getOriginal_number()); //原始凭证
        }

        // The corporate-recharge test (type 1 and way 对公支付) controls the status row, the recharge
        // button at state 0, the reject row at state 3, and the screenshot block below.
        llRechargeStatus.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") ? View.VISIBLE : View.GONE);
        btnRecharge.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") && tradeDetail.getState() == 0 ? View.VISIBLE : View.GONE);
        llRejectReason.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") && tradeDetail.getState() == 3 ? View.VISIBLE : View.GONE);

        if (trade.getType() == 1 && tradeDetail.getWay().equals("对公支付")) {
            // A state outside 0 to 3 sets no status text.
            switch (tradeDetail.getState()) {
                case 0:
                    tvRechargeStatus.setText("待充值");
                    break;
                case 1:
                    tvRechargeStatus.setText("已完成");
                    break;
                case 2:
                    tvRechargeStatus.setText("待审核");
                    break;
                case 3:
                    tvRechargeStatus.setText("不通过");
                    tvRejectReason.setText(tradeDetail.getRemark());
                    break;
            }
        }

        // Depends only on state, so it applies to every trade type, not just recharges.
        llBalance.setVisibility(tradeDetail.getState() == 1 ? View.VISIBLE : View.GONE);
        if (tradeDetail.getBalance() != null) {
            tvBalance.setText(AppHelper.formatTwoDecimals(Double.parseDouble(tradeDetail.getBalance())));
        }
        // The listener is attached every time, but the button is visible only for a corporate
        // recharge at state 0.
        btnRecharge.setOnClickListener(view -> onRechargeClick(tradeDetail, view));

        // Fills the type 7 breakdown. String amounts are parsed when non-null, and numeric ones
        // are formatted directly with a sign prefix that shows whether they add or subtract.
        if (trade.getType() == 7) {
            if (tradeDetail.getSettlement_money() != null) {
                tvRealAmount.setText("+¥" + AppHelper.formatTwoDecimals(Double.parseDouble(tradeDetail.getSettlement_money())));//实际订单金额
            }

            if (tradeDetail.getTax_money() != null) {
                tvTaxAmount.setText("-¥" + AppHelper.formatTwoDecimals(Double.parseDouble(tradeDetail.getTax_money())));//税费
            }

            if (tradeDetail.getMoney_total() != null) {
                tvOrderTotalAmount.setText("¥" + AppHelper.formatTwoDecimals(Double.parseDouble(tradeDetail.getMoney_total())));//订单总额
            }

            tvAllyAmount.setText("-¥" + AppHelper.formatTwoDecimals(tradeDetail.getAlly_amount()));//应付平台

            tvPlatformSubsidy.setText("+¥" + AppHelper.formatTwoDecimals(tradeDetail.getPlatform_subsidy()));//平台补贴

            tvDeductCouponAmount.setText("-¥" + AppHelper.formatTwoDecimals(tradeDetail.getDeduct_coupon_amount()));//扣代金券

            tvDeductEquipmentFee.setText("-¥" + AppHelper.formatTwoDecimals(tradeDetail.getDeduct_equipment_amount()));//扣装备服务费
        }

        // The re-recharge button appears under the same condition as the reject-reason row:
        // corporate recharge at state 3.
        btnReRecharge.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") && tradeDetail.getState() == 3 ? View.VISIBLE : View.GONE);
        btnReRecharge.setOnClickListener(view -> onReRechargeClick(tradeDetail, view));

        // The image view shows in every case except a corporate recharge at state 0, where the
        // placeholder text takes its place. The screenshot load below runs in all cases.
        llPayImage.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") ? View.VISIBLE : View.GONE);
        tvNoPayImage.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") && tradeDetail.getState() == 0 ? View.VISIBLE : View.GONE);
        ivPayImage.setVisibility(trade.getType() == 1 && tradeDetail.getWay().equals("对公支付") && tradeDetail.getState() == 0 ? View.GONE : View.VISIBLE);
        GlideUtil.loadUrl(this, tradeDetail.getScreenshot(), ivPayImage);
        ivPayImage.setOnClickListener(view -> onPayImageClick(tradeDetail, view));
    }

    /**
     * Sends the amount as a string, the transaction number and the source tag "tradeDetail" in one
     * JsonObject extra to RechargeStepsActivity.
     */
    private void onRechargeClick(TradeDetail tradeDetail, View view) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", tradeDetail.getMoney() + "");
        jsonObject.addProperty("tradeNumber", tradeDetail.getTransaction_number());
        jsonObject.addProperty("from", "tradeDetail");
        IntentHelper.newBuilder(this)
                .putExtra(jsonObject)
                .setTargetActivity(RechargeStepsActivity.class)
                .start();
    }

    /**
     * Only the transaction number is passed on to identify the recharge to resubmit.
     */
    private void onReRechargeClick(TradeDetail tradeDetail, View view) {
        IntentHelper.newBuilder(this)
                .putExtra(tradeDetail.getTransaction_number())
                .setTargetActivity(ReRechargeWithPublicActivity.class)
                .start();
    }

    /**
     * Opens the preview on a one-item list at index 0 holding the screenshot URL, passing the
     * literal "null" and false as given.
     */
    private void onPayImageClick(TradeDetail tradeDetail, View view) {
        List<String> imgs = new ArrayList<>();
        imgs.add(tradeDetail.getScreenshot());
        AppHelper2.showImagePreviewAt(this, 0, imgs, "null", false);
    }

    public void showNoNetworkView() {
        multiple_status_view.showNoNetwork();
    }

    public void showErrorView() {
        multiple_status_view.showError();
    }

    public void showLoadingView() {
        multiple_status_view.showLoading();
    }

    public void showContentView() {
        multiple_status_view.showContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests from reaching showDetail after the activity is
        // destroyed.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadData may update the status view at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only these two messages trigger a reload; it passes false, so the current content stays
        // on screen while the data refreshes.
        if (event.getMessage().equals("rechargeSuccessInTradeDetail") || event.getMessage().equals("reRechargeSuccess")) {
            loadData(false);
        }
    }

}
