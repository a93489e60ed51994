/*
 * Tests the owner's car screens under Robolectric against the BackendServer that TestBackend
 * starts with the owner ("车主") logged in. @Before stores two audited vehicles for the owner: a
 * type-1 truck crane, whose id is kept, and a type-3 one. Each test taps real views and follows a
 * started screen in a fixed order. It pauses the caller, builds the next activity from
 * getNextStartedActivity and, where a result comes back, feeds it in with receiveResult before
 * resuming. Asserts read both the views and the server's records. The rule does not call inline(),
 * so requests run on RxJava's io threads, and every network effect is awaited with waitFor.
 */
package com.syririo.linahu.alidriver.module.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.huaweiscan.DefinedActivity;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.ApplyQRCodeActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.ldd.CarDetailLDDActivity;
import com.syririo.linahu.alidriver.module.carmanager.driver.DistributeDriverActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.qcd.CarDetailQCDActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.td.CarDetailTDActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.wjj.CarDetailWJJActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.carmanager.opencar.OpenCarActivity;
import com.syririo.linahu.alidriver.module.carmanager.selectweight.SelectWeightActivity;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.add.AddShipAddressActivity;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.list.ManagerShipAddressActivity;
import com.syririo.linahu.alidriver.module.enter.qichediao.QiCheDiaoEnterActivity;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Accounts;

import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cars, their detail screen, QR codes with their shipping addresses, and opening a car by scan. */
@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

    @Rule
    public TestBackend backend = new TestBackend("车主");

    /**
     * The server-side account of MOBILE; tests key records by its id and set its wallet and pay
     * password directly.
     */
    private Accounts.Account owner;
    /**
     * Server id of the type-1 vehicle, passed to the detail screens and read back from records.
     */
    private long truck;

    @Before
    public void ownTwoVehicles() {
        owner = backend.server.accounts.get(TestBackend.MOBILE);
        truck = vehicle(1, "{licensePlate:'苏A12345',tonnageModel:101,workTonnage:'2'}");
        // The excavator test reaches this record as truck + 1, so it must be the next record added
        // after the truck.
        vehicle(3, "{engineNumber:'E778',tonnageModel:301}");
    }

    /** A vehicle as entry and the back office's audit leave it. */
    private long vehicle(int kind, String fields) {
        // The field strings use single quotes and unquoted keys, which GsonHelper.fromJson is
        // relied on to accept.
        JsonObject v = com.syririo.linahu.alidriver.util.GsonHelper.fromJson(fields, JsonObject.class);
        v.addProperty("vehicleTypeId", kind);
        // Image URLs point at the server's files/ path, so the screens load pictures from the
        // local server.
        v.addProperty("logo", backend.server.url() + "files/logo.jpg");
        for (String key : new String[]{"carCranePhoto", "insurancePhoto", "drivingLicensePohot", "diggerPhoto", "certificatePhoto"}) {
            v.addProperty(key, backend.server.url() + "files/" + key + ".jpg");
        }
        v.addProperty("province", "江苏省");
        v.addProperty("city", "南京市");
        v.addProperty("area", "玄武区");
        v.addProperty("address", "新街口广场");
        v.addProperty("latitude", 32.04);
        v.addProperty("longitude", 118.78);
        // Tests that need another audit state overwrite it on the stored record, as the
        // refused-crane test does with 2.
        v.addProperty("auditingState", 1);
        // The truck gets "DEV1", which the scan test expects OpenCarActivity to show.
        v.addProperty("deviceID", "DEV" + kind);
        // records.add returns the stored object with its assigned "id".
        return backend.server.records.add("vehicle", owner.id, v).get("id").getAsLong();
    }

    /**
     * The id travels as a JSON map from a class name to a quoted string; id 7 gives
     * {"java.lang.Integer":"7"}.
     */
    private Intent withId(Class<? extends Activity> screen, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("IntentHelpKey", "{\"java.lang.Integer\":\"" + id + "\"}");
    }

    /**
     * A fixed 360x640dp screen gives the list room to lay out both rows as children.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void myCarsListsBothVehicles() throws Exception {
        Activity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
        RecyclerView cars = list.findViewById(R.id.rcv_car);
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        // getChildCount counts the rows laid out, not the adapter's items.
        assertEquals(2, cars.getChildCount());                                    // both rows on the screen
        assertEquals(1, backend.server.lastCall("vehicle/vehicleSearch").num("page", 0));
        // Written straight into the server's records, so the list only shows it after a reload.
        vehicle(8, "{certificateNumber:'TD-7',tonnageModel:801}");               // a third one, entered meanwhile
        pull(list.findViewById(R.id.refresh_layout));
        waitFor(() -> cars.getAdapter().getItemCount() == 3);                     // pulled down, the list reloads

        list.findViewById(R.id.llCarType).performClick();                     // the type filter: tap 汽车吊's title
        RecyclerView types = list.findViewById(R.id.rcv_type);
        // Scrolling and then idling runs a layout pass, so row 1 exists for findViewByPosition.
        types.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View truckRow = types.getLayoutManager().findViewByPosition(1);
        tap(truckRow, truckRow.findViewById(R.id.tvTitle));
        waitFor(() -> cars.getAdapter().getItemCount() == 1);
        // num returns 0 when the parameter is absent, so a search without the filter fails this
        // check.
        assertEquals(1, backend.server.lastCall("vehicle/vehicleSearch").num("vehicleTypeId", 0));
    }

    /** A finger's tap on the view: down and up over its middle, dispatched from the row as the screen does. */
    public static void tap(View row, View target) {
        // Starts at the target's centre in its own coordinates and adds each ancestor's left and
        // top up to the row. For example, a 100x40 target at (20,10) inside a child at (5,30) of
        // the row gives x = 50+20+5 = 75 and y = 20+10+30 = 60.
        float x = target.getWidth() / 2f, y = target.getHeight() / 2f;
        for (View v = target; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // Down and up share one timestamp, so the gesture is a tap with no time to count as a long
        // press.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's pull down from the top of the view, far enough to refresh it. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Drags from y 10 through 150 to 400 at x 100, 390 pixels in all, then lifts at the
        // bottom.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** A finger's tap on the row's view that shows the text. */
    public static void tap(View row, String text) {
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so
        // the assertion insists on exactly one match.
        row.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, shown.size());
        tap(row, shown.get(0));
    }

    @Test
    public void truckCraneIsSentToRescueThenReportedForRepairThenDeleted() throws Exception {
        ActivityController<CarDetailQCDActivity> screen = Robolectric.buildActivity(CarDetailQCDActivity.class, withId(CarDetailQCDActivity.class, truck)).setup();
        Activity detail = screen.get();
        waitFor(() -> text(detail, R.id.tvPlateNumber).equals("苏A12345"));
        detail.findViewById(R.id.llUpdateCarStatus).performClick();
        // Each step reads whichever dialog is now the latest, so these clicks must run in this
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_rushdeal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llMap).performClick();
        screen.pause();                                                            // the map screen is in front
        // receiveResult matches the intent to the request the detail screen started and delivers
        // result code 99 with this addressInfo JSON.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 99, new Intent().putExtra("addressInfo",
                "{\"prov\":\"江苏省\",\"city\":\"南京市\",\"dist\":\"鼓楼区\",\"latitude\":32.1,\"longitude\":118.7,\"getTitle\":\"湖南路2号\"}"));
        screen.resume();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etAddressDetail)).setText("3号门");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();   // sends the rescue with its place
        waitFor(() -> text(detail, R.id.tvAddress).equals("湖南路2号"));           // and reloads the detail

        detail.findViewById(R.id.llUpdateCarStatus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_repair).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();   // confirms the repair
        // The change is read through this reference, so the test depends on records.get giving
        // back the object the server keeps.
        JsonObject stored = backend.server.records.get("vehicle", truck);
        waitFor(() -> stored.has("vehicleState") && stored.get("vehicleState").getAsInt() == 1);

        detail.findViewById(R.id.btnDelete).performClick();
        waitFor(detail::isFinishing);
        // After the screen finishes, the record must be gone from the server.
        assertNull(backend.server.records.get("vehicle", truck));
    }

    @Test
    public void refusedTruckCraneIsEnteredAgainFromItsDetail() throws Exception {
        // The stored record is changed before the screen is built, so the detail loads the refused
        // state and its remark.
        JsonObject stored = backend.server.records.get("vehicle", truck);
        stored.addProperty("auditingState", 2);                                    // the back office refuses it
        stored.addProperty("remark", "车牌不清");
        ActivityController<CarDetailQCDActivity> screen = Robolectric.buildActivity(CarDetailQCDActivity.class, withId(CarDetailQCDActivity.class, truck)).setup();
        Activity detail = screen.get();
        waitFor(() -> text(detail, R.id.tvReason).equals("车牌不清"));
        detail.findViewById(R.id.btnReCheck).performClick();
        screen.pause();                                                            // the entry form is in front
        // The entry form is built from the intent the detail started, so it loads that vehicle's
        // fields.
        Activity form = Robolectric.buildActivity(QiCheDiaoEnterActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> text(form, R.id.etPlateNo).equals("苏A12345"));
        ((EditText) form.findViewById(R.id.etPlateNo)).setText("苏A54321");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);
        screen.resume();
        waitFor(() -> text(detail, R.id.tvPlateNumber).equals("苏A54321"));         // the detail reloads on the re-entry
        // Once the vehicle is entered again, the detail no longer offers re-checking.
        assertFalse(detail.findViewById(R.id.btnReCheck).isShown());
    }

    @Test
    public void driverIsAssignedToTheTruck() throws Exception {
        // A new driver account with no name, so only the ownerDriver record below ties it to this
        // owner.
        long driverId = backend.server.accounts.add("13900000009", null, "驾驶员").id;
        JsonObject hired = new JsonObject();
        hired.addProperty("driverId", driverId);
        hired.addProperty("name", "赵六");
        hired.addProperty("vehicleType", 1);
        backend.server.records.add("ownerDriver", owner.id, hired);
        JsonObject vehicle = new JsonObject();                                   // the list row the detail screen hands on
        vehicle.addProperty("vehicleId", truck);
        vehicle.addProperty("vehicleTypeId", 1);
        JsonObject extras = new JsonObject();
        // The extras map a class name to the object's JSON string, the same shape withId uses for
        // a plain id.
        extras.addProperty(com.syririo.linahu.alidriver.bean.Vehicle.class.getName(), vehicle.toString());
        Intent assign = new Intent(RuntimeEnvironment.getApplication(), DistributeDriverActivity.class)
                .putExtra("IntentHelpKey", extras.toString());
        Activity screen = Robolectric.buildActivity(DistributeDriverActivity.class, assign).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rcv_driver);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Lays out the rows so getChildAt(0) exists.
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.llCheck).performClick();
        screen.findViewById(R.id.tvSure).performClick();
        waitFor(screen::isFinishing);
        // Selecting the row and confirming must write the driver's id onto the truck's record.
        assertEquals(driverId, backend.server.records.get("vehicle", truck).get("driverId").getAsLong());
    }

    @Test
    public void eachKindsDetailScreenShowsItsVehicleAndDeletesIt() throws Exception {
        long crawler = vehicle(2, "{engineNumber:'LD-9',tonnageModel:201}");
        long tower = vehicle(8, "{certificateNumber:'TD-7',tonnageModel:801}");
        long[] ids = {crawler, tower, truck + 1};                                 // the excavator follows the truck
        Class<?>[] screens = {CarDetailLDDActivity.class, CarDetailTDActivity.class, CarDetailWJJActivity.class};
        String[] numbers = {"LD-9", "TD-7", "E778"};
        for (int i = 0; i < ids.length; i++) {
            // The unchecked cast lets buildActivity take each screen class.
            @SuppressWarnings("unchecked") Class<Activity> screen = (Class<Activity>) screens[i];
            Activity detail = Robolectric.buildActivity(screen, withId(screen, ids[i])).setup().get();
            // Copied into a local so the lambda captures this iteration's value.
            String number = numbers[i];
            waitFor(() -> text(detail, R.id.tvPlateNumber).equals(number));
            detail.findViewById(R.id.btnDelete).performClick();
            waitFor(detail::isFinishing);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // Every kind's delete must also remove its record on the server.
            assertNull(backend.server.records.get("vehicle", ids[i]));
        }
    }

    @Test
    public void workTonnagesAreChangedFromTheDetailScreen() throws Exception {
        ActivityController<CarDetailQCDActivity> screen = Robolectric.buildActivity(CarDetailQCDActivity.class, withId(CarDetailQCDActivity.class, truck)).setup();
        RecyclerView shown = screen.get().findViewById(R.id.rcv_weight);
        waitFor(() -> shown.getAdapter().getItemCount() == 1);                   // 12吨
        screen.get().findViewById(R.id.llSelectWeight).performClick();
        screen.pause();                                                            // the tonnage screen is in front
        // The tonnage screen is built from the intent the detail started, which carries the
        // vehicle.
        Activity weights = Robolectric.buildActivity(SelectWeightActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        RecyclerView rows = weights.findViewById(R.id.rcv_weight);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);                    // up to its 25吨
        layOut(rows);
        assertTrue(((android.widget.CheckBox) rows.getChildAt(1).findViewById(R.id.cb_check)).isChecked()); // 12吨, as entered
        rows.getChildAt(2).findViewById(R.id.cb_check).performClick();           // 16吨 too
        weights.findViewById(R.id.tvSure).performClick();
        waitFor(weights::isFinishing);
        screen.resume();
        // The stored "2" and the newly checked 16吨 row are saved together as a comma-separated
        // "2,3".
        assertEquals("2,3", backend.server.records.get("vehicle", truck).get("workTonnage").getAsString());
        waitFor(() -> shown.getAdapter().getItemCount() == 2);                   // the detail reloads on the change: 12吨, 16吨
    }

    @Test
    public void qrCodeIsPaidFromTheWalletForAChosenAddress() throws Exception {
        // The server keeps the lowercase MD5 hex of the password; the keypad below enters the same
        // six digits. A balance of 500 less the 100.00 price leaves the 400 awaited below.
        owner.payPassword = Md5Util.md5("135790").toLowerCase();
        owner.user.setMoney(500);
        JsonObject address = new JsonObject();
        address.addProperty("name", "张三");
        address.addProperty("mobile", "13900000002");
        address.addProperty("formatAddress", "江苏省南京市玄武区中山路1号");
        long addressId = backend.server.records.add("shipAddress", owner.id, address).get("id").getAsLong();

        Intent apply = new Intent(RuntimeEnvironment.getApplication(), ApplyQRCodeActivity.class)
                .putExtra("TYPE", 2).putExtra("plateNo", "苏A12345").putExtra("id", (int) truck);
        ActivityController<ApplyQRCodeActivity> applying = Robolectric.buildActivity(ApplyQRCodeActivity.class, apply).setup();
        Activity screen = applying.get();
        screen.findViewById(R.id.clAddress).performClick();
        applying.pause();                                                          // the address list is in front
        Intent toAddresses = shadowOf(screen).getNextStartedActivity();
        Activity addresses = Robolectric.buildActivity(ManagerShipAddressActivity.class, toAddresses).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.rcvAddress);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.llCheck).performClick();
        addresses.findViewById(R.id.tvText).performClick();                       // 确定
        // The code is checked before the result is forwarded to the apply screen by hand.
        assertEquals(99, shadowOf(addresses).getResultCode());
        shadowOf(screen).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        applying.resume();
        assertEquals("张三", text(screen, R.id.tvRealName));

        waitFor(() -> text(screen, R.id.tvPrice).equals("100.00"));
        screen.findViewById(R.id.tvApply).performClick();
        shown(R.id.tvTotalAmount).findViewById(R.id.tvSure).performClick();       // 余额支付, the first way
        // shown finds the showing dialog that holds the keypad; the keys are then searched inside
        // that keypad view.
        ViewGroup keys = (ViewGroup) shown(R.id.password_keyboard).findViewById(R.id.password_keyboard);
        for (char digit : "135790".toCharArray()) {
            // Each digit's key is found by its exact text and pressed once.
            key(keys, String.valueOf(digit)).performClick();
        }
        waitFor(() -> owner.user.getMoney() == 400);
        // The first record in the owner's qrCodeApply list must carry the chosen address and be
        // marked paid.
        JsonObject paid = backend.server.records.list("qrCodeApply", owner.id).get(0);
        assertEquals(addressId, paid.get("addressId").getAsLong());
        assertTrue(paid.get("paid").getAsBoolean());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shippingAddressIsAddedFromTheList() throws Exception {
        ActivityController<ManagerShipAddressActivity> list = Robolectric.buildActivity(ManagerShipAddressActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rcvAddress);
        View addButton = list.get().findViewById(R.id.btnAddAddress);
        // Waits until the retry view can be found, which the test takes as the empty state being
        // shown.
        waitFor(() -> list.get().findViewById(R.id.multiplestatusview_retry) != null); // no address yet: 暂无数据
        inOneRowAbove(list.get().findViewById(R.id.multiple_status_view), addButton); // the add button stays above it
        addButton.performClick();
        list.pause();                                                              // the add screen is in front
        Activity add = Robolectric.buildActivity(AddShipAddressActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.etRealName)).setText("王五");
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000003");
        ((EditText) add.findViewById(R.id.etAddressDetail)).setText("中山路1号");
        add.findViewById(R.id.etAddress).performClick();
        // Waits until a dialog holding a "确定" text is showing, since the region picker may open
        // after a delay.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming at once, without moving the picker, is expected to fill in 江苏省南京市玄武区.
        assertEquals("江苏省南京市玄武区", text(add, R.id.etAddress));
        add.findViewById(R.id.tvText).performClick();                              // 保存
        waitFor(add::isFinishing);
        list.resume();
        // The saved formatAddress is the picked region followed by the detail line.
        assertEquals("江苏省南京市玄武区中山路1号", backend.server.records.list("shipAddress", owner.id).get(0).get("formatAddress").getAsString());
        waitFor(() -> rows.getAdapter().getItemCount() == 1);                     // the list reloads on the new address
    }

    @Test
    public void shippingAddressIsDeletedFromTheList() throws Exception {
        for (String name : new String[]{"张三", "李四"}) {
            JsonObject address = new JsonObject();
            address.addProperty("name", name);
            address.addProperty("mobile", "13900000002");
            address.addProperty("formatAddress", "江苏省南京市玄武区中山路1号");
            backend.server.records.add("shipAddress", owner.id, address);
        }
        Activity addresses = Robolectric.buildActivity(ManagerShipAddressActivity.class).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.rcvAddress);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.ivMore).performClick();
        // ivMore opens a popup window, and its content view is searched for the "删除" entry.
        key((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除").performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // 李四 is left as the first record, so the first row deleted was 张三.
        assertEquals("李四", backend.server.records.list("shipAddress", owner.id).get(0).get("name").getAsString());
    }

    @Test
    public void scannedVehicleCodeOpensTheCar() throws Exception {
        Activity scanner = Robolectric.buildActivity(DefinedActivity.class).setup().get();
        // readCode must return true, and the scanner must finish with the code in its result under
        // "scanResult".
        assertTrue(RemoteView.readCode("{\"type\":1,\"vehicleId\":" + truck + "}"));
        assertTrue(scanner.isFinishing());
        String code = shadowOf(scanner).getResultIntent().getStringExtra("scanResult");
        // The vehicleId read back from the scanned JSON opens the car, so the decoded code is what
        // drives OpenCarActivity.
        int vehicleId = com.syririo.linahu.alidriver.util.JsonUtil.parseObject(code).get("vehicleId").getAsInt();

        Activity open = Robolectric.buildActivity(OpenCarActivity.class, withId(OpenCarActivity.class, vehicleId)).setup().get();
        waitFor(() -> text(open, R.id.tvDeviceId).equals("DEV1"));
        open.findViewById(R.id.btnOpen).performClick();
        JsonObject stored = backend.server.records.get("vehicle", truck);
        // Pressing open must set openState 1 on the server's record.
        waitFor(() -> stored.has("openState") && stored.get("openState").getAsInt() == 1);
        assertEquals(1, stored.get("workState").getAsInt());                     // 作业中
    }

    /** Picks an option of a filter of the car list (its header, its options) and waits for that many cars. */
    public static RecyclerView filter(Activity list, int header, int options, String option, int count) throws InterruptedException {
        // Opens the filter and lays out its options, then clicks cl_select on the first row whose
        // title equals the option. If no title matches, nothing is clicked and the wait for count
        // decides.
        list.findViewById(header).performClick();
        RecyclerView choices = list.findViewById(options);
        layOut(choices);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (text(choices.getChildAt(i), R.id.tvTitle).equals(option)) {
                choices.getChildAt(i).findViewById(R.id.cl_select).performClick();
                break;
            }
        }
        RecyclerView cars = list.findViewById(R.id.rcv_car);
        waitFor(() -> cars.getAdapter().getItemCount() == count);
        // The filtered list is laid out before being returned, so callers can read its rows.
        layOut(cars);
        return cars;
    }

    /** The showing dialog that holds the view. */
    private static android.app.Dialog shown(int viewId) {
        // getShownDialogs can include dialogs already dismissed, hence the isShowing check; the
        // first match is returned.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + viewId);
    }

    /**
     * Searches depth-first, checking each child's own text before descending into it. The match
     * must be exact: contentEquals compares the whole text.
     */
    private static TextView key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return (TextView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup && key((ViewGroup) group.getChildAt(i), text) != null) {
                return key((ViewGroup) group.getChildAt(i), text);
            }
        }
        // null rather than an error, so callers can poll for a key that is not there yet.
        return null;
    }
}
