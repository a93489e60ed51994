/*
 * Drives the wallet's transfer screens against the in-process test backend and checks balances on
 * the server side. setUp gives the logged-in user a pay password, a balance of 1000 and a
 * registered payee, and grants coarse location, which the pay step needs. Each test opens a screen
 * and hands the intent it starts to the next screen, which is built with Robolectric. It fills the
 * form, then calls pay(), which presses Next, feeds a location fix and types the password on the
 * keyboard dialog. The test then reads the toast and the server's balances. smsCode() fetches a
 * real code through the API, so the form's code matches what the server issued.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.common.ContactActivity;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.widget.LoadingDialog;
import com.syririo.linahu.alidriver.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static com.syririo.linahu.alidriver.module.splashad.WelcomeActivityTest.assertReadable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfers to another app user through the screens: payee lookup, past payees, the transfer. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    private static final String PAYEE = "13800000002";

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // The server compares against the lowercase MD5 hex of the pay password, so "123456" is
        // the only password that succeeds.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456").toLowerCase();
        // The flag is set both in the local session and on the server user, so neither side asks
        // to create a pay password first.
        AppSession.getUser().setIsSetPayPassword(1);
        backend.server.user(TestBackend.MOBILE).setIsSetPayPassword(1);
        // Every balance assertion starts from this 1000.
        backend.server.user(TestBackend.MOBILE).setMoney(1000);
        // Registers the payee that the lookups and transfers below resolve to.
        backend.server.addUser(PAYEE, "x", "驾驶员");
        // Without this grant the form cannot get the location fix that pay() supplies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Presses the pay-password keyboard's keys in order; the keyboard is taken to be rows of three
     * keys inside the R.id.password_keyboard group.
     */
    private static void type(View keyboardOwner, String digits) {
        ViewGroup keys = keyboardOwner.findViewById(R.id.password_keyboard);
        for (char digit : digits.toCharArray()) {
            // Maps a digit to a key index, with '1'..'9' becoming 0..8 and '0' becoming 10. For
            // example, '5' gives 4, which is row 1, column 1, and '0' gives 10, which is row 3,
            // column 1 (the middle key of the bottom row).
            int n = digit == '0' ? 10 : digit - '1';
            ((ViewGroup) keys.getChildAt(n / 3)).getChildAt(n % 3).performClick();
        }
    }

    /**
     * Asks the API for an SMS code for the test mobile, then returns the code the test server
     * recorded for it.
     */
    private String smsCode() {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", TestBackend.MOBILE);
        // Type 9 is the code type the transfer form checks; the value is used as the form expects
        // it.
        sms.addProperty("type", 9);
        // blockingFirst waits for the request, so the server has stored the code before it is read
        // back.
        ApiClient.getApi().getCaptcha(sms).compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        return backend.server.lastSmsCode(TestBackend.MOBILE);
    }

    /** From a new user's wallet, to the balance of a payee picked from the contacts, found by phone;
     *  amount, SMS code, a wrong pay password (refused, the code kept), the right one with the same
     *  code: the amount moves, no fee. */
    @Test
    public void transfersToAContactPickedPayee() {
        // Starts from the wallet, so the whole chain of screens is covered.
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        idle();
        purse.findViewById(R.id.tvTransfer).performClick();
        // Each screen is built from the intent the previous one started, because Robolectric does
        // not launch it by itself.
        Activity select = Robolectric.buildActivity(SelectAccountTypeActivity.class, shadowOf(purse).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.btnNext).performClick();
        InputAccountActivity input = Robolectric.buildActivity(InputAccountActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        input.findViewById(R.id.ivPhoneList).performClick();
        // The contact picker is started for a result, so the test answers it with receiveResult
        // instead of building ContactActivity.
        Intent pick = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the payee's number as the picker would, under the "mobile" extra.
        shadowOf(input).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mobile", PAYEE));
        // Lets the payee lookup triggered by the picked number finish before Next is pressed.
        idle();
        input.findViewById(R.id.btnNext).performClick();
        // This start is read from the application's shadow, not from the input screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(TransferToOtherAccountActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.etAmount)).setText("200");
        ((EditText) form.findViewById(R.id.etYZCode)).setText(smsCode());
        // A wrong password must be refused while the balance stays at 1000; the form keeps the
        // same SMS code for the retry.
        pay(form, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        // Same amount and the same code, with the right password: 1000 − 200 = 800 for the sender
        // and 0 + 200 for the payee, so no fee is taken.
        pay(form, "123456");
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        assertEquals(800, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        assertEquals(200, backend.server.user(PAYEE).getMoney(), 0.001);
    }

    /** With no past transfers the payee's number is typed in; once found, Next opens the transfer to them,
     *  and only while the number stays whole. */
    @Test
    public void typedPayeeIsFoundWithNoPastTransfers() {
        // Built directly, with no past transfers on the server, so the record list is empty.
        InputAccountActivity input = Robolectric.buildActivity(InputAccountActivity.class).setup().get();
        idle();
        EditText account = input.findViewById(R.id.etAccount);
        assertTrue(account.isShown());
        // Typing the full 11-digit number starts the lookup; idle() lets it and its loading dialog
        // finish.
        account.setText(PAYEE);
        idle();
        assertTrue(input.findViewById(R.id.btnNext).isShown());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);       // the lookup's dialog, gone again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup records = input.findViewById(R.id.multiple_status_view);
        // The record area must have left its loading state and show the empty state instead.
        assertFalse(shows(records, input.getString(R.string.multiplestatusview_loading)));
        assertTrue(shows(records, input.getString(R.string.multiplestatusview_empty)));
        input.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferToOtherAccountActivity.class.getName(), next.getComponent().getClassName());
        // The found number is handed to the transfer screen as the "account" extra.
        assertEquals(PAYEE, next.getStringExtra("account"));
        account.setText(PAYEE.substring(0, 10));      // a digit taken back: the found payee no longer stands
        idle();
        // Ten digits no longer name the found payee, so Next is disabled until a whole number is
        // found again.
        assertFalse(input.findViewById(R.id.btnNext).isEnabled());
    }

    /** Some view of the group shows the text. */
    private static boolean shows(ViewGroup group, String text) {
        // Searches depth-first. Because && binds tighter than ||, a child counts when it is a
        // visible TextView with exactly this text, or when it is a group that contains such a
        // view. A group with no children yields false.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.isShown() && text.contentEquals(((TextView) child).getText())
                    || child instanceof ViewGroup && shows((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    /** Fills amount and SMS code and pays with the pay password. */
    private void send(Activity form, String amount) {
        ((EditText) form.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.etYZCode)).setText(smsCode());
        // The amount is paid with the correct pay password.
        pay(form, "123456");
    }

    /** Presses Next, lets the location fix arrive, types the pay password. */
    private static void pay(Activity form, String password) {
        // Next is pressed first; the form then waits for a location.
        form.findViewById(R.id.btnNext).performClick();
        idle();
        // The form's LocationHelper is read by reflection so that a fix can be pushed into it
        // directly.
        LocationHelper location = ReflectionHelpers.getField(form, "locationHelper");
        // A fix from the "gps" provider with no coordinates set is enough for the form to
        // continue.
        location.onLocationChanged(new AMapLocation("gps"));
        idle();
        // By now the pay-password dialog is the latest dialog; the keys are typed into its window.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), password);
        idle();
    }

    /** To the bound Alipay account: the fee dialog, then amount and fee leave the balance. */
    @Test
    public void transfersToTheBoundAlipayAccount() {
        // Binds an Alipay account to the user on the server, so the transfer form opens with that
        // account filled in.
        JsonObject aliPay = new JsonObject();
        aliPay.addProperty("user_name", "张三");
        aliPay.addProperty("alipay_account", "zhang@example.com");
        backend.server.records.add("aliPay", backend.server.accounts.get(TestBackend.MOBILE).id, aliPay);
        Activity select = Robolectric.buildActivity(SelectAccountTypeActivity.class).setup().get();
        // Chooses Alipay before Next; Next then opens the transfer form with the bound account.
        select.findViewById(R.id.cl_alipay).performClick();
        select.findViewById(R.id.btnNext).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(TransferToOtherAccountActivity.class, next).setup().get();
        assertEquals("zhang@example.com", ((EditText) form.findViewById(R.id.etAccount)).getText().toString());
        send(form, "200");
        // 1000 − 200 = 800, and one more unit is gone as the fee, which leaves 799.
        assertEquals(799, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
    }

    /** WeChat: the auth code the WeChat app hands back opens the WeChat transfer, which pays out. */
    @Test
    public void transfersToWeChatWithTheAuthCode() {
        Activity select = Robolectric.buildActivity(SelectAccountTypeActivity.class).setup().get();
        select.findViewById(R.id.cl_wechat).performClick();
        select.findViewById(R.id.btnNext).performClick();
        // A successful SendAuth response (errCode 0) carries the auth code that the WeChat app
        // would return.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Feeding the response to WXEntryActivity is what starts the WeChat transfer screen.
        entry.onResp(resp);
        Intent next;
        // Other screens may be started first, so the queue is drained until the WeChat transfer
        // screen's intent appears.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(TransferToWxActivity.class.getName()));
        Activity form = Robolectric.buildActivity(TransferToWxActivity.class, next).setup().get();
        idle();
        // The nickname comes from the test server's answer for the auth code.
        assertEquals("微信用户", ((EditText) form.findViewById(R.id.etNickName)).getText().toString());
        send(form, "200");
        // As with Alipay, 200 plus a fee of 1 leaves 799.
        assertEquals(799, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
    }

    /** The payee of a past transfer is listed and can be deleted from the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pastPayeesListAndDelete() {
        // A transfer made straight through the API leaves one past-payee record for the list to
        // show.
        JsonObject params = new JsonObject();
        params.addProperty("money", "10");
        params.addProperty("payee_account", PAYEE);
        params.addProperty("pay_password", Md5Util.md5("123456"));
        ApiClient.getApi().transferToAccount(AppSession.getToken(), params)
                .compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        InputAccountActivity input = Robolectric.buildActivity(InputAccountActivity.class).setup().get();
        idle();
        RecyclerView list = input.findViewById(R.id.rcvRecord);
        // The RecyclerView is measured and laid out so that its first row exists as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0), "转账");                                  // the past payee's record starts a transfer to him
        idle();
        assertEquals(PAYEE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("account"));
        // The delete button asks for confirmation; the record goes only after tvSure is pressed.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertReadable(ShadowDialog.getLatestDialog(), R.id.tvInfo, R.id.tvSure, R.id.tvCancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Both the adapter and the server's toAccountRecord list are empty after the deletion.
        assertEquals(0, backend.server.records.list("toAccountRecord", backend.server.accounts.get(TestBackend.MOBILE).id).size());
    }
}
