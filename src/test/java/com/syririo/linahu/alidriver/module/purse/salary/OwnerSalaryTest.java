/*
 * Tests the owner's SalaryListActivity. Page 0 lists this month's salaries ready to pay, and page
 * 1 holds the history. hire adds a driver account and a myDriver record paid 8000. disagree
 * refuses the first ready salary with a reason, and payDay funds the owner and settles the month,
 * moving salaries into the history. The history tests then filter by state or by driver through
 * picker dialogs whose first wheel is set by pick. Each check compares the list, the server's
 * salary records and the parameters of the last history request.
 */
package com.syririo.linahu.alidriver.module.purse.salary;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.SalaryListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.SalaryEndpoints;

import java.time.YearMonth;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner's salary screens: the drivers' salary ready to pay, disagreeing, the history. */
@RunWith(RobolectricTestRunner.class)
public class OwnerSalaryTest {

    /**
     * A fresh backend for each test, for the 车主 role, which is the paying owner.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Set on every call to list(), which builds a new screen, so it always holds the screen whose
     * fragments the test is reading.
     */
    private SalaryListActivity screen;

    /** A working driver of the owner, paid 8000 a month; answers the driver's account id. */
    private long hire(String mobile) {
        // The driver's account is created here with the 驾驶员 role, and its id goes into the record
        // stored under the owner's myDriver list.
        JsonObject driver = new JsonObject();
        driver.addProperty("driverId", backend.server.accounts.add(mobile, "x", "驾驶员").id);
        driver.addProperty("name", "司机" + mobile);
        driver.addProperty("status", 1);
        driver.addProperty("salary", 8000.0);
        backend.server.records.add("myDriver", backend.server.accounts.get(TestBackend.MOBILE).id, driver);
        return driver.get("driverId").getAsLong();
    }

    /** The pay day of this month's salaries: they move to the history. */
    private void payDay() {
        // 100000 covers the 8000 salaries at pay day. The date passed is the last day of the
        // current month in ISO form (yyyy-MM-dd).
        backend.server.accounts.get(TestBackend.MOBILE).user.setMoney(100000);
        SalaryEndpoints.payDay(backend.server, YearMonth.now().atEndOfMonth().toString());
    }

    private JsonObject salaryOf(long driver) {
        // Scans the "salary" records listed under key 0 and returns the first one whose driverId
        // matches, or null if none does.
        for (JsonObject salary : backend.server.records.list("salary", 0)) {
            if (salary.get("driverId").getAsLong() == driver) {
                return salary;
            }
        }
        return null;
    }

    private RecyclerView list(int fragment) {
        // Builds a new SalaryListActivity each time. Fragment index 0 is the ready-to-pay page and
        // index 1 is the history. Measuring and laying out the list lets findViewByPosition return
        // rows.
        screen = Robolectric.buildActivity(SalaryListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().getFragments().get(fragment);
        RecyclerView list = page.getView().findViewById(R.id.rcv_salary);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void disagreesToPayWithAReason() {
        long driver = hire("13800000021");
        disagree(list(0), "少算了加班");
        // State 2 and the reason typed in the dialog are what the server keeps for the refused
        // salary.
        assertEquals(2, salaryOf(driver).get("state").getAsInt());
        assertEquals("少算了加班", salaryOf(driver).get("refuseReason").getAsString());
    }

    private void disagree(RecyclerView ready, String reason) {
        // Acts on the first ready row only. tvCancel in the first dialog declines to pay, and the
        // latest dialog after that is the reason dialog, which is filled in and confirmed.
        View row = ready.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tvIsAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReason)).setText(reason);
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyFiltersByState() {
        hire("13800000022");
        hire("13800000023");
        // One of the two drivers is refused before pay day. The refused one settles at 0.00 and
        // comes first, and the last row (the total) is 8000.00, the other driver's full pay.
        disagree(list(0), "不对");
        payDay();
        RecyclerView history = list(1);
        int all = history.getAdapter().getItemCount();
        assertEquals("0.00", paid(history, 0));                                     // the refused one settles unpaid
        assertEquals("8000.00", paid(history, all - 1));                             // 总计
        // The state filter is chosen at wheel index 2. The list then drops one row, and the
        // history request carries state 2.
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llStatus).performClick();
        pick(2);
        assertEquals(all - 1, history.getAdapter().getItemCount());
        assertEquals(2, backend.server.lastCall("salary/owner/salaryHistory").num("state", 0));
    }

    @Test
    public void historyFiltersByDriver() {
        hire("13800000024");
        long second = hire("13800000025");
        payDay();
        RecyclerView history = list(1);
        int all = history.getAdapter().getItemCount();
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llDriver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the driver filter's wheel, index 2 is the second hired driver, named 司机 followed by
        // the mobile.
        assertEquals("司机13800000025", findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDisplayedValues()[2]);
        pick(2);
        assertEquals(all - 1, history.getAdapter().getItemCount());
        // Choosing index 2 drops one row from the history, and the request carries that driver's
        // id.
        assertEquals(second, backend.server.lastCall("salary/owner/salaryHistory").num("driverId", 0));
    }

    private static String paid(RecyclerView history, int row) {
        // The row must already be laid out, or findViewByPosition returns null and this call
        // throws.
        return ((TextView) history.getLayoutManager().findViewByPosition(row).findViewById(R.id.tvRealSalary)).getText().toString();
    }

    private void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        // The 确定 button is found before the wheel is set, and the first view with that text is
        // clicked once the value is in place.
        picker.getWindow().getDecorView().findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        findWheel(picker.getWindow().getDecorView()).setValue(index);
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first wheel of a picker. */
    public static NumberPicker findWheel(View view) {
        // SalaryComputedTest.wheels collects the pickers under the view, and the first one is
        // returned. An empty result throws IndexOutOfBoundsException.
        return SalaryComputedTest.wheels(view, new ArrayList<>()).get(0);
    }
}
