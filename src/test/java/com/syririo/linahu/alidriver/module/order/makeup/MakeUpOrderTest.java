/*
 * Tests make-up orders filed by the account TestBackend.MOBILE through MakeUpOrderActivity, which
 * setUp opens from the ivMore menu of the driver's task tab. setUp also seeds an owner account
 * with one vehicle and one tool, and a customer account listed as one of MOBILE's customers. The
 * form is filled through shared helpers: chooseVehicle, pick for the latest picker dialog,
 * pickFrom for the address and user pickers, and submit. The tests then follow the stored order
 * through the driver's tabs, the owner's order tab, the detail and add-driver screens, finishing,
 * a complaint and settlement, switching accounts with backend.logIn.
 */
package com.syririo.linahu.alidriver.module.order.makeup;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.complain.add.ComplainActivity;
import com.syririo.linahu.alidriver.module.complain.list.MyComplainActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.order.detail.OrderDetailActivity;
import com.syririo.linahu.alidriver.module.order.driver.add.AddDriverWithOrderActivity;
import com.syririo.linahu.alidriver.module.order.makeup.historyaddress.HistoryAddressActivity;
import com.syririo.linahu.alidriver.module.order.makeup.selectuser.SelectUserActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;
import com.syririo.linahu.alidriver.module.purse.tobesettledorder.ToBeSettledOrderActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.backend.WalletEndpoints;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.OPENED;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.order;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver enters a make-up order (我要补单) for a vehicle found by its plate. */
@RunWith(RobolectricTestRunner.class)
public class MakeUpOrderTest {

    /**
     * Account keys for the owner and the customer, used with addUser, accounts.get and logIn.
     */
    private static final String OWNER = "13800000091";
    private static final String CUSTOMER = "13800000092";

    /**
     * Unlike the other order tests, the rule gets no role string here.
     */
    @Rule
    public TestBackend backend = new TestBackend().inline();

    /**
     * Set by setUp and used by click, list, pickFrom and submit, so every helper acts on the form
     * opened there.
     */
    private MakeUpOrderActivity screen;
    /**
     * Submitted orders are expected to carry this id even though MOBILE files them.
     */
    private long ownerId;

    @Before
    public void setUp() {
        // This user name is what tvCarOwnerName shows once the owner's vehicle is chosen.
        backend.server.addUser(OWNER, null, "车主").setUserName("张老板");
        ownerId = backend.server.accounts.get(OWNER).id;
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("licensePlate", "苏A12345");
        vehicle.addProperty("tonnageModel", 102);
        vehicle.addProperty("vehicleTypeId", 1);
        vehicle.addProperty("deviceID", "DEV9");
        // The vehicle is stored under the owner's id; typing the plate's prefix into the form
        // finds it.
        backend.server.records.add("vehicle", ownerId, vehicle);
        JsonObject tool = new JsonObject();
        tool.addProperty("name", "吊带");
        // The owner's only tool; the month-hire test adds it, and it comes back as
        // orderTools[0].tools_name.
        backend.server.records.add("ownerTool", ownerId, tool);
        backend.server.addUser(CUSTOMER, null, "车主");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", backend.server.accounts.get(CUSTOMER).id);
        customer.addProperty("user_name", "李四");
        customer.addProperty("mobile", CUSTOMER);
        // This record sits under MOBILE's id, and it is the first row the user picker lists;
        // choosing it fills etUser with the customer's mobile.
        backend.server.records.add("customer", backend.server.accounts.get(TestBackend.MOBILE).id, customer);
        // From the driver's task tab: the first item of its "more" menu opens the form.
        page(R.id.tvOrder, R.id.rcv_order);
        // The MainActivity opened last by page.
        MainActivity main = (MainActivity) OPENED.get(OPENED.size() - 1).get();
        // The driver's order fragment has the tag "orderFragmentDriver", while the owner's has
        // "orderFragment".
        main.getSupportFragmentManager().findFragmentByTag("orderFragmentDriver").getView().findViewById(R.id.ivMore).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // Read from the application's shadow and checked to be the make-up form before it is
        // built.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MakeUpOrderActivity.class.getName(), form.getComponent().getClassName());
        screen = open(Robolectric.buildActivity(MakeUpOrderActivity.class, form));
        idle();
    }

    @After
    public void reset() {
        closeAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the list and lays it out so its view holders exist before a row is read or tapped.
     */
    private RecyclerView list(int id) {
        RecyclerView rows = screen.findViewById(id);
        layOut(rows);
        return rows;
    }

    /**
     * Every form click is followed by idle, so toasts and loads it posts have happened before the
     * next step.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Turns the wheels of the picker shown last to these positions (none: its defaults) and confirms. */
    private static void pick(int... wheels) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        // Wheels are taken in tree order, and find does not descend into a match, so only the
        // picker's top-level NumberPickers are counted; wheels beyond the given values keep their
        // defaults.
        find(dialog.getWindow().getDecorView(), found, NumberPicker.class);
        for (int i = 0; i < wheels.length; i++) {
            ((NumberPicker) found.get(i)).setValue(wheels[i]);
        }
        ArrayList<View> sure = new ArrayList<>();
        // The first view whose text matches "确定" is the confirm button.
        dialog.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        idle();
    }

    /** Finds the plate, takes the vehicle and its 50-ton model. */
    private void chooseVehicle() {
        click(R.id.actPlate);
        ((TextView) screen.findViewById(R.id.actPlate2)).setText("苏A");
        idle();
        list(R.id.rcvVehicleInfo).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // tvUnder100 switches the tonnage list, and position 5 is the model that is later
        // submitted as "50吨".
        click(R.id.tvUnder100);
        list(R.id.rcv_weight).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvWeight).performClick();
        // Laid out again after the click so the colours compared are the ones bound after the
        // choice.
        RecyclerView weights = list(R.id.rcv_weight);                                 // the chosen tonnage reads apart
        assertNotEquals(color(weights, 0, R.id.tvWeight), color(weights, 5, R.id.tvWeight));
    }

    /** Starts the screen the view opens, picks its first row, and hands its result back. */
    private void pickFrom(int opener) {
        click(opener);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Only two picker kinds are opened through this helper, so the class name decides between
        // them.
        Class<? extends Activity> kind = intent.getComponent().getClassName().endsWith("HistoryAddressActivity")
                ? HistoryAddressActivity.class : SelectUserActivity.class;
        Activity picker = open(Robolectric.buildActivity(kind, intent));
        idle();
        List<View> lists = new ArrayList<>();
        find(picker.getWindow().getDecorView(), lists, ListView.class);
        ListView rows = (ListView) lists.get(0);
        layOut(rows);
        // Picking the first row sets the picker's result.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        idle();
        // The form and the picker are built separately, so the picker's result code and intent are
        // handed to the form by hand with the original intent.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Unlike collect in the other tests, this stops at a match and does not search inside it.
     */
    private static void find(View view, List<View> found, Class<?> kind) {
        if (kind.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found, kind);
            }
        }
    }

    private void submit() {
        click(R.id.tvSubmit);
        // tvSubmit only shows a confirmation dialog; the order is sent when its tvSure is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
    }

    @Test
    public void aMonthHireForACustomerShowsInTheDriversAndTheOwnersLists() {
        JsonObject place = new JsonObject();
        for (String[] field : new String[][]{{"province", "江苏省"}, {"city", "南京市"}, {"area", "玄武区"},
                {"address", "中山路1号"}, {"longitude", "118.8"}, {"latitude", "32.0"}}) {
            place.addProperty(field[0], field[1]);
        }
        // A saved work address of MOBILE's; it is the first row of the history-address picker,
        // which fills etAddress with its address.
        backend.server.records.add("workAddress", backend.server.accounts.get(TestBackend.MOBILE).id, place);

        chooseVehicle();
        assertEquals("张老板", text(screen, R.id.tvCarOwnerName));
        // rb_month switches the form to a month hire, stored as hireType 1.
        click(R.id.rb_month);
        click(R.id.etMonthDate);
        // Begin and end dates keep the picker's defaults; the stored values are checked later
        // through the work-time screen.
        pick();
        click(R.id.etMonthEndDate);
        pick();
        screen.findViewById(R.id.llMonthDate).findViewById(R.id.etAmTime).performClick();   // the month's slot, not a day row's
        idle();
        // The two wheels are set for the month's slot, whose stored start is checked to be
        // "08:00".
        pick(16, 20);
        click(R.id.clTools);
        // clPlus on the tool row adds one of that tool to the order.
        list(R.id.rcv_tools).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clPlus).performClick();
        pickFrom(R.id.tvHistoryAddress);
        assertEquals("中山路1号", text(screen, R.id.etAddress));
        pickFrom(R.id.etUser);
        assertEquals(CUSTOMER, text(screen, R.id.etUser));
        ((TextView) screen.findViewById(R.id.etRemark)).setText("夜间施工");
        submit();

        assertTrue(screen.isFinishing());
        // Orders are stored under scope 0, so the first one is the one just submitted.
        JsonObject order = backend.server.records.list("order", 0).get(0);
        assertEquals(ownerId, order.get("ownerId").getAsLong());
        assertEquals("50吨", order.get("tonnageModel").getAsString());
        assertEquals(1, order.get("hireType").getAsInt());
        assertEquals("吊带", order.getAsJsonArray("orderTools").get(0).getAsJsonObject().get("tools_name").getAsString());
        assertEquals("08:00", order.getAsJsonObject("workTime").getAsJsonObject("data").get("amBegin").getAsString());
        String number = order.get("orderNumber").getAsString();
        order.addProperty("originalOrderState", 1);                                // the customer pays it in his own app

        RecyclerView mine = page(R.id.tvOrder, R.id.rcv_order);
        // With originalOrderState 1 the order shows in the driver's list by its number and the
        // vehicle's plate.
        assertEquals(number, text(mine.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
        assertEquals("苏A12345", text(mine.findViewHolderForAdapterPosition(0).itemView, R.id.tvPlateNumber));
        // tvToSetWorkTime starts WorkTimeInfoWithMonthActivity, whose first period row shows the
        // month's begin and end joined by "---".
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvToSetWorkTime).performClick();
        RecyclerView periods = open(Robolectric.buildActivity(WorkTimeInfoWithMonthActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).findViewById(R.id.rcv_work_time);
        idle();
        layOut(periods);
        JsonObject month = order.getAsJsonObject("workTime").getAsJsonObject("data");
        assertEquals(month.get("monthBeginDate").getAsString() + "---" + month.get("monthEndDate").getAsString(),
                text(periods.findViewHolderForAdapterPosition(0).itemView, R.id.tvDateDuration));
        // Switching to the owner's account shows the same order in the owner's order tab.
        backend.logIn(OWNER, "车主");
        MainActivity owner = open(Robolectric.buildActivity(MainActivity.class));
        owner.findViewById(R.id.tvOrder).performClick();
        idle();
        RecyclerView owners = owner.getSupportFragmentManager().findFragmentByTag("orderFragment").getView()
                .findViewById(R.id.rcv_order);
        layOut(owners);
        assertEquals(number, text(owners.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
    }

    @Test
    public void aDayHireForACustomerIsWorkedFinishedAndSettled() throws Exception {
        // This name is what the owner's add-driver screen later shows as the order's current
        // driver.
        backend.server.user(TestBackend.MOBILE).setUserName("赵师傅");
        chooseVehicle();
        RecyclerView days = list(R.id.rcv_day_date);
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etDate).performClick();
        pick();
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etPmTime).performClick();
        // Only the first wheel of the afternoon picker is set.
        pick(2);
        click(R.id.rlAddress);
        // rlAddress starts a map screen; its intent is taken so the result can be delivered for
        // it.
        Intent map = shadowOf(screen).getNextStartedActivity();
        // The address comes back as a JSON string with prov, city, dist, coordinates, address and
        // getTitle.
        Intent address = new Intent().putExtra("addressInfo", "{\"prov\":\"江苏省\",\"city\":\"南京市\",\"dist\":\"鼓楼区\","
                + "\"longitude\":\"118.7\",\"latitude\":\"32.1\",\"address\":\"湖南路2号\",\"getTitle\":\"湖南路2号\"}");
        shadowOf(screen).receiveResult(map, 99, address);
        pickFrom(R.id.etUser);
        submit();

        JsonObject order = backend.server.records.list("order", 0).get(0);
        JsonObject day = order.getAsJsonObject("workTime").getAsJsonObject("data");
        // The stored day must match what the day row shows.
        assertEquals(text(days.findViewHolderForAdapterPosition(0).itemView, R.id.etDate), day.get("date").getAsString());
        // Only the first five characters of the row's afternoon text, its start, are compared with
        // pmBegin.
        assertEquals(text(days.findViewHolderForAdapterPosition(0).itemView, R.id.etPmTime).substring(0, 5),
                day.get("pmBegin").getAsString());

        View unpaid = driverTab(1).findViewHolderForAdapterPosition(0).itemView;   // 待确认
        for (int button : new int[]{R.id.tvApplyOpen, R.id.tvOpen}) {           // 申请开启, 开启: not before payment
            // Resetting first makes sure the asserted toast comes from this tap rather than from
            // the earlier one.
            ShadowToast.reset();
            tap(unpaid, unpaid.findViewById(button));
            idle();
            assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        }
        backend.logIn(OWNER, "车主");
        MainActivity owner = open(Robolectric.buildActivity(MainActivity.class));
        owner.findViewById(R.id.tvOrder).performClick();
        idle();
        View orders = owner.getSupportFragmentManager().findFragmentByTag("orderFragment").getView();
        RecyclerView owners = orders.findViewById(R.id.rcv_order);
        // Right after submit the order has no originalOrderState 1 yet, and the owner's list stays
        // empty on both tabs.
        assertEquals(0, owners.getAdapter().getItemCount());                       // not paid yet: not 全部
        orders.findViewById(R.id.tvUnComplete).performClick();
        idle();
        assertEquals(0, owners.getAdapter().getItemCount());                       // nor 未完成
        order.addProperty("originalOrderState", 1);                                // the customer pays it in his own app
        // This total is what later shows as the amount to settle, ￥800.00, and ends up as the
        // owner's money.
        order.addProperty("moneyTotal", 800);
        // Tapping tvAll again reloads the list, which now holds the paid order.
        orders.findViewById(R.id.tvAll).performClick();
        idle();
        assertEquals(1, owners.getAdapter().getItemCount());
        orders.findViewById(R.id.tvUnComplete).performClick();
        idle();
        layOut(owners);
        View row = owners.findViewHolderForAdapterPosition(0).itemView;
        // The detail is opened through the row's "查看详情" text; the detail screen shows the
        // customer's mobile.
        tap(row, "查看详情");
        idle();
        Activity detail = open(Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(owner).getNextStartedActivity()));
        idle();
        assertEquals(CUSTOMER, text(detail, R.id.tvMobile));
        row.findViewById(R.id.ivMore).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Activity addDriver = open(Robolectric.buildActivity(AddDriverWithOrderActivity.class, shadowOf(owner).getNextStartedActivity()));
        idle();
        assertEquals("该笔订单当前驾驶员为：赵师傅", text(addDriver, R.id.tvDrivers));

        // The same account continues in the driver role for opening, finishing and the complaint.
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        // Location permission is granted before the open step on tab 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driverTab(2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOpen).performClick();   // 待作业
        idle();
        // After BleManager.deviceIndicates the order is on tab 3.
        BleManager.deviceIndicates(new byte[]{0x01});
        idle();
        View working = driverTab(3).findViewHolderForAdapterPosition(0).itemView;  // 作业中
        working.findViewById(R.id.tvFinishOrder).performClick();                  // a double tap: two confirmations
        Dialog first = ShadowDialog.getLatestDialog();
        // The second tap opens a second confirmation; it is confirmed first and the first dialog
        // after it, and the last toast reports the order as already done.
        working.findViewById(R.id.tvFinishOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        first.findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals("该订单已完成", ShadowToast.getTextOfLatestToast());
        View done = driverTab(4).findViewHolderForAdapterPosition(0).itemView;     // 已完成
        // On tab 4 the finish button is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.tvFinishOrder).getVisibility());
        done.findViewById(R.id.tvComplain).performClick();
        ComplainActivity complain = open(Robolectric.buildActivity(ComplainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // Calls onActivityResult with request code 1, passing the photo path under
        // MatisseActivity's result key as if the picker had returned it.
        complain.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo()))));
        ((TextView) complain.findViewById(R.id.etMsg)).setText("未按时到场");
        complain.findViewById(R.id.btnSubmit).performClick();
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, until the order has a
        // "complaint" field, because submitting is not finished by a single idle.
        for (int i = 0; i < 100 && !order.has("complaint"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("已投诉", text(driverTab(4).findViewHolderForAdapterPosition(0).itemView, R.id.tvComplain));
        backend.logIn(CUSTOMER, "车主");                                            // the complaint is against the customer
        MyComplainActivity received = open(Robolectric.buildActivity(MyComplainActivity.class));
        idle();
        // The fragment at index 1 of MyComplainActivity holds the complaints received by the
        // customer, and it lists one.
        assertEquals(1, ((RecyclerView) received.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rcv_complain)).getAdapter().getItemCount());
        backend.logIn(OWNER, "车主");
        Activity settling = open(Robolectric.buildActivity(ToBeSettledOrderActivity.class));
        idle();
        // One order to settle, and its total is the moneyTotal set above.
        assertEquals("1", text(settling, R.id.tvTotalCount));
        assertEquals("￥800.00", text(settling, R.id.tvTotalAmount));
        // Settles the owner's first settlement record, and 800 is credited to the owner.
        WalletEndpoints.settle(backend.server, backend.server.records.list("settlement", ownerId).get(0).get("id").getAsLong());
        assertEquals(800, backend.server.user(OWNER).getMoney(), 0.001);
    }

    /** A picture file, as the picker hands it over. */
    private static String photo() throws Exception {
        // Writes a 20 by 20 JPEG at quality 90 into the cache directory and returns its path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo.getPath();
    }

    /** The driver's task list on one of its tabs (1 待确认, 2 待作业, 3 作业中, 4 已完成), laid out;
     *  the tab's count is its rows', and its word reads apart from 全部's. */
    private static RecyclerView driverTab(int tab) {
        // page brings back the order tab's list, and the tab strip is then read from the last
        // opened MainActivity.
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        RecyclerView tabs = ((MainActivity) OPENED.get(OPENED.size() - 1).get()).getSupportFragmentManager()
                .findFragmentByTag("orderFragmentDriver").getView().findViewById(R.id.rcvTab);
        // Scrolls so the tab has a holder once laid out; otherwise tabs off screen cannot be
        // tapped.
        tabs.scrollToPosition(tab);
        layOut(tabs);
        tabs.findViewHolderForAdapterPosition(tab).itemView.performClick();
        idle();
        layOut(rows);
        // The strip is laid out again after the list reloads, so the count compared is the
        // refreshed one.
        tabs.scrollToPosition(tab);
        layOut(tabs);
        assertEquals(String.valueOf(rows.getAdapter().getItemCount()),                // its count
                text(tabs.findViewHolderForAdapterPosition(tab).itemView, R.id.tvNum));
        // The chosen tab's text colour differs from tab 0's.
        assertNotEquals(color(tabs, 0, R.id.tvTab), color(tabs, tab, R.id.tvTab));    // reads apart from 全部
        return rows;
    }

    private static int color(RecyclerView rows, int row, int text) {
        // The current text colour of one row's text view, which chooseVehicle and driverTab use to
        // tell the chosen row apart.
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(text)).getCurrentTextColor();
    }

    /** An order for a user who has not entered needs no customer, and holds one day at most. */
    @Test
    public void aNonEnteredUsersOrderHoldsOneDayAndNoCustomer() {
        chooseVehicle();
        click(R.id.rb_enter_yes);
        RecyclerView days = list(R.id.rcv_day_date);
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etDate).performClick();
        pick();
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etAmTime).performClick();
        pick();
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etPmTime).performClick();
        pick(2);
        // ivAdd adds a second day row, so the order now has two days.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAdd).performClick();
        idle();
        click(R.id.rb_enter_no);
        // With two days, switching to rb_enter_no is refused with a toast and rb_enter_yes stays
        // checked.
        assertEquals(screen.getString(R.string.no_user_order_day_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_enter_yes)).isChecked());

        layOut(days);
        // Deleting the second row brings the order back to one day, after which rb_enter_no is
        // accepted.
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDelete).performClick();
        idle();
        click(R.id.rb_enter_no);
        // With rb_enter_no the user field is hidden, and submit needs no customer.
        assertEquals(View.GONE, screen.findViewById(R.id.llSelectUser).getVisibility());
        click(R.id.rlAddress);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 99, new Intent().putExtra("addressInfo",
                "{\"prov\":\"江苏省\",\"city\":\"南京市\",\"dist\":\"鼓楼区\",\"longitude\":\"118.7\",\"latitude\":\"32.1\","
                + "\"address\":\"湖南路2号\",\"getTitle\":\"湖南路2号\"}"));
        submit();

        assertTrue(screen.isFinishing());
        JsonObject order = backend.server.records.list("order", 0).get(0);
        assertEquals(ownerId, order.get("ownerId").getAsLong());
        assertEquals(-1, order.get("originalOrderState").getAsInt());      // waits for a user to be named
    }

    @Test
    public void theUserOfAnUnconfirmedOrderIsChosenFromItsMenu() {
        JsonObject order = order(backend, backend.server.accounts.get(TestBackend.MOBILE).id, 0, "NO-7");
        // -1 is the state a non-entered user's order is stored with.
        order.addProperty("originalOrderState", -1);
        RecyclerView rows = page(R.id.tvOrder, R.id.rcv_order);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On such an order, menu entry 0 starts SelectUserActivity instead of the make-up form.
        menu.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectUserActivity users = open(Robolectric.buildActivity(SelectUserActivity.class, intent));
        idle();
        List<View> lists = new ArrayList<>();
        find(users.getWindow().getDecorView(), lists, ListView.class);
        layOut(lists.get(0));
        ((ListView) lists.get(0)).performItemClick(((ListView) lists.get(0)).getChildAt(0), 0, 0);
        idle();
        assertEquals(0, order.get("originalOrderState").getAsInt());
        assertEquals(backend.server.accounts.get(CUSTOMER).id, order.get("userId").getAsLong());
        assertEquals(backend.server.accounts.get(CUSTOMER).id, order.get("createUser").getAsLong());  // whom 投诉 names
    }

    @Test
    public void signingNeedsAMachineAndACertifiedCustomer() {
        // The customer is chosen before any vehicle, so the first refusal comes from the equipment
        // check alone.
        pickFrom(R.id.etUser);
        click(R.id.rb_sign_order);                                                 // no vehicle yet
        assertEquals(screen.getString(R.string.sign_order_need_equipment), ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_immediately)).isChecked());
        chooseVehicle();                                                           // its machine has a device
        click(R.id.rb_sign_order);
        // With a vehicle chosen, the customer's missing signing certification still refuses
        // signing, and rb_immediately stays checked.
        assertEquals("该用户还未通过签单认证，无法签单", ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_immediately)).isChecked());
    }

    @Test
    public void aCustomerIsRequired() {
        // Only the vehicle is chosen, without tonnage, address or user.
        click(R.id.actPlate);
        ((TextView) screen.findViewById(R.id.actPlate2)).setText("苏A");
        idle();
        list(R.id.rcvVehicleInfo).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        submit();
        // The missing user is reported, and no order is stored.
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.records.list("order", 0).size());
    }
}
