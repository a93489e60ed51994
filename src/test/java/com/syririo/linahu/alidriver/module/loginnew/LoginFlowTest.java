/*
 * Drives the phone-login screens under Robolectric and exports two helpers, passCaptcha and idle,
 * which AccountJobsTest imports. Tests chain activities by building each screen from the intent
 * the previous one started. They seed accounts on the rule's server, read its last SMS code, then
 * assert on AppSession, toasts and whether screens are finishing. passCaptcha needs the asker to
 * have just started SwipeCaptchaActivity for a result, so it must follow the click that asks for a
 * code. idle must follow any click whose effects are queued on the main looper.
 */
package com.syririo.linahu.alidriver.module.loginnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.kelly.captcha.SwipeCaptchaView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.common.SwipeCaptchaActivity;
import com.syririo.linahu.alidriver.module.login.LoginActivity;
import com.syririo.linahu.alidriver.module.login.fragment.LoginByPwdFragment;
import com.syririo.linahu.alidriver.module.login.fragment.LoginByYZCodeFragment;
import com.syririo.linahu.alidriver.module.loginnew.selectLoginway.SelectLoginWayActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in from the login gate with no session: account, slider, SMS code, wrong code, no number;
 *  an owner stays an owner, though the screen sends the driver's role; the older login's chosen tab
 *  and the form under it. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The number used by the SMS, password and wrong-code tests; the empty-mobile test passes its
     * own empty string.
     */
    static final String MOBILE = "13900000002";

    /**
     * A new instance per test method, so each test gets its own TestBackend.
     */
    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void logsInWithTheSmsCode() {
        // Seeded as 车主 with no password; this test logs in by SMS code alone.
        backend.server.addUser(MOBILE, null, "车主");
        Activity account = Robolectric.buildActivity(InputLoginAccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.etMobile)).setText(MOBILE);
        account.findViewById(R.id.btnNext).performClick();
        // The controller is kept because the slider covering the screen is mimicked by pausing and
        // later resuming it.
        ActivityController<SelectLoginWayActivity> wayScreen = Robolectric.buildActivity(SelectLoginWayActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        Activity way = wayScreen.get();
        way.findViewById(R.id.tvGetVerifyCode).performClick();
        wayScreen.pause();                                  // the slider screen is on top
        passCaptcha(way);
        wayScreen.resume();

        ((EditText) way.findViewById(R.id.etVerificationCode)).setText(backend.server.lastSmsCode(MOBILE));
        way.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals(backend.server.user(MOBILE).getToken(), AppSession.getToken());
        assertEquals(MOBILE, AppSession.getUser().getMobile());
        assertEquals("车主", AppSession.getUser().getRoleName());
        assertEquals(true, account.isFinishing() && way.isFinishing()); // both told "refresh"
    }

    @Test
    public void logsInWithThePassword() {
        // A driver with a known password, for the password route.
        backend.server.addUser(MOBILE, "123456", "驾驶员");
        Activity account = Robolectric.buildActivity(InputLoginAccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.etMobile)).setText(MOBILE);
        account.findViewById(R.id.btnNext).performClick();
        Activity way = Robolectric.buildActivity(SelectLoginWayActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        way.findViewById(R.id.tvSwitchLoginWay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPassword).performClick();
        // Once tvPassword is chosen in the dialog, the code field must be hidden, which shows the
        // screen switched modes and is not showing both.
        assertFalse(way.findViewById(R.id.etVerificationCode).isShown());
        ((EditText) way.findViewById(R.id.etPassword)).setText("123456");
        way.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals(backend.server.user(MOBILE).getToken(), AppSession.getToken());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        // No code was requested for this screen, so 000000 cannot match and the server's own
        // message must reach the toast.
        Activity way = loginWay(MOBILE);
        ((EditText) way.findViewById(R.id.etVerificationCode)).setText("000000");
        way.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no token in the session.
        assertNull(AppSession.getToken());
    }

    @Test
    public void anEmptyMobileIsRefused() {
        // An empty number must be refused before the slider starts, so no activity-for-result may
        // be queued.
        Activity way = loginWay("");
        way.findViewById(R.id.tvGetVerifyCode).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(way).getNextStartedActivityForResult());
    }

    @Test
    public void theOlderLoginsChosenTabReadsApart() {
        // The older LoginActivity must open on its password tab.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView pwd = login.findViewById(R.id.tvPwd), code = login.findViewById(R.id.tvYZCode);
        ViewPager pages = login.findViewById(R.id.viewPager);
        // getItem builds a fragment for the pager's current position; only its class is checked,
        // which tells which page is shown.
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof LoginByPwdFragment);
        code.performClick();
        idle();
        // Colour is how the chosen label stands out, so the two labels must differ after the
        // click.
        assertNotEquals(pwd.getCurrentTextColor(), code.getCurrentTextColor());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof LoginByYZCodeFragment);
    }

    /**
     * Builds the way screen with the mobile and ACCOUNTTYPE 0 extras; an empty mobile goes through
     * unchanged.
     */
    private static Activity loginWay(String mobile) {
        Intent intent = new Intent().putExtra("mobile", mobile).putExtra("ACCOUNTTYPE", 0);
        return Robolectric.buildActivity(SelectLoginWayActivity.class, intent).setup().get();
    }

    /** The screen asked for the slider: slide the piece until it fits; the code is then sent. */
    public static void passCaptcha(Activity asker) {
        // Takes the pending for-result intent; it must name SwipeCaptchaActivity, so calling this
        // when no slider was asked for fails here.
        ShadowActivity.IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(SwipeCaptchaActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity captcha = Robolectric.buildActivity(SwipeCaptchaActivity.class, asked.intent).setup().get();
        // Lets the captcha screen finish its queued setup before its view is used.
        idle();
        SwipeCaptchaView piece = captcha.findViewById(R.id.swipeCaptchaView);
        // Tries every offset from 0 to getMaxSwipeValue and stops once a match finishes the
        // captcha screen; with a max of 300 and a fit at 120, it runs 121 times.
        for (int x = 0; x <= piece.getMaxSwipeValue() && !captcha.isFinishing(); x++) {
            piece.setCurrentSwipeValue(x);
            piece.matchCaptcha();
            idle();
        }
        // If no offset matched, the screen never set RESULT_OK and the test fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
        // Hands the captcha's result intent to the asker as a return from it would; the asker then
        // requests the code.
        shadowOf(asker).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(captcha).getResultIntent());
    }

    public static void idle() {
        // Runs everything now queued on the main looper, including callbacks posted by earlier
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
