/*
 * Exercises SetActivity's session-related rows against the TestBackend server. Log out must clear
 * the stored token, remove it on the server and finish the screen. Turning fingerprint login on
 * needs detected hardware, an enrolled fingerprint and a secure keyguard, and then goes through
 * InputLoginPasswordActivity. There, a wrong password shows an error toast, while the right one
 * followed by a sensor success checks the switch and closes the password screen. Without a session
 * the row changes nothing, and the about row opens WebViewActivity on AppConfig.ABOUT_US_URL.
 */
package com.syririo.linahu.alidriver.module.set;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.syririo.linahu.alidriver.AppConfig;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.fingerprint.helper.FingerprintHelper;
import com.syririo.linahu.alidriver.module.loginnew.InputLoginPasswordActivity;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: log out ends the session; fingerprint login is turned on after the login password; the about page. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * No role is passed here; the tests that need a session call logIn themselves.
     */
    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void logsOut() {
        // The token is kept so the logout can also be checked on the server side, not only in the
        // local session.
        String token = backend.logIn(TestBackend.MOBILE, "驾驶员").getToken();
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.tvLoginOut).performClick();
        idle();
        assertNull(AppSession.getToken());
        assertNull(backend.server.accounts.byToken(token));
        assertTrue(set.isFinishing());
    }

    @Test
    public void turnsFingerprintLoginOnAfterTheLoginPassword() {
        backend.server.addUser(TestBackend.MOBILE, "abc123", "驾驶员");
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Robolectric's fingerprint and keyguard shadows are set before the tap, so the screen
        // sees a sensor, one enrolled fingerprint and a secure lock screen when the row is
        // clicked.
        ShadowFingerprintManager sensor = Shadow.extract(set.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) set.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        set.findViewById(R.id.llFinger).performClick();
        // The tap only records its Intent; it is replayed here into a real password activity.
        Activity password = Robolectric.buildActivity(InputLoginPasswordActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.etPassword)).setText("wrong99");
        password.findViewById(R.id.btnConfirm).performClick();
        idle();
        // The server was seeded with abc123, so wrong99 is refused with the error toast and the
        // password screen stays for a second try.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) password.findViewById(R.id.etPassword)).setText("abc123");
        password.findViewById(R.id.btnConfirm).performClick();
        idle();
        ((FingerprintHelper.FingerprintCallback) password).onAuthenticationSucceeded("sealed"); // the sensor's answer
        // The switch is read on the settings screen that stayed open under the password screen.
        assertTrue(((Switch) set.findViewById(R.id.switchBtnFinger)).isChecked());
        assertTrue(password.isFinishing());
    }

    /** Logged out, a tap on fingerprint login leaves it off and opens nothing. */
    @Test
    public void fingerprintLoginStaysOffWhenLoggedOut() {
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.llFinger).performClick();
        assertFalse(((Switch) set.findViewById(R.id.switchBtnFinger)).isChecked());
        // A null next Intent means the password screen was never opened.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void opensTheAboutPage() {
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.cl_aboutus).performClick();
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        // The page's layout is read by position: child 0 of the content root is the title text and
        // child 1 the WebView, so reordering that layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("关于我们", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(AppConfig.ABOUT_US_URL, shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl());
    }
}
