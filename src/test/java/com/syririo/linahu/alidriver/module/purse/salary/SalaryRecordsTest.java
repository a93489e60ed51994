/*
 * Seeds an owner with one driver on a base pay of 8000, two overtime records worth 100 and 200,
 * and one leave record, all in the current month. openDetail then reaches SalaryDetailActivity the
 * way a user does, from the first row of the owner's ready list, and keeps it in detail. Each test
 * starts from that detail: one checks its sums, and the others use records to tap a link, build
 * the screen the link starts and count that screen's rows.
 */
package com.syririo.linahu.alidriver.module.purse.salary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.salary.detail.SalaryDetailActivity;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.SalaryListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A salary's detail adds up its overtime records, and opens its leave and overtime records. */
@RunWith(RobolectricTestRunner.class)
public class SalaryRecordsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * The current month as yyyy-MM; appending "-10", "-05" and "-06" gives days inside it.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());
    private SalaryDetailActivity detail;

    @Before
    public void openDetail() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        long driver = backend.server.accounts.add("13800000031", "x", "驾驶员").id;
        JsonObject hired = new JsonObject();
        hired.addProperty("driverId", driver);
        hired.addProperty("status", 1);
        hired.addProperty("salary", 8000.0);
        backend.server.records.add("myDriver", owner, hired);
        // Two overtime records whose order numbers, built from the double, come out as "D100.0"
        // and "D200.0".
        for (double pay : new double[]{100, 200}) {
            JsonObject overtime = new JsonObject();
            overtime.addProperty("driverId", driver);
            overtime.addProperty("overtimeDate", month + "-10");
            overtime.addProperty("orderNum", "D" + pay);
            overtime.addProperty("salary", pay);
            backend.server.records.add("overtime", driver, overtime);
        }
        // The leave carries only begin and end dates, with no duration or state.
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveBeginDate", month + "-05");
        leave.addProperty("leaveEndDate", month + "-06");
        backend.server.records.add("leave", driver, leave);

        // the owner's ready list opens the detail
        SalaryListActivity list = Robolectric.buildActivity(SalaryListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 0 holds the ready list.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcv_salary);
        // Rows exist only after layout; without it the first row would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvDetail).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        detail = Robolectric.buildActivity(SalaryDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private int records(int link, int list) {
        detail.findViewById(link).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void detailAddsUpItsOvertime() {
        // Overtime adds up: 100 + 200 = 300.
        assertEquals("300.00", ((TextView) detail.findViewById(R.id.tvOverTimeSalary)).getText().toString());
        // Base pay plus overtime: 8000 + 300 = 8300.
        assertEquals("8300.00", ((TextView) detail.findViewById(R.id.tvSalary)).getText().toString());
        // This leave record takes nothing off: the real salary equals the total.
        assertEquals("8300.00", ((TextView) detail.findViewById(R.id.tvRealSalary)).getText().toString());
    }

    @Test
    public void opensOvertimeRecords() {
        // Both overtime records are listed.
        assertEquals(2, records(R.id.tvToOverTimeRecord, R.id.rcv_overtime));
    }

    @Test
    public void opensLeaveRecords() {
        // The single leave record is listed.
        assertEquals(1, records(R.id.tvToLeaveRecord, R.id.rcv_leave));
    }
}
