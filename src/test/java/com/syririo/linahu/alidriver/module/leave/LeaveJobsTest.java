package com.syririo.linahu.alidriver.module.leave;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.leave.carowner.LeaveManagerActivity;
import com.syririo.linahu.alidriver.module.leave.driver.LeaveManagerDriverActivity;
import com.syririo.linahu.alidriver.module.leave.driver.apply.LeaveApplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver applies for leave; the driver's owner sees it and agrees; the driver lists and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /** The driver (with an owner) applies for three days' leave on the apply screen; returns the stored leave. */
    private JsonObject applyForLeave() {
        backend.server.addUser("13800000002", "123456", "车主");
        JsonObject owner = new JsonObject();
        owner.addProperty("id", backend.server.accounts.get("13800000002").id);
        backend.server.records.add("myOwner", backend.server.accounts.get(TestBackend.MOBILE).id, owner);

        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class).setup().get();
        ((TextView) apply.findViewById(R.id.tvStartDate)).setText("2026-12-20"); // as the date pickers write them
        ((TextView) apply.findViewById(R.id.tvEndDate)).setText("2026-12-22");
        ((TextView) apply.findViewById(R.id.etReason)).setText("回家");
        apply.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return backend.server.records.list("leave", 0).get(0);
    }

    @Test
    public void driverAppliesAndOwnerAgrees() {
        JsonObject leave = applyForLeave();
        assertEquals(3, leave.get("duration").getAsInt());

        backend.logIn("13800000002", "车主");
        LeaveManagerActivity manager = Robolectric.buildActivity(LeaveManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = manager.findViewById(R.id.rcv_leave);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, leave.get("state").getAsInt());
    }

    @Test
    public void driverListsAndDeletesLeave() {
        applyForLeave();

        LeaveManagerDriverActivity mine = Robolectric.buildActivity(LeaveManagerDriverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = mine.findViewById(R.id.rcv_leave);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.server.records.list("leave", 0).size());
    }
}
