package com.syririo.linahu.alidriver.module.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.ApplyQRCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vehicle QR code paid by Alipay or WeChat: the order stays unpaid until the payment service pays it. */
@RunWith(RobolectricTestRunner.class)
public class QRCodePaymentTest {

    @Rule
    public TestBackend backend = new TestBackend("车主");

    /** Opens the application for the owner's truck and chooses an address from the list. */
    private static Activity withAddress(TestBackend backend) {
        // The application is recorded under the signed-in account's id, so it must be read from
        // the same account the backend logged in.
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        long truck = backend.server.records.add("vehicle", owner, new JsonObject()).get("id").getAsLong();
        JsonObject address = new JsonObject();
        address.addProperty("name", "张三");
        address = backend.server.records.add("shipAddress", owner, address);
        // TYPE 2 and the truck id as an int are the extras the apply screen is opened with;
        // setup() runs it through create, start and resume.
        ActivityController<ApplyQRCodeActivity> applying = Robolectric.buildActivity(ApplyQRCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ApplyQRCodeActivity.class).putExtra("TYPE", 2).putExtra("id", (int) truck)).setup();
        Activity screen = applying.get();
        screen.findViewById(R.id.clAddress).performClick();
        applying.pause();                                                      // the address list is in front
        // The address list answers under request code 99 with the chosen record as JSON in
        // "addressInfo"; the pause before and the resume after mirror that list being in front.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 99, new Intent().putExtra("addressInfo", address.toString()));
        applying.resume();
        return screen;
    }

    /** Applies for the owner's truck with a chosen address, paying the given way (1 Alipay, 2 WeChat). */
    static Activity apply(TestBackend backend, int way) throws Exception {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        Activity screen = withAddress(backend);
        // Apply is tapped only once the price shows "100.00", so the tap opens the pay-way dialog.
        waitFor(() -> text(screen, R.id.tvPrice).equals("100.00"));
        screen.findViewById(R.id.tvApply).performClick();
        // The pay-way dialog is picked by its payment list, not by order, so any other shown
        // dialog is skipped.
        android.app.Dialog pay = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rcv_payway) != null).findFirst().get();
        RecyclerView ways = pay.findViewById(R.id.rcv_payway);
        // Without a layout pass the RecyclerView has no child views and getChildAt would return
        // null.
        layOut(ways);
        ways.getChildAt(way).findViewById(R.id.clPayWay).performClick();
        // ClickUtils keeps its last tap (view id, time) across tests and Robolectric's clock stands
        // still, so an earlier test's tvSure tap would make this one a "repeat": move it elsewhere.
        com.syririo.linahu.alidriver.util.ClickUtils.isClickAllowed(null);
        pay.findViewById(R.id.tvSure).performClick();
        // The order exists only once the application record carries an orderNo.
        waitFor(() -> !backend.server.records.list("qrCodeApply", owner).isEmpty()
                && backend.server.records.list("qrCodeApply", owner).get(0).has("orderNo"));
        return screen;
    }

    @Test
    public void applyTappedBeforeThePriceCameWaitsForIt() throws Exception {
        TestScheduler io = new TestScheduler();
        // Every io request queues on the TestScheduler until triggerActions runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);                 // requests wait until io runs them
        try {
            Activity screen = withAddress(backend);
            screen.findViewById(R.id.tvApply).performClick();                  // the price has not come yet
            // Runs the queued price request, so the price reaches the screen after the early tap.
            io.triggerActions();
            waitFor(() -> text(screen, R.id.tvPrice).equals("100.00"));
            screen.findViewById(R.id.tvApply).performClick();
            // The second tap, with the price shown, must open the pay-way dialog.
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.rcv_payway) != null));
        } finally {
            // Restores the real schedulers so later tests are not left waiting on this
            // TestScheduler.
            RxJavaPlugins.reset();
        }
    }

    private JsonObject application() {
        return backend.server.records.list("qrCodeApply", 0).get(0);
    }

    @Test
    public void alipayOrderIsPaidByThePaymentService() throws Exception {
        apply(backend, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);        // the order string, for the Alipay client
        // The alert's message is the order string, and that is exactly what the payment service is
        // asked to pay.
        String order = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertFalse(application().get("paid").getAsBoolean());
        backend.server.outside.pay(order);
        assertTrue(application().get("paid").getAsBoolean());
        // The wallet balance stays 0: the payment service pays the order, not the account's money.
        assertEquals(0, backend.server.accounts.get(TestBackend.MOBILE).user.getMoney(), 0.001);
    }
}
