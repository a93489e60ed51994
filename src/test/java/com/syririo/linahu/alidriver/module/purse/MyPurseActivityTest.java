/*
 * Opens MyPurseActivity over a backend rule built for 车主 and checks the balance text. It also
 * checks where the countdown and pay-password entries lead, and that a pull-to-refresh which fails
 * resets its header. Each check on loaded data follows a main-looper idle. pull and tap come from
 * CarManagerTest.
 */
package com.syririo.linahu.alidriver.module.purse;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.login.SetPayPasswordActivity;
import com.syririo.linahu.alidriver.module.purse.tobesettledorder.ToBeSettledOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.pull;
import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet overview shows the balance the backend keeps; its entries say where they lead. */
@RunWith(RobolectricTestRunner.class)
public class MyPurseActivityTest {

    /**
     * Built with 车主; the wallet is opened without going through any login screens.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void showsBalance() {
        // 123.4 must be shown as 123.40, that is, with two decimals.
        backend.server.user(TestBackend.MOBILE).setMoney(123.4);
        MyPurseActivity screen = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123.40", ((TextView) screen.findViewById(R.id.tvBalance)).getText().toString());

        ViewGroup countDown = screen.findViewById(R.id.clCountDown);
        // The countdown entry's first child holds its label.
        assertEquals("结算倒计时", ((TextView) countDown.getChildAt(0)).getText().toString());
        countDown.performClick();
        // Clicking the countdown entry must start ToBeSettledOrderActivity.
        assertEquals(ToBeSettledOrderActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tap(screen.getWindow().getDecorView(), "设置支付密码");                       // no pay password yet: the entry's one word
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetPayPasswordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull on the wallet that fails for want of network lets the header go back for the next pull. */
    @Test
    public void refreshThatFailsStopsSpinning() {
        MyPurseActivity screen = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup refresh = screen.findViewById(R.id.refresh_layout);
        // The first load runs with the server up; only the pull meets it stopped.
        backend.server.stop();
        pull(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // The header's first child shows its idle text again once the failed refresh has ended.
        assertEquals("下拉可以刷新", ((TextView) refresh.getChildAt(0)).getText().toString());
    }
}
