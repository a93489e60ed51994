/*
 * Drives the owner's salary list screen for one hired driver on a base pay of 9000, then checks
 * what the screens show. The ready tab is fragment 0 and the history tab is fragment 1, and the
 * tests also check the agree dialog and the salary detail. Each test seeds overtime and leave
 * records, or runs SalaryEndpoints.payDay on the server, and then calls list. list builds a fresh
 * SalaryListActivity, keeps it in screen and lays out the chosen tab's rows. Whatever the server
 * holds when list is called is what that screen loads. disagreeingAfterThePayDayIsRefused
 * therefore pays only after the screen is built, so the row it taps still shows the salary as
 * ready.
 */
package com.syririo.linahu.alidriver.module.purse.salary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.SalaryEndpoints;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's salary lists as the stand-in computes them from a driver's pay, overtime and leave. */
@RunWith(RobolectricTestRunner.class)
public class SalaryComputedTest {

    /**
     * A new backend for each test; the tests reach its server to seed accounts and records and to
     * read the last request the app sent.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Records are dated by appending "-dd" to this month, so overtime and leave fall in it, and
     * payDay runs on its last day.
     */
    private final YearMonth month = YearMonth.now();
    private long owner;
    private long driver;
    /**
     * Replaced by every list call; started intents are read from the activity of the latest call.
     */
    private SalaryListActivity screen;

    @Before
    public void hireADriver() {
        // The account under TestBackend.MOBILE acts as the owner whose salary lists the screens
        // load.
        owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        driver = backend.server.accounts.add("13800000041", "x", "驾驶员").id;
        JsonObject hired = new JsonObject();
        hired.addProperty("driverId", driver);
        hired.addProperty("status", 1);
        hired.addProperty("salary", 9000.0);
        // Filed under the owner, which gives the owner's lists one driver whose base pay is 9000.
        backend.server.records.add("myDriver", owner, hired);
    }

    private RecyclerView list(int fragment) {
        screen = Robolectric.buildActivity(SalaryListActivity.class).setup().get();
        // Runs the queued main-thread work, including the screen's loading, before the fragment's
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(fragment).getView().findViewById(R.id.rcv_salary);
        // RecyclerView makes row views only on layout; without measure and layout,
        // findViewByPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads a TextView's text under row; the cast fails if the id names another kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readyRowAndDetailCarryPayPlusOvertimeLessLeave() {
        JsonObject overtime = new JsonObject();
        overtime.addProperty("driverId", driver);
        overtime.addProperty("overtimeDate", month + "-12");
        overtime.addProperty("salary", 250.0);
        // Filed under the driver's id, not the owner's, like the leave below.
        backend.server.records.add("overtime", driver, overtime);
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveBeginDate", month + "-03");
        leave.addProperty("duration", 2);
        leave.addProperty("state", 1);
        backend.server.records.add("leave", driver, leave);

        View row = list(0).getLayoutManager().findViewByPosition(0);
        // Pay plus overtime: 9000 + 250 = 9250.
        assertEquals("9250.00", text(row, R.id.tvSalary));
        row.findViewById(R.id.tvIsAgree).performClick();
        // The agree dialog quotes the real salary, which the two-day leave lowers by 600: 9250 −
        // 600 = 8650.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvInfo).contains("8650.0元"));
        row.findViewById(R.id.tvDetail).performClick();
        // Opens the detail with the exact intent the row started, so the detail loads the same
        // salary.
        Intent next = shadowOf(screen).getNextStartedActivity();
        SalaryDetailActivity detail = Robolectric.buildActivity(SalaryDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = detail.getWindow().getDecorView();
        assertEquals("9250.00", text(page, R.id.tvSalary));
        // The detail shows both figures: the 9250 total and the 8650 after leave.
        assertEquals("8650.00", text(page, R.id.tvRealSalary));
    }

    @Test
    public void payDayMovesTheSalaryFromReadyToHistory() {
        // An owner balance of 20000, more than the 9000 salary that pay day moves to the driver.
        backend.server.accounts.get(TestBackend.MOBILE).user.setMoney(20000);
        assertEquals(2, list(0).getAdapter().getItemCount());
        SalaryEndpoints.payDay(backend.server, month.atEndOfMonth().toString());
        // A second list call builds a new screen, so it reloads after pay day.
        assertEquals(0, list(0).getAdapter().getItemCount());
        assertEquals(2, list(1).getAdapter().getItemCount());
        // With no overtime or leave, the driver receives exactly the base pay.
        assertEquals(9000, backend.server.accounts.byId(driver).user.getMoney(), 0.001);
    }

    @Test
    public void disagreeingAfterThePayDayIsRefused() {
        backend.server.accounts.get(TestBackend.MOBILE).user.setMoney(20000);
        // Taken before pay day, so this row still offers agree and disagree.
        View row = list(0).getLayoutManager().findViewByPosition(0);
        SalaryEndpoints.payDay(backend.server, month.atEndOfMonth().toString());
        row.findViewById(R.id.tvIsAgree).performClick();
        // Cancelling the agree dialog opens a second dialog that asks for a reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etReason)).setText("少算了加班");
        reason.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该工资已结算", ShadowToast.getTextOfLatestToast());
        // After the refused request, the first salary record under the owner reads state 1.
        assertEquals(1, backend.server.records.list("salary", owner).get(0).get("state").getAsInt());
    }

    @Test
    public void monthPickedNarrowsTheHistory() {
        backend.server.records.list("myDriver", owner).get(0).addProperty("contractBegin", month.minusMonths(2) + "-01");
        // A 30000 balance before pay day runs.
        backend.server.accounts.get(TestBackend.MOBILE).user.setMoney(30000);
        SalaryEndpoints.payDay(backend.server, month.atEndOfMonth().toString());
        RecyclerView history = list(1);
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llDate).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheels come in layout order; the code uses the first as the year and the second as the
        // month.
        List<NumberPicker> wheels = wheels(picker, new ArrayList<>());
        YearMonth picked = month.minusMonths(1);
        // The year wheel takes 1 for the current year and 0 for the one before: March picks
        // February and sets 1, while January picks December and sets 0.
        wheels.get(0).setValue(picked.getYear() - month.getYear() + 1);
        // Months are zero-based on the wheel, so February is set as 1 and December as 11.
        wheels.get(1).setValue(picked.getMonthValue() - 1);
        ArrayList<View> sure = new ArrayList<>();
        // The confirm button is found by its text "确定", not by id.
        picker.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history request's "time" parameter is the picked month in YearMonth's yyyy-MM form.
        assertEquals(picked.toString(), backend.server.lastCall("salary/owner/salaryHistory").str("time"));
        // Laid out again, since the rows for the new answer exist only after layout.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals(2, history.getAdapter().getItemCount());
        // The first history row is sent on the last day of the picked month.
        assertEquals(picked.atEndOfMonth().toString(), text(history.getLayoutManager().findViewByPosition(0), R.id.tvSendDate));
    }

    /**
     * Walks the tree depth first and appends every NumberPicker in child order. A NumberPicker is
     * itself a ViewGroup, so it is checked first and its inner children are never searched.
     * Returns the same list it was given.
     */
    public static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
