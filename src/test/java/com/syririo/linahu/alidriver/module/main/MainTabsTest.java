package com.syririo.linahu.alidriver.module.main;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.splashad.WelcomeActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to each of the role's tabs: owner home, enter, orders, messages, mine; driver home, tasks, messages, mine. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    /** Logs in with the role, then from the launcher (agreement accepted before) to the main screen. */
    static Activity launch(TestBackend backend, String role) {
        backend.logIn(TestBackend.MOBILE, role);
        AppSession.setFirstFlag("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** Clicks the tab and checks that it is selected and that fragment index is the one shown. */
    private void open(Activity main, int tabId, int fragment) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(tabId).isSelected());
        for (int i = 0; i < MainView.fragments.size(); i++) {
            assertEquals(i != fragment, MainView.fragments.get(i).isHidden());
        }
    }

    @Test
    public void ownerOpensEachTab() {
        backend.server.addUser(TestBackend.MOBILE, "123456", "车主").setAuthState(2);
        Activity main = launch(backend, "车主");
        assertEquals(View.GONE, main.findViewById(R.id.tvOrderDriver).getVisibility());
        open(main, R.id.tvEnter, 1);
        open(main, R.id.tvOrder, 2);
        open(main, R.id.tvMessage, 4);
        open(main, R.id.tvMine, 5);
        open(main, R.id.tvHome, 0);
    }

    @Test
    public void driverOpensEachTab() {
        Activity main = launch(backend, "驾驶员");
        assertEquals(View.GONE, main.findViewById(R.id.tvEnter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvOrder).getVisibility());
        open(main, R.id.tvOrderDriver, 3);
        open(main, R.id.tvMessage, 4);
        open(main, R.id.tvMine, 5);
        open(main, R.id.tvHome, 0);
        assertFalse(MainView.fragments.get(0).isHidden());
    }

    /** A pull on the mine tab that fails for want of network lets the header go back for the next pull. */
    @Test
    public void mineRefreshThatFailsStopsSpinning() {
        Activity main = launch(backend, "驾驶员");
        open(main, R.id.tvMine, 5);
        ViewGroup refresh = MainView.fragments.get(5).getView().findViewById(R.id.refresh_layout);
        backend.server.stop();
        pull(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下拉可以刷新", ((TextView) refresh.getChildAt(0)).getText().toString());
    }

    /** Once the owner has let the driver go, a pull on mine no longer names that owner. */
    @Test
    public void mineDropsTheOwnerWhoLetTheDriverGo() {
        Activity main = launch(backend, "驾驶员");
        backend.server.user(TestBackend.MOBILE).setOwnerName("张三");          // the driver took 张三's invitation
        open(main, R.id.tvMine, 5);
        View mine = MainView.fragments.get(5).getView();
        pull(mine.findViewById(R.id.refresh_layout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", ((TextView) mine.findViewById(R.id.tvCarOwnerName)).getText().toString());
        backend.server.user(TestBackend.MOBILE).setOwnerName(null);             // 张三 has let him go
        pull(mine.findViewById(R.id.refresh_layout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) mine.findViewById(R.id.tvCarOwnerName)).getText().toString());
    }
}
