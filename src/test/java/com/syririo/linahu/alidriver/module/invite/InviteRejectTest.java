/*
 * Puts an invitation from a newly added owner to the logged-in driver straight into the backend
 * records. It then opens the driver's invitation list, rejects the invitation through a
 * confirmation dialog and deletes it through a second one. The reject's result is read from the
 * object returned by records.add, so the check depends on that object being the stored record.
 */
package com.syririo.linahu.alidriver.module.invite;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver rejects an owner's invitation, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class InviteRejectTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void driverRejectsThenDeletesAnInvitation() {
        backend.server.addUser("13800000002", "123456", "车主");
        JsonObject invite = new JsonObject();
        invite.addProperty("driverId", backend.server.accounts.get(TestBackend.MOBILE).id);
        invite.addProperty("name", "李老板");
        // invititation starts at 0; after the reject the test expects 2 on this same object.
        invite.addProperty("invititation", 0);
        invite.addProperty("type", 0);
        // The invitation is stored under the owner's id, while its driverId points at the
        // logged-in driver whose list must show it.
        invite = backend.server.records.add("invite", backend.server.accounts.get("13800000002").id, invite);

        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_invite);
        list.getChildAt(0).findViewById(R.id.tvReject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, invite.get("invititation").getAsInt());

        // Laying the list out in a fixed box makes sure the first row is attached before its
        // delete button is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the server table and the adapter must be empty after the confirmed delete.
        assertEquals(0, backend.server.records.list("invite", 0).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
