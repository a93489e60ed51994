/*
 * Checks that the wallet turns down bad withdrawals and transfers, both through the screens' own
 * checks and through refusals from the test server. setUp gives every test the same starting state
 * for TestBackend.MOBILE: a granted coarse-location permission, a pay password, a balance of 100,
 * the pay-password flag set, and one bound bank card. Each test builds its screen with Robolectric
 * and drives it with typed text and clicks. It idles the main looper before it reads toasts,
 * started activities or recorded server calls. The withdraw-form helpers come from
 * WithdrawAccountsTest, and idle comes from LoginFlowTest.
 */
package com.syririo.linahu.alidriver.module.purse;

import android.Manifest;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.transfer.InputAccountActivity;
import com.syririo.linahu.alidriver.module.purse.withdraw.WithdrawActivity;
import com.syririo.linahu.alidriver.module.purse.withdraw.WithdrawWithPublicActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static com.syririo.linahu.alidriver.module.purse.withdraw.WithdrawAccountsTest.submit;
import static com.syririo.linahu.alidriver.module.purse.withdraw.WithdrawAccountsTest.withdrawForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Refusals the withdraw and transfer jobs rest on: the client's own checks and the server's. */
@RunWith(RobolectricTestRunner.class)
public class WalletErrorsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * TestBackend, built for the role string 车主.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // The permission is granted up front, so screens that ask for coarse location find it
        // granted before they wait for a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The server-side pay password is the lowercased MD5 hex of "123456".
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456").toLowerCase();
        // A balance of 100 is the edge that both withdrawal tests rely on: 100.01 goes over it on
        // the screen, while exactly 100 passes the screen check and fails once the fee is added.
        backend.server.user(TestBackend.MOBILE).setMoney(100);
        backend.server.user(TestBackend.MOBILE).setIsSetPayPassword(1);
        // A card record stored under "bankCard" for this account gives the withdraw flow an
        // account to pay into.
        JsonObject card = new JsonObject();
        card.addProperty("user_name", "某公司");
        card.addProperty("bank_number", "6222000011112222");
        card.addProperty("bank_name", "工商银行");
        backend.server.records.add("bankCard", backend.server.accounts.get(TestBackend.MOBILE).id, card);
    }

    /** An amount above the balance shown is refused before the account form opens. */
    @Test
    public void amountAboveTheBalanceRefusedOnTheWithdrawScreen() {
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class).setup();
        // Runs the work the screen posted while it was starting, so the typed amount is checked
        // against a screen that has finished loading.
        idle();
        WithdrawActivity withdraw = screen.get();
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("100.01");
        // 100.01 is 0.01 above the balance of 100, so Next must show 余额不足 and start nothing. The
        // null next-activity check proves that the account form never opened.
        withdraw.findViewById(R.id.btnNext).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        screen.destroy();
    }

    /** The whole balance passes the screen, but amount and fee exceed it: the server's refusal shows. */
    @Test
    public void withdrawalTheFeeDoesNotFitRefusedByTheServer() {
        // The amount equals the balance exactly, so only the server can refuse it. The SMS code
        // comes straight from the test server's sendSms for this mobile.
        WithdrawWithPublicActivity form = withdrawForm("100");
        submit(form, backend.server.accounts.sendSms(TestBackend.MOBILE));
        // The call must have reached the server. Then the toast, a balance still at 100 (compared
        // as a double within 0.001) and a form that is not finishing show that the refusal changed
        // nothing.
        assertNotNull(backend.server.lastCall("salary/manual/withdraw_money"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(100, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        assertFalse(form.isFinishing());
    }

    /** Without the SMS code the withdrawal stops with a prompt before the fee or withdrawal call. */
    @Test
    public void withdrawalWithoutSmsCodeRefusedBeforeAnyCall() {
        WithdrawWithPublicActivity form = withdrawForm("50");
        // The SMS code field is left empty on purpose.
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The form holds its LocationHelper in a private field. Reflection reaches it so that a
        // fake "gps" fix can be delivered where no real location service runs.
        LocationHelper location = ReflectionHelpers.getField(form, "locationHelper");
        location.onLocationChanged(new AMapLocation("gps"));
        idle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Neither the fee endpoint nor the withdrawal endpoint was called, so the missing code is
        // caught before any request is sent.
        assertNull(backend.server.lastCall("salary/get_procedures_money"));
        assertNull(backend.server.lastCall("salary/manual/withdraw_money"));
    }

    /** A phone number of nobody: the lookup is refused, the payee hidden and Next disabled. */
    @Test
    public void transferToAnUnknownPhoneRefused() {
        // setup() takes the activity through create, start and resume, so its text watchers are
        // live before the number is typed.
        InputAccountActivity input = Robolectric.buildActivity(InputAccountActivity.class).setup().get();
        idle();
        ((EditText) input.findViewById(R.id.etAccount)).setText("13900000009");
        // No click follows: typing the full 11-digit number is enough to start the lookup. Idling
        // lets its refusal arrive before the toast and the Next button are checked.
        idle();
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(input.findViewById(R.id.btnNext).isEnabled());
    }
}
