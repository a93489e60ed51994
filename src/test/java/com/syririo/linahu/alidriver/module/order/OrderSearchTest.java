/*
 * Tests the owner's order search. Orders are seeded with an orderNumber, and OrderSearchActivity
 * is built from the intent that the order tab's search icon starts. search() types a number, taps
 * tvSearch and lays out the result list. The first test pins down which stored orders come back,
 * the second that a blank number sends no order/orderList request, and the third that a refund can
 * be refused from a result row just as from the tab.
 */
package com.syririo.linahu.alidriver.module.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.order.search.carowner.OrderSearchActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner searches the orders by number from the order tab's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    /**
     * Same account and role as OrderRefundPostponeTest, so the ownerId each order is seeded with
     * decides whether it is the signed-in owner's.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @After
    public void reset() {
        closeAll();
    }

    private JsonObject order(long ownerId, String number) {
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", ownerId);
        order.addProperty("orderNumber", number);
        order.addProperty("orderState", 0);
        // operateState 4 is a pending refund, which gives the result rows the refuse-refund button
        // the last test taps.
        order.addProperty("operateState", 4);
        order.addProperty("faultTime", "2026-06-01 08:15:00");
        order.add("driver", new JsonArray());
        order.add("workTime", new JsonObject());
        // An empty day under workTime.data is enough for the rows to bind.
        order.getAsJsonObject("workTime").add("data", new JsonObject());
        return backend.server.records.add("order", 0, order);
    }

    /** The search screen as the order tab's search icon opens it. */
    private OrderSearchActivity openSearch() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, null));
        main.findViewById(R.id.tvOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView().findViewById(R.id.ivSearch).performClick();
        // Robolectric records a started activity instead of launching it, so the search screen is
        // built from main's next started intent.
        return open(Robolectric.buildActivity(OrderSearchActivity.class, shadowOf(main).getNextStartedActivity()));
    }

    private RecyclerView search(OrderSearchActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.etOrderNumber)).setText(number);
        screen.findViewById(R.id.tvSearch).performClick();
        // Lets the search request and the list update finish before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = screen.findViewById(R.id.rcv_order);
        layOut(results);
        return results;
    }

    @Test
    public void searchListsTheOwnersOrdersOfTheNumber() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        order(owner, "NO-100");
        order(owner, "NO-200");
        order(owner, "NO-150").addProperty("originalOrderState", 0);            // a make-up order its customer has not paid
        order(owner + 1000, "NO-101");
        OrderSearchActivity screen = openSearch();
        // No stored number matches "NO-9", so the list is empty.
        assertEquals(0, search(screen, "NO-9").getAdapter().getItemCount());     // none: the search bar stays
        assertTrue(screen.findViewById(R.id.etOrderNumber).isShown() && screen.findViewById(R.id.tvSearch).isShown());
        // NO-100, NO-101 and NO-150 all begin with "NO-1", but NO-150 is an unpaid make-up order
        // (originalOrderState 0) and NO-101 belongs to an owner whose id is larger by 1000, so
        // only NO-100 is listed; NO-200 does not match at all.
        RecyclerView results = search(screen, "NO-1");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("NO-100", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.tvOrderNo));
    }

    @Test
    public void anEmptyNumberIsNotSearched() {
        // The screen is opened directly, and a single space counts as no number: the form shows a
        // toast, and lastCall returns null because no list request went out.
        search(open(Robolectric.buildActivity(OrderSearchActivity.class, null)), " ");
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastCall("order/orderList"));
    }

    @Test
    public void aRefundIsRefusedFromTheResults() {
        JsonObject order = order(backend.server.accounts.get(TestBackend.MOBILE).id, "NO-300");
        RecyclerView results = search(openSearch(), "NO-300");
        // The result row carries the same refuse-refund button as the tab's rows.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRefuseRefund).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.etMessage)).setText("未到场");
        refuse.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // operateState goes from 4 to 6, and the reason travels as the "reason" parameter of the
        // order/rejectOrder call.
        assertEquals(6, order.get("operateState").getAsInt());
        assertEquals("未到场", backend.server.lastCall("order/rejectOrder").str("reason"));
    }
}
