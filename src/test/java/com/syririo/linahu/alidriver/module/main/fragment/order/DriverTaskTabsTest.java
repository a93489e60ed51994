package com.syririo.linahu.alidriver.module.main.fragment.order;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's task tab: its orders, emergency and repair pages with their deletes. */
@RunWith(RobolectricTestRunner.class)
public class DriverTaskTabsTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @After
    public void reset() {
        // Destroys every screen the test opened, so none stays subscribed into the next test.
        closeAll();
    }

    /** The screens a test opened, destroyed after it so no view stays registered on EventBus. */
    public static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static <T extends Activity> T open(ActivityController<T> screen) {
        // Recorded before setup, so the screen is in the list even when setup throws.
        OPENED.add(screen);
        return screen.setup().get();
    }

    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            // OPENED is static and shared, so screens opened by other test classes through open()
            // are closed here too.
            screen.pause().stop().destroy();
        }
        // Cleared so a later closeAll never destroys the same screen twice.
        OPENED.clear();
        // Runs the work the teardown posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day-rent order of the driver (or of nobody, driverId 0) in that state. */
    public static JsonObject order(TestBackend backend, long driverId, int orderState, String number) {
        JsonObject order = new JsonObject();
        order.addProperty("driverId", driverId);
        // A fixed owner apart from the driver, so a delete can be seen to drop only the driver's
        // link and keep the order's owner.
        order.addProperty("ownerId", 999);
        order.addProperty("orderNumber", number);
        order.addProperty("orderState", orderState);
        order.addProperty("originalOrderState", 1);
        order.addProperty("vehicleType", "汽车吊");
        order.addProperty("hireType", 0);
        JsonObject day = new JsonObject();
        day.addProperty("date", "2026-12-01");
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", day);
        order.add("contactsUser", new JsonArray());
        // Tests change and read the returned object afterwards and expect the server to see the
        // same changes, so it is the record the server holds.
        return backend.server.records.add("order", 0, order);
    }

    private long me() {
        return backend.server.accounts.get(TestBackend.MOBILE).id;
    }

    /** Opens the task tab, then the page of that tab button; gives the page's list, laid out. */
    public static RecyclerView page(int tab, int list) {
        // Opened through open(), so closeAll destroys it after the test.
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tvOrderDriver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tasks = main.getSupportFragmentManager().findFragmentByTag("orderFragmentDriver").getView();
        tasks.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole window is laid out so the page has real sizes. Idling lets posted work run,
        // and the list is then laid out again so its rows get view holders.
        layOut(main.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = tasks.findViewById(list);
        layOut(rows);
        return rows;
    }

    private void clickAndConfirm(RecyclerView rows, int button) {
        // Only the first row is used, so each caller puts one record of that kind on the page.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // The delete waits on a confirm dialog, and tvSure accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ordersPageListsMyOrdersOnly() {
        order(backend, me(), 0, "NO-MINE");
        // Another driver's order, which must not be counted.
        order(backend, me() + 100, 0, "NO-OTHER");
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("NO-MINE", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;               // a truck crane's four options
        assertTrue(row.findViewById(R.id.tvOption3).isShown());
        assertTrue(row.findViewById(R.id.tvOption4).isShown());
    }

    @Test
    public void deletingAnEndedOrderTakesItOffMyListOnly() {
        JsonObject order = order(backend, me(), 1, "NO-DONE");
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        clickAndConfirm(rows, R.id.tvDeleteOrder);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The order keeps its owner and loses only the driver.
        assertFalse(order.has("driverId"));
        assertEquals(999, order.get("ownerId").getAsLong());
    }

    @Test
    public void emergencyPageListsAndDeletes() {
        JsonObject emergency = new JsonObject();
        emergency.addProperty("license_plate", "苏A00001");
        emergency.addProperty("vehicle_type_id", 1);
        emergency.addProperty("address", "南京市玄武区");
        long id = backend.server.records.add("emergency", me(), emergency).get("id").getAsLong();
        RecyclerView rows = page(R.id.tvEmergency, R.id.rcv_emergency);
        assertEquals("苏A00001", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvPlateNumber));
        clickAndConfirm(rows, R.id.tvDelete);
        assertNull(backend.server.records.get("emergency", id));
    }

    @Test
    public void repairPageListsAndDeletes() {
        JsonObject repair = new JsonObject();
        repair.addProperty("license_plate", "苏A00002");
        repair.addProperty("vehicle_type_id", 3);
        long id = backend.server.records.add("repair", me(), repair).get("id").getAsLong();
        RecyclerView rows = page(R.id.tvRepair, R.id.rcv_repair);
        assertEquals("苏A00002", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvPlateNumber));
        clickAndConfirm(rows, R.id.tvDelete);
        assertNull(backend.server.records.get("repair", id));
    }
}
