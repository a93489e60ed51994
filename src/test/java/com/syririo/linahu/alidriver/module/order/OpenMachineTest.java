/*
 * Runs the driver's order actions against the test backend and a Bluetooth manager whose written
 * bytes the tests read and whose device answers they inject. Each test stores orders for the
 * signed-in driver through myOrder, then adds fields to the returned JSON. The assertions read
 * those same objects after the screens act, so the tests rely on them being the records the
 * backend serves. Helpers from other test classes open the task list (page) and other screens
 * (open), lay lists out and read texts. Location permission is granted before every test, and
 * closeAll runs after every one.
 */
package com.syririo.linahu.alidriver.module.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.CarManagerTest;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.order.search.driver.OrderSearchWithDriverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.filter;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.OPENED;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.order;
import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.top;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's actions on an order of the task list: open its machine over Bluetooth, apply, finish, close, search. */
@RunWith(RobolectricTestRunner.class)
public class OpenMachineTest {

    /**
     * Mobile number of a second account. The tests that need an owner register it with the 车主 role
     * and later log in as it.
     */
    private static final String OWNER = "13800000091";

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Before
    public void grantLocation() {
        // Granted on the application before any screen starts, so code that checks
        // ACCESS_FINE_LOCATION finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void reset() {
        closeAll();
    }

    private JsonObject myOrder(String number) {
        // Orders made here belong to the signed-in driver account. Tests then add equipment,
        // vehicle or state fields to the returned object before any screen reads it.
        return order(backend, backend.server.accounts.get(TestBackend.MOBILE).id, 0, number);
    }

    /** Taps the button of the task list's first row. */
    private RecyclerView tap(int button) {
        // Only adapter position 0 is tapped, so the order under test must be the task list's first
        // row.
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // Idling runs what the click posted to the main looper, so the toasts and dialogs it leads
        // to are in place when the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    /** Each view stands level with the first: its middle within the first's height. */
    private static void inOneRow(View... views) {
        for (View view : views) {
            // Example: a first view with top 100 and height 40 accepts middles from 101 to 139, so
            // a view with top 110 and height 20 (middle 120) passes. The first view also checks
            // itself, which fails only when its height is 0 or 1.
            int middle = top(view) + view.getHeight() / 2;
            assertTrue(middle > top(views[0]) && middle < top(views[0]) + views[0].getHeight());
        }
    }

    /** The view shows whole within the list's bounds. */
    private static boolean inSight(View list, View view) {
        // Only top and bottom are compared, in window coordinates. A row with top 200 and height
        // 100 fits a list with top 150 and height 400, since 200 >= 150 and 300 <= 550.
        return view.isShown() && top(view) >= top(list) && top(view) + view.getHeight() <= top(list) + list.getHeight();
    }

    private static void confirm() {
        // Clicks 确定 on whichever dialog was shown last, so it must follow the click that raised
        // the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingWritesTheServersCommandToTheMachineThenReportsIt() throws Exception {
        JsonObject order = myOrder("NO-1");
        // The equipment id set here is the one the command written to the machine must name.
        order.addProperty("equipmentId", "EQ-7");
        backend.server.addUser(OWNER, null, "车主");
        // The truck is stored under the owner's id, not the driver's. The order points at it by
        // the id the store gave it.
        JsonObject truck = new JsonObject();                                      // the owner's, given to me
        truck.addProperty("vehicleTypeId", 1);
        truck.addProperty("driver", "王师傅");
        order.add("vehicleId", backend.server.records.add("vehicle", backend.server.accounts.get(OWNER).id, truck).get("id"));
        tap(R.id.tvOpen);
        // The written command is ASCII: "OPEN:", the equipment id, ":" and the order's id. For an
        // order with id 12 that is OPEN:EQ-7:12.
        assertEquals("OPEN:EQ-7:" + order.get("id").getAsLong(),
                new String(BleManager.getWrittenBytes(), StandardCharsets.US_ASCII));
        // Writing alone changes nothing: workStatus, absent or 0, stays 0 until the machine
        // answers.
        assertEquals(0, order.get("workStatus") == null ? 0 : order.get("workStatus").getAsInt());

        // A one-byte indication of 0x01 from the machine is the answer that leads to the success
        // toast and sets workStatus and bluetoothState to 1.
        BleManager.deviceIndicates(new byte[]{0x01});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("workStatus").getAsInt());
        assertEquals(1, order.get("bluetoothState").getAsInt());

        // The owner's car list is filtered by work status, then by driver status. The one truck is
        // expected under 作业中 and 已分配, and none under 空闲中 or 未分配.
        backend.logIn(OWNER, "车主");
        Activity cars = open(Robolectric.buildActivity(CarListActivity.class));
        filter(cars, R.id.llWorkStatus, R.id.rcv_work_status, "空闲中", 0);
        RecyclerView working = filter(cars, R.id.llWorkStatus, R.id.rcv_work_status, "作业中", 1);
        assertEquals("作业中", text(working.getChildAt(0), R.id.tvWorkStatus));
        filter(cars, R.id.llDriverStatus, R.id.rcv_driver_status, "未分配", 0);
        filter(cars, R.id.llDriverStatus, R.id.rcv_driver_status, "已分配", 1);
    }

    @Test
    public void openingCutOffByTheNetworkClosesItsWaitingDialog() {
        myOrder("NO-6").addProperty("equipmentId", "EQ-6");
        tap(R.id.tvOpen);
        // Right after the tap, the waiting dialog is the latest dialog. Holding a reference lets
        // the test check it after the later steps.
        Dialog waiting = ShadowDialog.getLatestDialog();                          // 正在开启设备...
        assertTrue(waiting.isShowing());
        // Stopping the server before the machine answers means the success can't be reported, yet
        // the waiting dialog must still be dismissed.
        backend.server.stop();                                                     // the phone loses its network
        BleManager.deviceIndicates(new byte[]{0x01});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waiting.isShowing());
    }

    @Test
    public void openingIsRefusedWithoutAMachineDevice() {
        JsonObject order = myOrder("NO-2");
        tap(R.id.tvOpen);
        // Without an equipmentId no command is made: the toast says no device is installed, and
        // the order gains no openCommand.
        assertEquals("该车辆未安装设备", ShadowToast.getTextOfLatestToast());
        assertFalse(order.has("openCommand"));
    }

    /** On a 360x640 screen: the tabs stand in their row, the older text tabs out of sight, all six states side by side within the width, the list
     *  fills what the state strip leaves, and a whole row with its buttons shows in it: 申请开启 is tapped where it stands. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyingToOperateIsSent() {
        JsonObject order = myOrder("NO-3");
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        // Native graphics mode gives text real measured widths, which the width checks below
        // depend on. The root is then laid out again at the 360x640 configuration.
        View screen = rows.getRootView();
        screen.requestLayout();                                                    // laid out by the window
        shadowOf(Looper.getMainLooper()).idle();
        // The driver's task fragment is tagged orderFragmentDriver on the first screen OPENED
        // holds, which is the main screen that page opened.
        View tasks = ((MainActivity) OPENED.get(0).get()).getSupportFragmentManager().findFragmentByTag("orderFragmentDriver").getView();
        inOneRow(tasks.findViewById(R.id.tvOrder), tasks.findViewById(R.id.tvEmergency), tasks.findViewById(R.id.tvRepair),
                tasks.findViewById(R.id.ivSearch), tasks.findViewById(R.id.ivMore));
        // tabRow is the parent of 全部 (tvAll), and toolbar is the first child of tabRow's parent.
        // The checks below compare window tops of these views.
        View tabRow = (View) tasks.findViewById(R.id.tvAll).getParent();
        View toolbar = ((ViewGroup) tabRow.getParent()).getChildAt(0);
        RecyclerView states = tasks.findViewById(R.id.rcvTab);
        View pager = tasks.findViewById(R.id.viewPager);
        assertFalse(tabRow.isShown());                                                  // the older text tabs out of sight,
        assertTrue(states.isShown());                                                   // the state strip shown
        assertEquals(states.getChildAt(0).getHeight(), states.getHeight());           // the state strip takes its own height
        assertEquals(top(toolbar) + toolbar.getHeight(), top(rows));                     // and the list the rest
        // Top to bottom the order is toolbar, list, state strip, and the strip's bottom meets the
        // pager's bottom. The list's height is therefore what lies between the toolbar and the
        // strip.
        assertEquals(top(states), top(rows) + rows.getHeight());
        assertEquals(top(pager) + pager.getHeight(), top(states) + states.getHeight());
        assertEquals(6, states.getChildCount());                                        // 全部 … 已取消, each its own width
        // Each of the six state items must be level with the first, and the last one's right edge
        // must fall within the strip's width, so none wraps or runs off.
        for (int i = 0; i < 6; i++) {
            inOneRow(states.getChildAt(0), states.getChildAt(i));
        }
        assertTrue(states.getChildAt(5).getRight() <= states.getWidth());

        // Because the window laid the list out, position 0 has a holder. The row and each of its
        // four controls must show wholly inside the list's top and bottom.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(inSight(rows, row));                                                 // the whole row, no swipe
        for (int id : new int[]{R.id.tvAddress, R.id.tvNavigation, R.id.tvApplyOpen, R.id.tvOpen}) {
            assertTrue(inSight(rows, row.findViewById(id)));
        }
        CarManagerTest.tap(screen, row.findViewById(R.id.tvApplyOpen));           // a finger on 申请开启
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申请发送成功！", ShadowToast.getTextOfLatestToast());
        // The stored order's applyState is expected to become 1 once the request is sent.
        assertEquals(1, order.get("applyState").getAsInt());
    }

    @Test
    public void finishingADayRentAtWorkEndsIt() {
        JsonObject order = myOrder("NO-4");
        order.addProperty("workStatus", 1);
        JsonObject truck = backend.server.records.add("vehicle", 999, new JsonObject());
        truck.addProperty("workState", 1);                                        // opened for the order
        order.add("vehicleId", truck.get("id"));
        // Finishing asks for confirmation. Afterwards the order's orderState goes to 1 and the
        // truck's workState goes from 1 to 3.
        tap(R.id.tvFinishOrder);
        confirm();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("orderState").getAsInt());
        assertEquals(3, truck.get("workState").getAsInt());                       // idle again
    }

    @Test
    public void closingAnUnconfirmedMakeUpOrderFromItsMenu() {
        JsonObject order = myOrder("NO-5");
        // An originalOrderState of -1 is the unconfirmed state the test starts from; closing the
        // order is expected to set it to 2.
        order.addProperty("originalOrderState", -1);
        backend.server.addUser(OWNER, null, "车主");
        order.addProperty("ownerId", backend.server.accounts.get(OWNER).id);
        order.add("driver", new JsonArray());
        // ivMore opens a popup. Its first child is the title 选择用户, and its second child is the
        // item clicked to close the order.
        RecyclerView rows = tap(R.id.ivMore);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("选择用户", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(1).performClick();
        confirm();
        assertEquals(2, order.get("originalOrderState").getAsInt());
        // The list is laid out again before position 0's holder is read for the closed status
        // text.
        layOut(rows);
        View closed = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已关闭", text(closed, R.id.tvMulitStatus));
        // The closed row's 删除订单 is found by its text. Once the deletion is confirmed, the driver's
        // list is expected to be empty.
        CarManagerTest.tap(closed, "删除订单");                                       // its machine was never opened
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        assertEquals(0, rows.getAdapter().getItemCount());

        backend.logIn(OWNER, "车主");                                               // not under the owner's 全部 nor 未完成
        // The owner's main screen opens fresh, and its order tab is read straight after idling the
        // looper.
        MainActivity owner = open(Robolectric.buildActivity(MainActivity.class));
        owner.findViewById(R.id.tvOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View orders = owner.getSupportFragmentManager().findFragmentByTag("orderFragment").getView();
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rcv_order)).getAdapter().getItemCount());
        orders.findViewById(R.id.tvUnComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rcv_order)).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsMyOrderByNumberAndDeletesIt() {
        myOrder("NO-61");
        JsonObject ended = myOrder("NO-62");
        ended.addProperty("orderState", 1);
        OrderSearchWithDriverActivity search = open(Robolectric.buildActivity(OrderSearchWithDriverActivity.class));
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.etOrderNumber)).setText("62");
        search.findViewById(R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.rcv_order);
        layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("NO-62", text(row, R.id.tvOrderNo));
        row.findViewById(R.id.tvDeleteOrder).performClick();
        confirm();
        // Deleting from the search is expected to leave no driverId on the order and no row in the
        // results.
        assertNull(ended.get("driverId"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void openingFromTheSearchGivesUpWhenTheMachineStaysSilent() {
        JsonObject order = myOrder("NO-64");
        order.addProperty("equipmentId", "EQ-8");
        OrderSearchWithDriverActivity search = open(Robolectric.buildActivity(OrderSearchWithDriverActivity.class));
        ((TextView) search.findViewById(R.id.etOrderNumber)).setText("64");
        search.findViewById(R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.rcv_order);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The command written from the search results has the same form as from the task list:
        // OPEN:EQ-8: followed by the order's id.
        assertEquals("OPEN:EQ-8:" + order.get("id").getAsLong(),
                new String(BleManager.getWrittenBytes(), StandardCharsets.US_ASCII));

        // Ten seconds pass on the main looper with no indication from the machine. By then the
        // timeout toast has shown, and bluetoothState was never set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));            // no answer from the machine
        assertEquals("开启超时，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(order.has("bluetoothState"));
    }
}
