/*
 * Drives four account flows through real activities under Robolectric, and checks the results
 * against the server of a JUnit rule that the tests both seed and inspect. Each test builds a
 * screen, fills its fields and clicks. It then builds the next screen from the intent the last one
 * started, so screens chain as the app launches them. SMS codes are read back from the server
 * after passCaptcha from LoginFlowTest answers the slider. idle() drains the main looper before
 * the session and the server's stored user are compared.
 */
package com.syririo.linahu.alidriver.module.login;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.loginnew.selectLoginway.SelectLoginWayActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.passCaptcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register as the chosen role, reset the password and log in with it, a new device, switch role: from no session, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The number every test here registers, seeds or logs in; server lookups such as user,
     * lastSmsCode and accounts.get all key on it.
     */
    private static final String MOBILE = "13900000003";

    /**
     * JUnit builds a new test instance for each test method, and so a new TestBackend, so one
     * test's seeded accounts are not set up by another.
     */
    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void registersAndIsLoggedIn() {
        // Clicking cl_carowner and then btn_next picks the role that the server must later report
        // as 车主.
        Activity roles = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        roles.findViewById(R.id.cl_carowner).performClick();
        roles.findViewById(R.id.btn_next).performClick();
        // The form is built from the intent btn_next started, so it sees the extras the role
        // screen set, as on a device.
        Activity form = Robolectric.buildActivity(RegisterNextActivity.class, shadowOf(roles).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.etMobile)).setText(MOBILE);
        // Asking for a code starts the slider for a result; passCaptcha must follow, or no code is
        // sent for lastSmsCode to read.
        form.findViewById(R.id.tvGetVerifyCode).performClick();
        passCaptcha(form);
        ((EditText) form.findViewById(R.id.etYZCode)).setText(backend.server.lastSmsCode(MOBILE));
        ((EditText) form.findViewById(R.id.etPassword)).setText("abc123");
        ((EditText) form.findViewById(R.id.etPassword2)).setText("abc123");
        ((CheckBox) form.findViewById(R.id.cb_check)).setChecked(true);
        // Registration completes through queued main-thread work, so idle() must run before the
        // token is read.
        form.findViewById(R.id.btnRegister).performClick();
        idle();
        // The session must hold the exact token the server issued for this number, not just any
        // token.
        assertEquals(backend.server.user(MOBILE).getToken(), AppSession.getToken());
        assertEquals("车主", backend.server.user(MOBILE).getRoleName());
        // After a successful registration the form closes itself.
        assertTrue(form.isFinishing());
    }

    @Test
    public void resetsThePasswordThenLogsInWithIt() {
        // Seeded with an old password; the login at the end uses only the new one, so it passes
        // only if the reset replaced it.
        backend.server.addUser(MOBILE, "old123a", "驾驶员");
        // Opens the login-way screen directly with the two extras it reads, skipping the account
        // screen.
        Intent toWay = new Intent().putExtra("mobile", MOBILE).putExtra("ACCOUNTTYPE", 0);
        Activity way = Robolectric.buildActivity(SelectLoginWayActivity.class, toWay).setup().get();
        way.findViewById(R.id.tvForgetPassword).performClick();
        // The forgot-password screen is built from the intent that tvForgetPassword started on the
        // way screen.
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(way).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.etMobile)).setText(MOBILE);
        forget.findViewById(R.id.tvGetVerifyCode).performClick();
        passCaptcha(forget);
        ((EditText) forget.findViewById(R.id.etYZCode)).setText(backend.server.lastSmsCode(MOBILE));
        ((EditText) forget.findViewById(R.id.etPassword)).setText("new456b");
        ((EditText) forget.findViewById(R.id.etPassword2)).setText("new456b");
        // The success toast is the only check on the reset itself; the server's stored password is
        // not read here.
        forget.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The way screen is reused rather than rebuilt: switching the way opens a dialog, and its
        // tvPassword option turns this same screen to password entry.
        way.findViewById(R.id.tvSwitchLoginWay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPassword).performClick();
        ((android.widget.TextView) way.findViewById(R.id.etPassword)).setText("new456b");
        way.findViewById(R.id.btnLogin).performClick();
        idle();
        // A matching token proves the server accepted new456b after the reset.
        assertEquals(backend.server.user(MOBILE).getToken(), AppSession.getToken());
    }

    @Test
    public void aNewDeviceIsCheckedBySms() {
        // The account already lists another device, and ANDROID_ID is set to a value it doesn't
        // list, so this phone is new to the account.
        backend.server.addUser(MOBILE, "abc123", "驾驶员");
        backend.server.accounts.get(MOBILE).devices.add("another-phone");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        Intent toWay = new Intent().putExtra("mobile", MOBILE).putExtra("ACCOUNTTYPE", 0);
        Activity way = Robolectric.buildActivity(SelectLoginWayActivity.class, toWay).setup().get();
        way.findViewById(R.id.tvSwitchLoginWay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPassword).performClick();
        ((android.widget.TextView) way.findViewById(R.id.etPassword)).setText("abc123");
        // A correct password on an unknown device leads to the check screen rather than straight
        // into the app.
        way.findViewById(R.id.btnLogin).performClick();
        idle();
        // The check screen is built from the intent the login started.
        Activity safety = Robolectric.buildActivity(SafetyVerificationActivity.class, shadowOf(way).getNextStartedActivity()).setup().get();
        safety.findViewById(R.id.tvGetVerifyCode).performClick();
        passCaptcha(safety);
        ((EditText) safety.findViewById(R.id.etYZCode)).setText(backend.server.lastSmsCode(MOBILE));
        // Submitting the SMS code from this screen is what finishes the login.
        safety.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals(backend.server.user(MOBILE).getToken(), AppSession.getToken());
    }

    @Test
    public void switchesRole() {
        // logIn sets up a driver session without going through the login screens.
        backend.logIn(MOBILE, "驾驶员");
        Activity screen = Robolectric.buildActivity(SwitchIdentityActivity.class).setup().get();
        // One click on btnSwitch, with no dialog, performs the switch.
        screen.findViewById(R.id.btnSwitch).performClick();
        idle();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // Both the local session and the server's record must now read 车主; a change on only one
        // side fails one of these asserts.
        assertEquals("车主", AppSession.getUser().getRoleName());
        assertEquals("车主", backend.server.user(MOBILE).getRoleName());
    }
}
