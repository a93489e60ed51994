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

/** A driver accepts an owner's invitation, and that owner becomes the driver's car owner. */
@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void driverAcceptsAnInvitation() {
        backend.server.addUser("13800000002", "123456", "车主");
        long ownerId = backend.server.accounts.get("13800000002").id;
        long driverId = backend.server.accounts.get(TestBackend.MOBILE).id;
        JsonObject invite = new JsonObject();
        invite.addProperty("driverId", driverId);
        invite.addProperty("name", "李老板");
        invite.addProperty("invititation", 0);
        invite.addProperty("type", 0);
        invite = backend.server.records.add("invite", ownerId, invite);

        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_invite);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, invite.get("invititation").getAsInt());
        assertEquals(ownerId, backend.server.records.mine("myOwner", driverId).get("id").getAsLong());
    }
}
