/*
 * Sends withdrawals and transfers through ApiClient, with the pay password hashed and encrypted by
 * pay, and checks the balances the server keeps. It then checks the trade list and the withdrawal
 * detail built from those records. Before each test, setUp gives the logged-in account 1000 and a
 * stored pay password. withdraw is the shared step: one public withdrawal of 100 that costs 101
 * with its fee.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawals and transfers as the wallet screens send them, and the trade records they leave. */
@RunWith(RobolectricTestRunner.class)
public class WalletMovesTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // Stored as Md5Util.md5("123456"), with no lowercasing.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456");
        backend.server.user(TestBackend.MOBILE).setMoney(1000);
    }

    /**
     * Hashes the password, then passes the hash through AppHelper.encryptPassword with the
     * application context.
     */
    private String pay(String password) {
        Context context = RuntimeEnvironment.getApplication();
        return AppHelper.encryptPassword(Md5Util.md5(password), context);
    }

    /**
     * Returns true when the call succeeds with an empty body. Any error becomes "refused", which
     * is not empty, so a refused withdrawal returns false.
     */
    private boolean withdraw(String password) {
        JsonObject params = new JsonObject();
        params.addProperty("money", 100.0);
        params.addProperty("company_name", "某公司");
        params.addProperty("card_number", "6222000011112222");
        params.addProperty("bank_name", "工商银行");
        params.addProperty("pay_password", pay(password));
        return ApiClient.getApi().withdrawWithPublic(AppSession.getToken(), params)
                .compose(ResponseTransformer.<String>handleResult()).onErrorReturnItem("refused")
                .blockingFirst().isEmpty();
    }

    @Test
    public void withdrawTakesAmountAndFeeAndRefusesWrongPassword() {
        // A wrong password is refused and leaves the balance untouched.
        assertTrue(!withdraw("654321"));
        assertEquals(1000, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        assertTrue(withdraw("123456"));
        // 1000 − 100 − 1 fee = 899.
        assertEquals(899, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
    }

    @Test
    public void transferMovesMoneyToThePayee() {
        backend.server.addUser("13800000002", "x", "驾驶员");
        JsonObject params = new JsonObject();
        params.addProperty("money", "200");
        params.addProperty("payee_account", "13800000002");
        params.addProperty("pay_password", pay("123456"));
        ApiClient.getApi().transferToAccount(AppSession.getToken(), params)
                .compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        // 1000 − 200 = 800 for the payer, and 200 for the payee.
        assertEquals(800, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        assertEquals(200, backend.server.user("13800000002").getMoney(), 0.001);
    }

    /** From the wallet's 详情, on a 360x640 screen: the withdrawal under 支出; 收入 has none, and its tabs, 日期
     *  and totals stay in their rows above 暂无数据, so 支出 can be tapped again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tradeListShowsTheRecordsByTab() {
        // One withdrawal, recorded as an outgoing 101.
        withdraw("123456");
        ActivityController<MyPurseActivity> purse = Robolectric.buildActivity(MyPurseActivity.class).setup();
        purse.get().findViewById(R.id.tvDetail).performClick();
        // The purse is paused before the activity it started is built.
        purse.pause();
        TradeDetailActivity screen = Robolectric.buildActivity(TradeDetailActivity.class,
                shadowOf(purse.get()).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rcv_trade);
        // The opening tab lists the single withdrawal.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView pay = screen.findViewById(R.id.tvPay), income = screen.findViewById(R.id.tvIncome);
        // The outgoing total is 100 plus the fee of 1.
        assertEquals("￥101.00", pay.getText().toString());

        View root = screen.getWindow().getDecorView(), status = screen.findViewById(R.id.multiple_status_view);
        tap(root, screen.findViewById(R.id.tvIn));
        idle();
        // The income tab has no records, so the list is hidden.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(list.isShown());
        inOneRowAbove(status, screen.findViewById(R.id.tvAll), screen.findViewById(R.id.tvIn), screen.findViewById(R.id.tvOut));
        inOneRowAbove(status, screen.findViewById(R.id.llDate));
        ViewGroup totals = (ViewGroup) pay.getParent();
        // Each label is the sibling just before its total in the same parent; the text checks
        // below confirm this.
        View payWord = totals.getChildAt(totals.indexOfChild(pay) - 1), incomeWord = totals.getChildAt(totals.indexOfChild(income) - 1);
        assertEquals("支出", ((TextView) payWord).getText().toString());
        assertEquals("收入", ((TextView) incomeWord).getText().toString());
        inOneRowAbove(status, payWord, pay, incomeWord, income);
        // Tapping 支出 again brings the withdrawal back into view.
        tap(root, screen.findViewById(R.id.tvOut));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
    }

    @Test
    public void withdrawalRowOpensItsDetail() {
        withdraw("123456");
        TradeDetailActivity screen = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_trade);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row's link is found by its text 查看详情.
        tap(list.getChildAt(0), "查看详情");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(TradeDetailWithWithdrawInPublicActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The withdrawal detail shows the fee of 1 as "1.0".
        assertEquals("1.0", ((TextView) detail.findViewById(R.id.tvProceduresMoney)).getText().toString());
    }
}
