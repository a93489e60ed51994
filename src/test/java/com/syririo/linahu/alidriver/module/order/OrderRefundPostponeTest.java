/*
 * Drives the owner's order tab under Robolectric against the in-process TestBackend, answering a
 * customer's request on a single order. Each test seeds that order with order(operateState), then
 * uses tapRow to open the tab and tap a button on the first row, and then works the dialog the
 * button shows. Assertions read the same JsonObject that records.add returned, so whatever the
 * app's request changes on the server shows up as a field change on it. tapRow stores the order
 * list in a field that status() lays out again, so tapRow has to run before status().
 */
package com.syririo.linahu.alidriver.module.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner answers the customer's refund, postponement and cancel requests from the order tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundPostponeTest {

    /**
     * The seeded orders carry the id of the TestBackend.MOBILE account as ownerId and show in this
     * tab, so that is the account the app runs as.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Null until tapRow sets it; status() and the postponement test read the first row from it
     * after each action.
     */
    private RecyclerView list;

    @After
    public void reset() {
        closeAll();
    }

    /** An open day-hire order of the owner with the customer's request in operateState. */
    private JsonObject order(int operateState) {
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", backend.server.accounts.get(TestBackend.MOBILE).id);
        // orderState 0 is the value refusingACancelKeepsTheOrder checks is left unchanged.
        order.addProperty("orderState", 0);
        order.addProperty("operateState", operateState);
        order.addProperty("moneyTotal", 1000);
        order.addProperty("refundMoney", 300);
        // Stored with seconds; the refund dialog prefills its date field with this value cut to
        // minutes, and the agreed value comes back with ":00" appended.
        order.addProperty("faultTime", "2026-06-01 08:15:00");
        // Only its clock part shows up: agreeing to the postponement turns the row's afternoon
        // window from pmBegin-pmEnd, 13:00-18:00, into 13:00-19:00.
        order.addProperty("postponeUpTime", "2026-06-01 19:00");
        order.add("driver", new JsonArray());
        JsonObject day = new JsonObject();
        day.addProperty("date", "2026-06-01");
        day.addProperty("amBegin", "00:00");
        day.addProperty("pmBegin", "13:00");
        day.addProperty("pmEnd", "18:00");
        // The day sits under workTime.data, which is where the withdrawn-request test reads pmEnd
        // back.
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", day);
        // Stored under the "order" kind with scope 0; the returned object is the one later server
        // updates land on.
        return backend.server.records.add("order", 0, order);
    }

    /** Opens the order tab and taps the button of its first row; returns the dialog it shows. */
    private Dialog tapRow(int button) {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, null));
        main.findViewById(R.id.tvOrder).performClick();
        // Runs the posted work so the tab's fragment is attached and its orders are loaded before
        // the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView().findViewById(R.id.rcv_order);
        // A RecyclerView only has view holders for laid-out positions, so without this
        // findViewHolderForAdapterPosition(0) returns null.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling lets the request the click sends, and its callback, finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row's status text as the reloaded list shows it. */
    private String status() {
        // The list reloads after an action, so it is laid out again to get a holder bound to the
        // new data.
        layOut(list);
        return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvMulitStatus);
    }

    /**
     * Walks the tree depth-first and keeps descending below a match, so a search for TextView also
     * collects text views nested inside the picker's wheels.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    @Test
    public void agreeingToARefundSendsTheFaultTimePicked() {
        JsonObject order = order(4);
        Dialog agree = tapRow(R.id.btnAgreeRefund);
        // The prefill is the order's faultTime with its seconds dropped.
        assertEquals("2026-06-01 08:15", ((EditText) agree.findViewById(R.id.etDate)).getText().toString());

        tap(agree, R.id.tvModifyDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The third NumberPicker in tree order is used as the minute wheel and set to its last
        // value.
        NumberPicker minute = (NumberPicker) wheels.get(2);
        minute.setValue(minute.getMaxValue());
        // The expected text is built from the wheel's own label at that position, so it follows
        // whatever labels the picker shows.
        String picked = "2026-06-01 00:" + minute.getDisplayedValues()[minute.getMaxValue()];
        List<View> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // Every text view reading "确定" is clicked, and that confirms the picker dialog.
        for (View view : texts) {
            if ("确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        tap(agree, R.id.tvSure);

        // The server stores the picked minute with ":00" seconds appended, and operateState moves
        // from 4 to 5.
        assertEquals(picked + ":00", order.get("faultTime").getAsString());
        assertEquals(5, order.get("operateState").getAsInt());
        assertEquals("退款中", status());
    }

    @Test
    public void refusingARefundTakesAReason() {
        JsonObject order = order(4);
        Dialog refuse = tapRow(R.id.btnRefuseRefund);
        // With the reason empty the dialog only shows a toast; operateState staying at 4 shows
        // that nothing was sent.
        tap(refuse, R.id.tvSure);
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order.get("operateState").getAsInt());

        ((EditText) refuse.findViewById(R.id.etMessage)).setText("设备已按时进场");
        tap(refuse, R.id.tvSure);
        // With a reason, 4 becomes 6, and the reason is stored on the first "consult" record under
        // refuse_reason rather than on the order.
        assertEquals(6, order.get("operateState").getAsInt());
        assertEquals("设备已按时进场", backend.server.records.list("consult", 0).get(0).get("refuse_reason").getAsString());
        assertEquals("不同意退款", status());
    }

    @Test
    public void agreeingToAPostponementExtendsTheWork() {
        JsonObject order = order(1);
        tap(tapRow(R.id.btnAgreeContinue), R.id.tvSure);
        // Agreeing moves operateState from 1 to 2, and the row's afternoon now ends at
        // postponeUpTime's clock.
        assertEquals(2, order.get("operateState").getAsInt());
        layOut(list);
        assertEquals("13:00-19:00", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvPMTime));
    }

    @Test
    public void refusingAPostponementKeepsTheReason() {
        JsonObject order = order(1);
        Dialog refuse = tapRow(R.id.btnRefuseContinue);
        ((EditText) refuse.findViewById(R.id.etMessage)).setText("后续还有别的工地");
        tap(refuse, R.id.tvSure);
        // Refusing moves 1 to 3 and, unlike a refused refund, keeps the reason on the order
        // itself.
        assertEquals(3, order.get("operateState").getAsInt());
        assertEquals("后续还有别的工地", order.get("refusePostPoneReason").getAsString());
        assertEquals("拒绝顺延", status());
    }

    @Test
    public void refusingACancelKeepsTheOrder() {
        JsonObject order = order(7);
        // With operateState 7 the row has the refuse-cancel button; refusing leaves orderState at
        // 0.
        tap(tapRow(R.id.btnRefuseCancel), R.id.tvSure);
        assertEquals(0, order.get("orderState").getAsInt());
        assertEquals("不同意取消", status());
    }

    @Test
    public void aRequestTheCustomerWithdrewIsRefused() {
        JsonObject order = order(1);
        Dialog agree = tapRow(R.id.btnAgreeContinue);
        // The request is withdrawn after the dialog opened but before it is confirmed, so only the
        // server can notice the change.
        order.addProperty("operateState", 0);
        tap(agree, R.id.tvSure);
        assertEquals("该订单没有待审核的顺延申请", ShadowToast.getTextOfLatestToast());
        // pmEnd keeps its seeded 18:00, so no extension was applied.
        assertEquals("18:00", order.getAsJsonObject("workTime").getAsJsonObject("data").get("pmEnd").getAsString());
    }
}
