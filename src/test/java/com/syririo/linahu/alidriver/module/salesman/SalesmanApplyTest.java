/*
 * Registers a driver with auth state 2, logs in, sets the session's first flag to "1", and starts
 * WelcomeActivity. Advancing the clock by one second lets the welcome screen start its next
 * screen, and MainActivity is built from that intent. The test then opens the mine tab and taps
 * the business entry. It expects a salesman/apply call and salesman status 0 both on the server
 * account and in AppSession's user.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.app.Activity;
import android.os.Looper;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.splashad.WelcomeActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A certified driver applies to become a salesman from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanApplyTest {

    /**
     * Built with null; the test adds and logs in its own user.
     */
    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void driverAppliesForSalesman() {
        User user = backend.server.addUser(TestBackend.MOBILE, "123456", "驾驶员");
        user.setAuthState(2);
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        AppSession.setFirstFlag("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor advances the clock, so work posted with up to a one-second delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_increase_business).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(backend.server.lastCall("salesman/apply"));
        assertEquals(0, backend.server.accounts.get(TestBackend.MOBILE).user.getSalesmanStatus());
        assertEquals(0, AppSession.getUser().getSalesmanStatus());
    }
}
