/*
 * Each test makes one kind of trade record, through the app's API calls or a WalletEndpoints job
 * run on the server. It then opens that record with open: a fresh TradeDetailActivity, a tap on
 * the row whose description matches, and the detail activity that the tap starts. open checks that
 * this activity is the expected class. Every detail controller that open builds is stored in
 * opened and destroyed after the test. setUp gives the account 1000 and a pay password first, so
 * the balances asserted below are worked from 1000.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.recharge.RechargeStepsActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.Response;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import stubs.backend.WalletEndpoints;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each detail screen the trade list opens, from a record the wallet's jobs (or the platform) made. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailScreensTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    private long me;
    /**
     * Filled by open, emptied of meaning only by reset's destroy calls.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The logged-in account's id, used to file and look up its records.
        me = backend.server.accounts.get(TestBackend.MOBILE).id;
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456").toLowerCase();
        backend.server.user(TestBackend.MOBILE).setMoney(1000);
    }

    @After
    public void reset() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();    // the plain detail leaves the event bus
        }
    }

    /** Taps the row described so in the trade list; builds the detail screen it opens. */
    private <T extends Activity> T open(String describe, Class<T> screen) {
        // A new list is built on every call, so records made between two calls show up, as in the
        // refused-withdrawal test.
        TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        idle();
        RecyclerView list = trades.findViewById(R.id.rcv_trade);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Every matching row is tapped; if none matches, next is null and the test fails at the
        // class check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (describe.equals(text(row, R.id.tvTradeDesc))) {
                row.findViewById(R.id.clTrade).performClick();
            }
        }
        Intent next = shadowOf(trades).getNextStartedActivity();
        // Fails if the row opened a different detail screen from the one the caller expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> detail = Robolectric.buildActivity(screen, next).setup();
        // Kept so that reset can destroy it after the test.
        opened.add(detail);
        idle();
        return detail.get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Unwraps the response with handleResult and blocks for its body, so the server's record
     * exists before the next step; blockingFirst rethrows any error in the stream.
     */
    private static String send(Observable<Response<String>> call) {
        return call.compose(ResponseTransformer.<String>handleResult()).blockingFirst();
    }

    /** A transfer out to the bound Alipay account (plain detail): the amount sent and the fee on their own rows. */
    @Test
    public void transferShowsAmountSentAndFee() {
        JsonObject aliPay = new JsonObject();
        aliPay.addProperty("user_name", "张三");
        aliPay.addProperty("alipay_account", "zhang@example.com");
        backend.server.records.add("aliPay", me, aliPay);
        JsonObject params = new JsonObject();
        params.addProperty("money", "200");
        params.addProperty("payee_account", "zhang@example.com");
        params.addProperty("pay_password", Md5Util.md5("123456"));
        send(ApiClient.getApi().transferToAccount(AppSession.getToken(), params));
        Activity detail = open("转账到支付宝", TradeDetailWithDetailActivity.class);
        // The total leaves the wallet: 200 sent plus a fee of 1.
        assertEquals("-￥201.00", text(detail, R.id.tv_amount));
        assertEquals("转账时间", text(detail, R.id.tv_time_type));
        assertEquals("￥200.00", text(detail, R.id.tv_to_account_money));
        assertEquals("-￥1.00", text(detail, R.id.tv_procedures_money));
        // The fee row is visible for this transfer.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_procedures_money).getVisibility());
    }

    /** A company-transfer recharge not yet paid (plain detail): its state, and Recharge opens its steps. */
    @Test
    public void waitingTransferRechargeOpensItsSteps() {
        JsonObject params = new JsonObject();
        params.addProperty("money", 300);
        // The returned string is the recharge's trade number, checked on the detail and in the
        // steps intent.
        String number = send(ApiClient.getApi().rechargePublic(AppSession.getToken(), params));
        Activity detail = open("余额充值", TradeDetailWithDetailActivity.class);
        assertEquals("待充值", text(detail, R.id.tv_recharge_status));
        assertEquals("对公支付", text(detail, R.id.tv_pay_type));
        assertEquals(number, text(detail, R.id.tv_trade_number));
        detail.findViewById(R.id.btn_recharge).performClick();
        Intent steps = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeStepsActivity.class.getName(), steps.getComponent().getClassName());
        // The steps screen receives the trade number among its extras.
        assertTrue(steps.getExtras().toString().contains(number));
    }

    /** A withdrawal not yet paid out reads 未到账 in its detail, as its row does; the platform refuses it: the failed-withdrawal
     *  detail gives amount, state and reason; the withdrawal's own says it failed. */
    @Test
    public void refusedWithdrawalShowsItsFailure() {
        JsonObject params = new JsonObject();
        params.addProperty("money", 100.0);
        params.addProperty("company_name", "某公司");
        params.addProperty("card_number", "6222000011112222");
        params.addProperty("bank_name", "工商银行");
        params.addProperty("pay_password", Md5Util.md5("123456"));
        send(ApiClient.getApi().withdrawWithPublic(AppSession.getToken(), params));
        // Before review, the withdrawal detail reads 未到账.
        assertEquals("未到账", text(open("余额提现", TradeDetailWithWithdrawInPublicActivity.class), R.id.tvState));
        // The account's trade record here is this withdrawal; its id is what the review job takes.
        long withdrawal = backend.server.records.mine("trade", me).get("id").getAsLong();
        // The platform refuses the withdrawal, giving the reason that the failure detail shows as
        // its remark.
        WalletEndpoints.reviewWithdrawal(backend.server, withdrawal, "账户信息有误");
        // The money comes back: 100 plus the fee of 1 was taken, and 101 is returned.
        assertEquals(1000, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        Activity detail = open("提现失败退回", TradeDetailWithWithdrawPublicFailActivity.class);
        // The refund returns the fee too: +101.00.
        assertEquals("+￥101.00", text(detail, R.id.tvAmount));
        assertEquals("提现失败", text(detail, R.id.tvState));
        assertEquals("账户信息有误", text(detail, R.id.tvRemark));
        assertEquals("某公司", text(detail, R.id.tvAccount));
        // The original withdrawal, opened again from a new list, now reads 提现失败.
        assertEquals("提现失败", text(open("余额提现", TradeDetailWithWithdrawInPublicActivity.class), R.id.tvState));
    }

    /** A salesman's owner commissions withdrawn to the wallet: the commission detail and its kind. */
    @Test
    public void withdrawnCommissionShowsItsKind() {
        JsonObject commission = new JsonObject();
        commission.addProperty("type", 2);
        commission.addProperty("state", 1);
        commission.addProperty("commission", 12.5);
        // add returns the stored record, whose id the withdrawal request needs.
        commission = backend.server.records.add("commission", me, commission);
        JsonObject params = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(commission.get("id").getAsLong());
        params.add("ids", ids);
        send(ApiClient.getApi().withdrawSalesmanCommission(AppSession.getToken(), params));
        Activity detail = open("佣金提现", TradeDetailWithCommissionActivity.class);
        assertEquals("+￥12.50", text(detail, R.id.tvAmount));
        // A commission of type 2 is shown with the kind 车主上线.
        assertEquals("车主上线", text(detail, R.id.tvCommissionType));
        // 1000 + 12.5 = 1012.5.
        assertEquals(1012.5, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
    }

    /** A settled order: its tax and the amount due to the platform, each naming the order. */
    @Test
    public void settledOrderShowsTaxAndAllyAmount() {
        JsonObject order = new JsonObject();
        order.addProperty("order_number", "D20260101001");
        order.addProperty("settlement_money", 500);
        order.addProperty("tax_money", 15);
        order.addProperty("ally_amount", 50);
        // Settles the stored order by its id on the server side.
        WalletEndpoints.settle(backend.server, backend.server.records.add("settlement", me, order).get("id").getAsLong());
        // 1000 + 500 − 15 − 50 = 1435: the settlement is credited less its tax and the platform's
        // share.
        assertEquals(1435, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        Activity tax = open("订单税费", TradeDetailWithTaxActivity.class);
        assertEquals("-￥15.00", text(tax, R.id.tvAmount));
        assertEquals("D20260101001", text(tax, R.id.tvOrderNumber));
        Activity ally = open("应付平台", TradeDetailWithAllyAmountActivity.class);
        assertEquals("-￥50.00", text(ally, R.id.tvAmount));
        // Both the tax and the platform records point back to the same original number.
        assertEquals(text(tax, R.id.tvOriginalNumber), text(ally, R.id.tvOriginalNumber));
    }
}
