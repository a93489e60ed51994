/*
 * Tests the owner adding a driver to an order and switching its driver. setUp seeds one order
 * whose typeName is 汽车吊 and which has driver 90 on it, plus three myDriver records. Both screens
 * are reached through the order row's ivMore popup menu: entry 0 starts AddDriverWithOrderActivity
 * and entry 1 starts ChangeDriverWithOrderActivity. The MainActivity controller is kept in main,
 * so the tab opens once per test and later menu taps reuse it; the switch test pauses and resumes
 * it around the switch screen.
 */
package com.syririo.linahu.alidriver.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.order.driver.add.AddDriverWithOrderActivity;
import com.syririo.linahu.alidriver.module.order.driver.change.ChangeDriverWithOrderActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner puts another of his drivers on an order, or looks for one to switch to. */
@RunWith(RobolectricTestRunner.class)
public class SwitchDriverTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Replaced in setUp by the stored copy, so assertions see what the add and switch requests
     * write to it.
     */
    private JsonObject order;
    /**
     * Created by the first fromMenu call and reused, so a test can open the menu twice from the
     * same order tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        order = new JsonObject();
        order.addProperty("ownerId", owner);
        order.addProperty("orderState", 0);
        order.addProperty("typeName", "汽车吊");
        JsonObject onIt = new JsonObject();
        // Driver 90 is already on the order; the add screen names it in tvDrivers and leaves it
        // out of the free list.
        onIt.addProperty("id", 90);
        onIt.addProperty("userName", "张");
        order.add("driver", new JsonArray());
        order.getAsJsonArray("driver").add(onIt);
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", new JsonObject());
        order = backend.server.records.add("order", 0, order);
        // Drivers 90 and 91 have status 1 and driver 92 has status 0; the add list offers only 91,
        // or both 90 and 91 once the order has no driver.
        driver(owner, 90, "张", 1);
        driver(owner, 91, "李", 1);
        driver(owner, 92, "王", 0);
    }

    @After
    public void reset() {
        DriverTaskTabsTest.closeAll();
    }

    private void driver(long owner, long id, String name, int status) {
        JsonObject driver = new JsonObject();
        driver.addProperty("driverId", id);
        driver.addProperty("name", name);
        driver.addProperty("status", status);
        // Stored as "myDriver" records scoped to the owner's id.
        backend.server.records.add("myDriver", owner, driver);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = DriverTaskTabsTest.open(Robolectric.buildActivity(type, intent));
        // Idles so the screen's first load has finished when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The add screen as the order row's "more" menu opens it. */
    private AddDriverWithOrderActivity openAdd() {
        return open(AddDriverWithOrderActivity.class, fromMenu(0));
    }

    /** Taps the order row's "more" menu entry at the position (on the order tab, opened once); gives the screen it starts. */
    private Intent fromMenu(int entry) {
        // The tab is opened only on the first call.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class);
            DriverTaskTabsTest.open(main).findViewById(R.id.tvOrder).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Looked up and laid out again on each call, so the tap goes to a holder bound to the
        // current data.
        RecyclerView list = main.get().getSupportFragmentManager().findFragmentByTag("orderFragment").getView()
                .findViewById(R.id.rcv_order);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(entry).performClick();
        // The started screen is only recorded, so its intent is returned for the caller to build.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void anAddedDriverJoinsTheOrder() {
        AddDriverWithOrderActivity add = openAdd();
        assertEquals("该笔订单当前驾驶员为：张", text(add, R.id.tvDrivers));
        RecyclerView free = add.findViewById(R.id.rcv_driver);
        layOut(free);
        // Only driver 91 is free: 90 is on the order and 92 has status 0.
        assertEquals(1, free.getAdapter().getItemCount());
        assertEquals("李", text(free.findViewHolderForAdapterPosition(0).itemView, R.id.tvRealName));

        // llCheck selects the row, and tvSure then sends the choice.
        free.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llCheck).performClick();
        add.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new driver is appended after driver 90, with its name under userName, and the add
        // screen closes.
        assertEquals(2, order.getAsJsonArray("driver").size());
        assertEquals("李", order.getAsJsonArray("driver").get(1).getAsJsonObject().get("userName").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void anOrderWithoutADriverOpensTheAddScreen() {
        // Cleared on the stored object before the screen opens, so nothing follows the prefix in
        // tvDrivers and both status-1 drivers are offered.
        order.add("driver", new JsonArray());
        AddDriverWithOrderActivity add = openAdd();
        assertEquals("该笔订单当前驾驶员为：", text(add, R.id.tvDrivers));
        RecyclerView free = add.findViewById(R.id.rcv_driver);
        layOut(free);
        assertEquals(2, free.getAdapter().getItemCount());
    }

    @Test
    public void addingNeedsAPickedDriver() {
        AddDriverWithOrderActivity add = openAdd();
        // No idle is needed, because the toast comes straight from the click; the driver array
        // keeps its one entry.
        add.findViewById(R.id.tvSure).performClick();
        assertEquals("请选择驾驶员", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.getAsJsonArray("driver").size());
    }

    @Test
    public void aPickedDriverBecomesTheOrdersDriver() {
        // The vehicle-type code of the order's typeName; the switch screen offers only ownerDriver
        // records with this vehicleType.
        int crane = AppHelper2.vehicleTypeCode("汽车吊");
        String[] names = {"李", "赵", "周"};
        for (int i = 0; i < names.length; i++) {
            JsonObject hired = new JsonObject();
            hired.addProperty("driverId", 91 + i);
            hired.addProperty("name", names[i]);
            // Ids 91 and 92 get the crane code and 93 gets the next code, so the switch list holds
            // two rows, with 92 at position 1.
            hired.addProperty("vehicleType", i < 2 ? crane : crane + 1);
            // These are "ownerDriver" records, a separate list from the myDriver ones setUp made.
            backend.server.records.add("ownerDriver", order.get("ownerId").getAsLong(), hired);
        }
        Intent intent = fromMenu(1);
        assertEquals(ChangeDriverWithOrderActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();                                                              // the switch screen is in front
        ChangeDriverWithOrderActivity change = open(ChangeDriverWithOrderActivity.class, intent);
        RecyclerView drivers = change.findViewById(R.id.rcv_driver);
        layOut(drivers);
        assertEquals(2, drivers.getAdapter().getItemCount());                    // the crane's drivers only
        assertEquals("赵", text(drivers.findViewHolderForAdapterPosition(1).itemView, R.id.tvRealName));
        // tvSkill shows the order's type name followed by "驾驶员".
        assertEquals("汽车吊驾驶员", text(drivers.findViewHolderForAdapterPosition(1).itemView, R.id.tvSkill));

        change.findViewById(R.id.ivAdd).performClick();                          // none picked yet
        assertEquals("请选择驾驶员", ShadowToast.getTextOfLatestToast());
        // Selecting row 1 leaves row 0 unchecked, so only one driver can be chosen.
        drivers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llCheck).performClick();
        layOut(drivers);
        assertTrue(((CheckBox) drivers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) drivers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check)).isChecked());
        change.findViewById(R.id.ivAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The switch writes the chosen driver's id, 92, to the order's driverId.
        assertEquals(92, order.get("driverId").getAsLong());

        main.resume();                                                             // the order list shows the new driver
        // The same order row's menu is used again, and the add screen now names the switched-in
        // driver.
        AddDriverWithOrderActivity add = open(AddDriverWithOrderActivity.class, fromMenu(0));
        assertEquals("该笔订单当前驾驶员为：赵", text(add, R.id.tvDrivers));
    }
}
