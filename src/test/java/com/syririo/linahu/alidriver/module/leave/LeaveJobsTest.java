/*
 * Covers leave requests from start to end. applyForLeave links an owner to the driver and submits
 * the apply form, pickDay works the date dialogs' wheels, and driverRow opens a new driver list to
 * read its first row. The tests build on the stored leave record and switch the logged-in user
 * between driver and owner with backend.logIn. Each test idles the main looper after every submit
 * or confirm so that the backend's replies reach the screens before they are checked.
 */
package com.syririo.linahu.alidriver.module.leave;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.leave.carowner.LeaveManagerActivity;
import com.syririo.linahu.alidriver.module.leave.driver.LeaveManagerDriverActivity;
import com.syririo.linahu.alidriver.module.leave.driver.apply.LeaveApplyActivity;
import com.syririo.linahu.alidriver.module.purse.salary.SalaryComputedTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.pull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver applies for leave; the driver's owner sees it and agrees; the driver lists and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /** The driver (with an owner) applies for three days' leave on the apply screen; returns the stored leave. */
    private JsonObject applyForLeave() {
        // The owner must exist as an account and be linked through a myOwner record under the
        // driver's id before the apply screen opens; the driver's row later shows this userName.
        backend.server.addUser("13800000002", "123456", "车主");
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerId", backend.server.accounts.get("13800000002").id);
        owner.addProperty("userName", "王车主");
        backend.server.records.add("myOwner", backend.server.accounts.get(TestBackend.MOBILE).id, owner);

        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class).setup().get();
        apply.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());   // an empty form asks for the dates first
        pickDay(apply, R.id.tvStartDate, 0);                                 // today
        pickDay(apply, R.id.tvEndDate, Integer.MAX_VALUE);                   // the month's last day
        ((TextView) apply.findViewById(R.id.etReason)).setText("回家");
        apply.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first record of the leave table is the one just submitted, because only this helper
        // has added one by this point.
        return backend.server.records.list("leave", 0).get(0);
    }

    /** Taps the date field and confirms its picker with the day wheel turned to the given row (or its last). */
    private static void pickDay(Activity screen, int field, int row) {
        screen.findViewById(field).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // wheels collects the dialog's NumberPickers in view order, and index 2 is taken as the
        // day wheel.
        NumberPicker days = SalaryComputedTest.wheels(picker, new ArrayList<>()).get(2);
        // Math.min keeps a large row inside the wheel, and NumberPicker clamps values below its
        // minimum, so 0 gives the first day and Integer.MAX_VALUE gives the last.
        days.setValue(Math.min(row, days.getMaxValue()));
        ArrayList<View> sure = new ArrayList<>();
        // The confirm button is found by its text 确定 rather than by an id.
        picker.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
    }

    /** The text of a view of the first row of the driver's leave list (我的 → 请假), opened anew. */
    private static String driverRow(int view) {
        // Each call builds a new activity, so the list loads again and the row reflects any change
        // made since the last call.
        LeaveManagerDriverActivity mine = Robolectric.buildActivity(LeaveManagerDriverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) mine.findViewById(R.id.rcv_leave)).getChildAt(0);
        // A hidden view gives null instead of its text, so a caller can tell a missing field from
        // an empty one.
        return row.findViewById(view).isShown() ? ((TextView) row.findViewById(view)).getText().toString() : null;
    }

    @Test
    public void driverAppliesAndOwnerAgrees() {
        JsonObject leave = applyForLeave();
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), leave.get("leaveBeginDate").getAsString());
        // If today is the 10th of a 30-day month, the leave runs from the 10th to the 30th: 30 -
        // 10 + 1 = 21 days, counting both ends.
        assertEquals(today.lengthOfMonth() - today.getDayOfMonth() + 1, leave.get("duration").getAsInt());
        assertEquals("待审核", driverRow(R.id.tvStatus));
        assertEquals("王车主", driverRow(R.id.tvCarOwnerName));

        // logIn switches the session to the owner account, whose leave manager must list the one
        // request.
        backend.logIn("13800000002", "车主");
        LeaveManagerActivity manager = Robolectric.buildActivity(LeaveManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = manager.findViewById(R.id.rcv_leave);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // state 1 is what agreeing sets; the driver's list, opened again under the driver's login,
        // then shows it as 已准假.
        assertEquals(1, leave.get("state").getAsInt());

        backend.logIn(TestBackend.MOBILE, "驾驶员");
        assertEquals("已准假", driverRow(R.id.tvStatus));
    }

    @Test
    public void ownerPullsDownToSeeARequestSentMeanwhile() {
        JsonObject leave = applyForLeave();
        backend.logIn("13800000002", "车主");
        LeaveManagerActivity manager = Robolectric.buildActivity(LeaveManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = manager.findViewById(R.id.rcv_leave);
        assertEquals(1, list.getAdapter().getItemCount());

        // Adding the same record again gives the owner a second request without going through the
        // apply screen; the open list still shows 1 until it is pulled.
        backend.server.records.add("leave", backend.server.accounts.get(TestBackend.MOBILE).id, leave);  // the driver applies again
        // pull drags the refresh layout; 2 items afterwards show that the pull loaded the list
        // again from the backend.
        pull(manager.findViewById(R.id.refresh_layout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void driverListsAndDeletesLeave() {
        applyForLeave();

        LeaveManagerDriverActivity mine = Robolectric.buildActivity(LeaveManagerDriverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = mine.findViewById(R.id.rcv_leave);
        assertEquals(1, list.getAdapter().getItemCount());
        // The delete button here is on the driver's own list, and confirming it must remove the
        // server record.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.server.records.list("leave", 0).size());
    }
}
