/*
 * Checks the owner's actions on the first row of the order tab: opening the detail, deleting,
 * agreeing to a cancel, and a confirmation sent while the backend is down. order() stores an owner
 * order with the given orderState and operateState and returns the stored object. Tests edit that
 * object before any screen opens and read it after the action. clickRow opens a fresh main screen,
 * lays the list out and clicks one control of row 0; clickAndConfirm adds the 确定 tap on the dialog
 * that click raises.
 */
package com.syririo.linahu.alidriver.module.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.order.detail.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner acts on an order from the order tab's list. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    private JsonObject order(int orderState, int operateState) {
        // Besides the two states, the order carries the signed-in owner's id, an empty driver
        // array and workTime.data as an empty object. The record is stored under key 0.
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", backend.server.accounts.get(TestBackend.MOBILE).id);
        order.addProperty("orderState", orderState);
        order.addProperty("operateState", operateState);
        order.add("driver", new JsonArray());
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", new JsonObject());
        return backend.server.records.add("order", 0, order);
    }

    /** Clicks the button of the list's first row, then the confirm dialog's 确定. */
    private void clickAndConfirm(int button) {
        clickRow(button);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity clickRow(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView()
                .findViewById(R.id.rcv_order);
        // Without a measure and layout pass the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition(0) would return null. Exact sizes of 1080 by 1920 are
        // enough for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        return main;
    }

    @Test
    public void rowOpensTheOrderDetail() {
        JsonObject order = order(0, 0);
        order.addProperty("orderNumber", "NO-42");
        order.addProperty("vehicleType", "汽车吊");
        // For a 汽车吊 order with isCommander 1, the detail is expected to show a third and a fourth
        // option, the third reading 指挥工.
        order.addProperty("isCommander", 1);
        JsonObject user = new JsonObject();
        user.addProperty("userName", "王");
        order.add("contactsUser", new JsonArray());
        order.getAsJsonArray("contactsUser").add(user);
        // The clOrder click starts the detail. Its intent is replayed into a built
        // OrderDetailActivity, and the looper is idled so the detail's load fills the views.
        Intent open = shadowOf(clickRow(R.id.clOrder)).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NO-42", ((TextView) detail.findViewById(R.id.tvOrderNo)).getText().toString());
        assertTrue(detail.findViewById(R.id.llOption3).isShown());                  // a crane's four options
        assertEquals("指挥工", ((TextView) detail.findViewById(R.id.tvOption3)).getText().toString());
        assertTrue(detail.findViewById(R.id.llOption4).isShown());
    }

    @Test
    public void deletingAFinishedOrderRemovesIt() {
        // orderState 1 marks a finished order, whose row offers tvDeleteOrder. After confirming,
        // the store no longer holds a record with that id.
        long id = order(1, 0).get("id").getAsLong();
        clickAndConfirm(R.id.tvDeleteOrder);
        assertNull(backend.server.records.get("order", id));
    }

    @Test
    public void agreeingToACancelCancelsTheOrder() {
        // operateState 7 is the state whose row offers btnAgreeCancel. Agreeing is expected to set
        // orderState to 3.
        JsonObject order = order(0, 7);
        clickAndConfirm(R.id.btnAgreeCancel);
        assertEquals(3, order.get("orderState").getAsInt());
    }

    /** An action the backend never gets leaves the list on screen, not 加载中…. */
    @Test
    public void aFailedActionLeavesTheList() {
        order(0, 7);
        MainActivity main = clickRow(R.id.btnAgreeCancel);
        // The server stops after the confirm dialog is up but before 确定 is clicked, so the request
        // sent by that click fails.
        backend.server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView()
                .findViewById(R.id.rcv_order).isShown());
    }
}
