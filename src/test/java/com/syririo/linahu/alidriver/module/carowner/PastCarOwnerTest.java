/*
 * Seeds one "historyOwner" record for the signed-in account and opens HistoryCarOwnerActivity,
 * whose list must show exactly that row. Tapping the row's delete button and then confirming in
 * the dialog must remove the record on the server and also empty the adapter.
 */
package com.syririo.linahu.alidriver.module.carowner;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carowner.history.HistoryCarOwnerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver lists past car owners and deletes one. */
@RunWith(RobolectricTestRunner.class)
public class PastCarOwnerTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void driverListsAndDeletesPastOwner() {
        JsonObject owner = new JsonObject();
        owner.addProperty("userName", "王老板");
        backend.server.records.add("historyOwner", backend.server.accounts.get(TestBackend.MOBILE).id, owner);

        HistoryCarOwnerActivity screen = Robolectric.buildActivity(HistoryCarOwnerActivity.class).setup().get();
        // Runs the posted load so the adapter holds its row before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_car_owner);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Nothing is deleted until the confirm dialog's tvSure is pressed, and the latest dialog
        // is the one the delete button showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Idles again so the delete request and the list refresh both finish before either count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.server.records.list("historyOwner", 0).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
