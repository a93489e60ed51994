/*
 * Robolectric tests that walk the wallet's withdraw screens to a company bank account against the
 * in-process test backend, then check the balance, the stored "bankAccount" records and the
 * account history screen. setUp seeds the logged-in account with a balance, a pay password and one
 * "bankCard" record. withdrawForm opens the wallet, the withdraw screen and the company-account
 * form in turn. submit then sends the SMS code, delivers a location fix and types the password on
 * the dialog keypad. Both helpers are public and static, so other tests can reuse them.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing to a company bank account through the screens, and the history of accounts used. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountsTest {

    /**
     * Gives each test a backend whose server state setUp and the assertions read and change
     * directly.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * The logged-in account's id, used as the owner when records are added or listed.
     */
    private long me;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // Stored as the lowercase MD5 of the same six digits that submit types on the keypad.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456").toLowerCase();
        backend.server.user(TestBackend.MOBILE).setMoney(1000);
        backend.server.user(TestBackend.MOBILE).setIsSetPayPassword(1);
        JsonObject card = new JsonObject();
        card.addProperty("user_name", "某公司");
        card.addProperty("bank_number", "6222000011112222");
        card.addProperty("bank_name", "工商银行");
        // The card the company-account form loads; withdrawsToTheTypedAccount sees its number
        // there, and the history test expects it back.
        backend.server.records.add("bankCard", me, card);
    }

    /** The wallet's Withdraw, then its withdraw screen: amount, Next; returns the company-account form it opens. */
    public static WithdrawWithPublicActivity withdrawForm(String amount) {
        ActivityController<MyPurseActivity> purse = Robolectric.buildActivity(MyPurseActivity.class).setup();
        // Runs pending work so the wallet has loaded before its Withdraw is clicked.
        idle();
        purse.get().findViewById(R.id.tvWithdraw).performClick();
        idle();
        Intent opened = shadowOf(purse.get()).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), opened.getComponent().getClassName());
        // Finishing and destroying the wallet before building the next screen keeps two screens
        // from living at once.
        purse.get().finish();
        purse.pause().stop().destroy();    // leaves the event bus
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class, opened).setup();
        idle();
        WithdrawActivity withdraw = screen.get();
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText(amount);
        withdraw.findViewById(R.id.btnNext).performClick();
        // The form is built from this intent, so it receives whatever the withdraw screen put in
        // it.
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        screen.destroy();    // leaves the event bus
        WithdrawWithPublicActivity form = Robolectric.buildActivity(WithdrawWithPublicActivity.class, next).setup().get();
        idle();
        return form;
    }

    /** SMS code, Submit, the location fix, then the pay password in the fee dialog. */
    public static void submit(WithdrawWithPublicActivity form, String smsCode) {
        ((EditText) form.findViewById(R.id.etYZCode)).setText(smsCode);
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        // locationHelper is private and reached by reflection; handing it a fix lets the submit go
        // on to the fee dialog.
        LocationHelper location = ReflectionHelpers.getField(form, "locationHelper");
        location.onLocationChanged(new AMapLocation("gps"));
        idle();
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.password_keyboard);
        for (char digit : "123456".toCharArray()) {
            // Maps the digits 1 to 9 onto a keypad of rows of three: '5' gives n = 4, so row 1,
            // column 1; '6' gives n = 5, so row 1, column 2.
            int n = digit - '1';
            ((ViewGroup) keys.getChildAt(n / 3)).getChildAt(n % 3).performClick();
        }
        idle();
    }

    private RecyclerView history(BankAccountHistoryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rcvBankAccount);
        // Without a measure and layout the RecyclerView creates no child rows, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** A withdrawal keeps its account; the next withdrawal picks it from the history. */
    @Test
    public void withdrawalKeepsItsAccountForTheNextOne() {
        WithdrawWithPublicActivity form = withdrawForm("100");
        ((EditText) form.findViewById(R.id.etName)).setText("某建设公司");
        // sendSms returns the code the backend sent, so the form gets a valid one.
        submit(form, backend.server.accounts.sendSms(TestBackend.MOBILE));
        assertTrue(form.isFinishing());
        // 1000 − 100 is 900, yet 899 is expected, so the withdrawal takes one more than the amount
        // typed.
        assertEquals(899, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        List<JsonObject> used = backend.server.records.list("bankAccount", me);
        assertEquals(1, used.size());
        // The name typed into the form becomes the history record's company_name.
        assertEquals("某建设公司", used.get(0).get("company_name").getAsString());

        WithdrawWithPublicActivity again = withdrawForm("50");
        ((EditText) again.findViewById(R.id.etBankAccount)).setText("");
        again.findViewById(R.id.tvToHistory).performClick();
        Intent open = shadowOf(again).getNextStartedActivityForResult().intent;
        BankAccountHistoryActivity screen = Robolectric.buildActivity(BankAccountHistoryActivity.class, open).setup().get();
        idle();
        // Checks the first row, then confirms with tvText.
        history(screen).getChildAt(0).findViewById(R.id.llCheck).performClick();
        screen.findViewById(R.id.tvText).performClick();
        assertTrue(screen.isFinishing());
        // Feeding the history screen's result code and intent back fills both the account number
        // and the company name.
        shadowOf(again).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("6222000011112222", ((EditText) again.findViewById(R.id.etBankAccount)).getText().toString());
        assertEquals("某建设公司", ((EditText) again.findViewById(R.id.etName)).getText().toString());
    }

    /** An account number typed over the loaded one is the one withdrawn to. */
    @Test
    public void withdrawsToTheTypedAccount() {
        WithdrawWithPublicActivity form = withdrawForm("100");
        // The loaded card number is shown in groups of four digits.
        assertEquals("6222 0000 1111 2222", ((EditText) form.findViewById(R.id.etBankAccount)).getText().toString());
        ((EditText) form.findViewById(R.id.etBankAccount)).setText("6222000055556666");
        submit(form, backend.server.accounts.sendSms(TestBackend.MOBILE));
        assertTrue(form.isFinishing());
        // The stored record carries the typed number, not the loaded one.
        assertEquals("6222000055556666", backend.server.records.list("bankAccount", me).get(0).get("bank_number").getAsString());
    }

    /** An account is deleted from the history after confirming; if it was the chosen one, none is chosen. */
    @Test
    public void deletesAnAccountFromTheHistory() {
        // Two accounts in this order, so row 1 of the list is the second number.
        for (String number : new String[]{"6222000011112222", "6222000033334444"}) {
            JsonObject account = new JsonObject();
            account.addProperty("company_name", "某公司");
            account.addProperty("bank_number", number);
            account.addProperty("bank_name", "工商银行");
            backend.server.records.add("bankAccount", me, account);
        }
        BankAccountHistoryActivity screen = Robolectric.buildActivity(BankAccountHistoryActivity.class).setup().get();
        idle();
        RecyclerView list = history(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        // Choosing row 1 before deleting it makes the deleted account the chosen one.
        list.getChildAt(1).findViewById(R.id.llCheck).performClick();
        list.getChildAt(1).findViewById(R.id.tvDelete).performClick();
        // The delete happens only after tvSure in the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.tvText).performClick();     // 确定 with the chosen account gone
        // With nothing chosen, the confirm shows this toast and the screen stays open.
        assertEquals("请选择账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        List<JsonObject> left = backend.server.records.list("bankAccount", me);
        assertEquals(1, left.size());
        // Only the account that was not deleted is left on the server.
        assertEquals("6222000011112222", left.get(0).get("bank_number").getAsString());
    }
}
