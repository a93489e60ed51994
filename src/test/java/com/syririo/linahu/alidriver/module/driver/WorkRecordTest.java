/*
 * Checks the work-record list an owner reaches from a driver's detail. setUp seeds the owner id,
 * one driver account and one vehicle. order() stores orders with a fixed December workTime block.
 * openRecords() creates a myDriver record, opens its detail with that record's id in the
 * IntentHelpKey extra, and follows the work-record button. The tests cover paging and filtering,
 * the month-order branch, and the error state for a myDriver record held under another owner's id.
 */
package com.syririo.linahu.alidriver.module.driver;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.module.driver.workrecord.WorkRecordActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.pull;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner opens a driver's work records from the driver's detail. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Ids filled by setUp before each test; order() and openRecords() read them.
     */
    private long owner;
    private long driver;
    private long vehicle;

    @Before
    public void setUp() {
        owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        driver = backend.server.accounts.add("13900000009", "123456", "驾驶员").id;
        JsonObject crane = new JsonObject();
        crane.addProperty("vehicleTypeId", 1);
        // The vehicle id is read back from the stored record so every order can point at it.
        vehicle = backend.server.records.add("vehicle", owner, crane).get("id").getAsLong();
    }

    /** Stores an order of the owner that the driver has worked (workStatus 1) or not. */
    private void order(long driverId, String number, int hireType, int workStatus) {
        JsonObject day = new JsonObject();
        day.addProperty("date", "2026-12-01");
        day.addProperty("monthBeginDate", "2026-12-01");
        day.addProperty("monthEndDate", "2026-12-31");
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", owner);
        order.addProperty("driverId", driverId);
        order.addProperty("orderNumber", number);
        order.addProperty("orderState", 0);
        order.addProperty("workStatus", workStatus);
        order.addProperty("hireType", hireType);
        order.addProperty("vehicleId", vehicle);
        order.addProperty("licensePlate", "京A12345");
        // workTime.data holds one day plus its month bounds; the tests expect the rows to show the
        // day and the month's end from here.
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", day);
        backend.server.records.add("order", 0, order);
    }

    /** The records screen as the driver's detail opens it. */
    private WorkRecordActivity openRecords() {
        JsonObject mine = new JsonObject();
        mine.addProperty("driverId", driver);
        mine.addProperty("name", "李");
        mine.addProperty("status", 2);
        mine = backend.server.records.add("myDriver", owner, mine);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DriverInfoActivity.class)
                .putExtra("IntentHelpKey", "{\"" + Integer.class.getName() + "\":\"" + mine.get("id").getAsLong() + "\"}");
        DriverInfoActivity info = Robolectric.buildActivity(DriverInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.tvWorkRecord).performClick();
        Intent records = shadowOf(info).getNextStartedActivity();
        // Clicking tvWorkRecord must start WorkRecordActivity; the screen is then built from that
        // same intent.
        assertEquals(WorkRecordActivity.class.getName(), records.getComponent().getClassName());
        WorkRecordActivity screen = Robolectric.buildActivity(WorkRecordActivity.class, records).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void listsTheDriversWorkedOrdersTwentyAPage() {
        // 21 worked orders for this driver, plus one unworked and one for another driver: only the
        // 21 qualify, so page 1 holds 20 and page 2 the last one.
        for (int i = 1; i <= 21; i++) {
            order(driver, "NO" + i, 0, 1);
        }
        order(driver, "NOT-WORKED", 0, 0);
        order(driver + 1, "OTHER-DRIVER", 0, 1);
        RecyclerView list = openRecords().findViewById(R.id.rcv_work_record);
        assertEquals(20, list.getAdapter().getItemCount());
        layOut(list);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: the last order stored, NO21, sits at position 0.
        assertEquals("NO21", text(newest, R.id.tvOrderNo));
        // The vehicle seeded with vehicleTypeId 1 is labelled 汽车吊.
        assertEquals("汽车吊", text(newest, R.id.tvCarType));
        assertEquals("2026-12-01", text(newest, R.id.tvDayDate));

        // Scrolling far past the end loads more: the list grows to 21 and the last
        // driver/workRecord call asked for page 2.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(2, backend.server.lastCall("driver/workRecord").num("page", 0));

        order(driver, "NO22", 0, 1);                                   // back at the top, pulled down: page 1 again
        list.scrollToPosition(0);
        layOut(list);
        // The pull is applied to the list's parent; it must reload from page 1, so the order added
        // meanwhile, NO22, tops the list.
        pull((View) list.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.server.lastCall("driver/workRecord").num("page", 0));
        layOut(list);
        assertEquals("NO22", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
    }

    @Test
    public void monthRecordOpensItsWorkTimes() {
        // hireType 1 makes this a month record, whose row shows the month's end and a
        // set-work-time button.
        order(driver, "NO-MONTH", 1, 1);
        WorkRecordActivity screen = openRecords();
        RecyclerView list = screen.findViewById(R.id.rcv_work_record);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026-12-31", text(row, R.id.tvMonthEndDate));
        row.findViewById(R.id.tvToSetWorkTime).performClick();
        Intent times = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkTimeInfoWithMonthActivity.class.getName(), times.getComponent().getClassName());
        // The started intent's extra must carry the order number.
        assertTrue(times.getStringExtra("IntentHelpKey").contains("NO-MONTH"));
    }

    @Test
    public void anotherOwnersDriverIsRefused() {
        // The myDriver record is held under owner + 100, an id that is not the logged-in owner's.
        JsonObject theirs = backend.server.records.add("myDriver", owner + 100, new JsonObject());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkRecordActivity.class)
                .putExtra("IntentHelpKey", "{\"" + Integer.class.getName() + "\":\"" + theirs.get("id").getAsLong() + "\"}");
        WorkRecordActivity screen = Robolectric.buildActivity(WorkRecordActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View retry = screen.findViewById(com.classic.common.R.id.multiplestatusview_retry);
        assertTrue(retry.isShown());
        // The error text is the first child of the retry button's parent and must match the status
        // view's own error string.
        assertEquals(screen.getString(com.classic.common.R.string.multiplestatusview_error),
                ((TextView) ((ViewGroup) retry.getParent()).getChildAt(0)).getText().toString());
    }
}
