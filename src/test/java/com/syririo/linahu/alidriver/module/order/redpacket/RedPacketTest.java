/*
 * Robolectric tests of the red packet screen against the in-process backend held by the rule. Each
 * test seeds packet records with packet(), opens the activity through page(), which taps one tab
 * and lays out that fragment's list, then clicks rows and buttons and checks both the shown rows
 * and the backend's records. Unclaimed packets (state 0) feed the unclaimed page and claimed ones
 * (state 1) the claimed page. Screens opened with open are closed by reset() after each test.
 */
package com.syririo.linahu.alidriver.module.order.redpacket;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.received.ReceivedFragment;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive.RedPacketUnReceiveFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.pull;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The driver's red packets: claim the ticked ones, see the claimed ones. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /**
     * Set by page() to the activity it opened.
     */
    private RedPacketActivity screen;

    @After
    public void reset() {
        // Pairs with open in page(), so a screen left open by one test does not carry into the
        // next.
        closeAll();
    }

    /**
     * Stores a red packet owned by the test mobile's account and returns the stored object; the
     * first test reads the claim back through its state.
     */
    private JsonObject packet(String number, double amount, int state) {
        JsonObject packet = new JsonObject();
        packet.addProperty("order_number", number);
        packet.addProperty("amount", amount);
        packet.addProperty("state", state);
        // Only claimed packets get a receive time, which the claimed page shows on each row.
        if (state == 1) {
            packet.addProperty("receive_time", "2026-12-01 10:00:00");
        }
        return backend.server.records.add("redPacket", backend.server.accounts.get(TestBackend.MOBILE).id, packet);
    }

    /** Opens the red packets and gives the page of that kind (after its tab is tapped). */
    private View page(Class<? extends Fragment> kind, int tab) {
        screen = open(Robolectric.buildActivity(RedPacketActivity.class));
        // Tapping the tab swaps in the fragment; idling the main looper lets that transaction and
        // its list load finish before layout.
        screen.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(screen.getWindow().getDecorView());
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                // A RecyclerView creates view holders only once laid out, so without this
                // findViewHolderForAdapterPosition would give null.
                layOut(fragment.getView().findViewById(R.id.rcv_red_packet));
                return fragment.getView();
            }
        }
        // Reached when no attached fragment is of the asked kind.
        throw new AssertionError("no page " + kind);
    }

    @Test
    public void claimingTheTickedPacketsAddsThemToTheBalance() {
        // Two unclaimed and one claimed packet, so a count of 2 below shows the claimed one is
        // left off this page.
        JsonObject first = packet("NO-1", 5.5, 0);
        packet("NO-2", 3, 0);
        packet("NO-0", 1, 1);
        double before = backend.server.user(TestBackend.MOBILE).getMoney();
        View page = page(RedPacketUnReceiveFragment.class, R.id.tvUnReceive);
        RecyclerView rows = page.findViewById(R.id.rcv_red_packet);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Ticking row 0 makes the total 5.50, shown with two decimals, so that row holds the 5.5
        // packet.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("￥5.50", text(page, R.id.tvTotalAmount));

        page.findViewById(R.id.tvReceive).performClick();
        // The claim asks for confirmation first; idling afterwards lets the claim request and the
        // list reload finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.get("state").getAsInt());
        // Compared with a 0.001 tolerance because the balance is a double sum.
        assertEquals(before + 5.5, backend.server.user(TestBackend.MOBILE).getMoney(), 0.001);
        // The claimed packet leaves the list, so only the other unclaimed one remains.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void claimingNothingIsRefused() {
        packet("NO-3", 2, 0);
        // Claim is tapped with no row ticked, so no dialog opens and a toast refuses instead.
        page(RedPacketUnReceiveFragment.class, R.id.tvUnReceive).findViewById(R.id.tvReceive).performClick();
        assertEquals("请选择您要领取的红包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClaimedPageListsTheClaimedPackets() {
        packet("NO-4", 2, 0);
        // Only this claimed packet should appear; the unclaimed one stays off the claimed page.
        packet("NO-5", 8, 1);
        RecyclerView rows = page(ReceivedFragment.class, R.id.tvReceived).findViewById(R.id.rcv_red_packet);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单编号：NO-5", text(row, R.id.tvOrderNumber));
        assertEquals("2026-12-01 10:00:00", text(row, R.id.tvReceivedTime));
    }

    @Test
    public void pullingTheClaimedPageDownShowsAPacketClaimedSince() {
        packet("NO-6", 8, 1);
        View page = page(ReceivedFragment.class, R.id.tvReceived);
        RecyclerView rows = page.findViewById(R.id.rcv_red_packet);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Added after the page has loaded, so the list still shows 1 row until it is pulled.
        packet("NO-7", 3, 1);
        pull(page.findViewById(R.id.refresh_layout));                                  // a finger pulls the list down
        // Lets the refresh request and the adapter update finish before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
