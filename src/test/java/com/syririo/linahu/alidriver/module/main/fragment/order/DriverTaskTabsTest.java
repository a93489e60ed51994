/*
 * Checks the driver's task tab in MainActivity against order, emergency and repair records seeded
 * on the rule's server. page() opens MainActivity through open(), which logs each controller in
 * the static OPENED list. It then selects the task tab and one of its page buttons, and lays views
 * out so that list rows exist. closeAll() runs after every test: it pauses, stops and destroys
 * each logged screen in that order, clears the list, then idles the looper. settle() advances time
 * and draws frames so that a page change in the pager completes before its views are read.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's task tab: its orders, emergency and repair pages with their deletes. */
@RunWith(RobolectricTestRunner.class)
public class DriverTaskTabsTest {

    /**
     * Built with no argument; me() reads the account under TestBackend.MOBILE without adding it,
     * so that account must already be there.
     */
    @Rule
    public TestBackend backend = new TestBackend().inline();

    @After
    public void reset() {
        // Runs after each test, including a failing one, so screens from one test are not still
        // alive in the next.
        closeAll();
    }

    /** The screens a test opened, destroyed after it so no view stays registered on EventBus. */
    public static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static <T extends Activity> T open(ActivityController<T> screen) {
        // Logged before setup, so a screen whose setup throws is still in the list closeAll walks.
        OPENED.add(screen);
        return screen.setup().get();
    }

    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            // Lifecycle order for tearing down a resumed screen.
            screen.pause().stop().destroy();
        }
        // The list is static, so it is cleared here or it would carry finished controllers into
        // the next test.
        OPENED.clear();
        // Runs work posted while the screens were being destroyed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day-rent order of the driver (or of nobody, driverId 0) in that state. */
    public static JsonObject order(TestBackend backend, long driverId, int orderState, String number) {
        JsonObject order = new JsonObject();
        // The orders page filters on this id; 0 names no driver.
        order.addProperty("driverId", driverId);
        // A fixed owner, which the delete test checks is still there after the driver deletes.
        order.addProperty("ownerId", 999);
        order.addProperty("orderNumber", number);
        // Tests pass 0 for an open order and 1 for a finished one, the state that the 已完成 tab and
        // the delete button go with.
        order.addProperty("orderState", orderState);
        order.addProperty("originalOrderState", 1);
        // The orders test expects this vehicle type to show four options on its row.
        order.addProperty("vehicleType", "汽车吊");
        order.addProperty("hireType", 0);
        JsonObject day = new JsonObject();
        day.addProperty("date", "2026-12-01");
        // The day goes under workTime's data key.
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", day);
        order.add("contactsUser", new JsonArray());
        // Stored with 0 as the record's second argument; the delete test later reads this returned
        // object again, after the server has changed it.
        return backend.server.records.add("order", 0, order);
    }

    private long me() {
        // The id the server gave the signed-in account; orders and records are tied to it.
        return backend.server.accounts.get(TestBackend.MOBILE).id;
    }

    /** Opens the task tab, then the page of that tab button; gives the page's list, laid out. */
    public static RecyclerView page(int tab, int list) {
        // A new MainActivity is opened and logged for closeAll on each call.
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tvOrderDriver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The task fragment is found by its tag; the page button is clicked inside its view.
        View tasks = main.getSupportFragmentManager().findFragmentByTag("orderFragmentDriver").getView();
        tasks.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole window is laid out, the posted work is run, and then the list itself is laid
        // out, so that the list has bound rows to return by position.
        layOut(main.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = tasks.findViewById(list);
        layOut(rows);
        return rows;
    }

    private void clickAndConfirm(RecyclerView rows, int button) {
        // Acts on the first row only.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // Each delete goes through a confirm dialog; only its tvSure sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ordersPageListsMyOrdersOnly() {
        order(backend, me(), 0, "NO-MINE");
        // Another driver's order, 100 ids away from mine; it must not be listed.
        order(backend, me() + 100, 0, "NO-OTHER");
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("NO-MINE", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;               // a truck crane's four options
        assertTrue(row.findViewById(R.id.tvOption3).isShown());
        assertTrue(row.findViewById(R.id.tvOption4).isShown());
    }

    /** The 已完成 tab, then 维修 and back: the rebuilt page highlights 全部 and lists every order. */
    @Test
    public void backOnTheOrdersPageAllListsEveryOrderAgain() {
        order(backend, me(), 0, "NO-OPEN");
        order(backend, me(), 1, "NO-DONE");
        page(R.id.tvOrder, R.id.rcv_order);
        // page() returns only the list; the last controller in OPENED is the MainActivity it just
        // opened.
        MainActivity main = (MainActivity) OPENED.get(OPENED.size() - 1).get();
        RecyclerView tabs = main.findViewById(R.id.rcvTab);
        layOut(tabs);
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();          // 已完成
        shadowOf(Looper.getMainLooper()).idle();
        View tasks = main.getSupportFragmentManager().findFragmentByTag("orderFragmentDriver").getView();
        tasks.findViewById(R.id.tvRepair).performClick();
        // Switching to repair moves the orders page out of the pager's reach; settle lets that
        // finish, so coming back rebuilds it.
        settle(main);
        tasks.findViewById(R.id.tvOrder).performClick();
        settle(main);
        RecyclerView rows = tasks.findViewById(R.id.rcv_order);
        layOut(rows);
        assertNotSame(tabs, main.findViewById(R.id.rcvTab));                       // the page was rebuilt
        // After the rebuild the filter is back to all, so the open and the finished order both
        // show.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** Lets the pager finish its page change, as frames on a device do; pages out of reach lose their views. */
    private static void settle(Activity main) {
        // One 1080 by 1920 bitmap is drawn into again on each round.
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // 40 rounds of 50 ms advance the looper by 2000 ms in total, laying out and drawing a
        // frame each round so the pager's page change keeps going.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOut(main.getWindow().getDecorView());
            main.getWindow().getDecorView().draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingAnEndedOrderTakesItOffMyListOnly() {
        JsonObject order = order(backend, me(), 1, "NO-DONE");
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        // Deletes the only row, the finished order.
        clickAndConfirm(rows, R.id.tvDeleteOrder);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The server removes driverId from the stored order but keeps the order and its owner 999,
        // so the order leaves only this driver's list.
        assertFalse(order.has("driverId"));
        assertEquals(999, order.get("ownerId").getAsLong());
    }

    @Test
    public void emergencyPageListsAndDeletes() {
        JsonObject emergency = new JsonObject();
        emergency.addProperty("license_plate", "苏A00001");
        emergency.addProperty("vehicle_type_id", 1);
        emergency.addProperty("address", "南京市玄武区");
        // Stored under my id; the returned object carries the id the server assigned, used
        // afterwards to look the record up.
        long id = backend.server.records.add("emergency", me(), emergency).get("id").getAsLong();
        RecyclerView rows = page(R.id.tvEmergency, R.id.rcv_emergency);
        assertEquals("苏A00001", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvPlateNumber));
        clickAndConfirm(rows, R.id.tvDelete);
        // The confirmed delete must remove the record from the server, not only from the list.
        assertNull(backend.server.records.get("emergency", id));
    }

    @Test
    public void repairPageListsAndDeletes() {
        JsonObject repair = new JsonObject();
        repair.addProperty("license_plate", "苏A00002");
        repair.addProperty("vehicle_type_id", 3);
        // Stored under my id; its returned id is used to check the delete below.
        long id = backend.server.records.add("repair", me(), repair).get("id").getAsLong();
        RecyclerView rows = page(R.id.tvRepair, R.id.rcv_repair);
        assertEquals("苏A00002", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvPlateNumber));
        clickAndConfirm(rows, R.id.tvDelete);
        assertNull(backend.server.records.get("repair", id));
    }
}
