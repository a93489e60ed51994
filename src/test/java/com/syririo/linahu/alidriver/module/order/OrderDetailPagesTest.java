/*
 * Opens an owner's order detail straight from an intent, follows one link to a page, and checks
 * what that page shows from records placed in the test backend. order() stores an order whose
 * hireType and operateState vary per test and returns the stored object, which tests extend before
 * follow runs. record() stores consultation or schedule records. follow builds the detail from an
 * intent carrying the order id, clicks the link, asserts which activity was started, and builds
 * that activity from the captured intent. It idles the main looper after each build so loaded data
 * reaches the views.
 */
package com.syririo.linahu.alidriver.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.order.consultative.ConsultativeHistoryActivity;
import com.syririo.linahu.alidriver.module.order.detail.OrderDetailActivity;
import com.syririo.linahu.alidriver.module.order.refund.RefundDetailActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pages the owner's order detail opens: refund detail, consultation history, monthly work time. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailPagesTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    private JsonObject order(int hireType, int operateState) {
        // Besides the varied fields, every order here has number NO-7, vehicle type 汽车吊,
        // orderState 0, an empty driver array, one empty contact and workTime.data as an empty
        // object. It is stored under key 0.
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", backend.server.accounts.get(TestBackend.MOBILE).id);
        order.addProperty("orderNumber", "NO-7");
        order.addProperty("vehicleType", "汽车吊");
        order.addProperty("hireType", hireType);
        order.addProperty("orderState", 0);
        order.addProperty("operateState", operateState);
        order.add("driver", new JsonArray());
        order.add("contactsUser", new JsonArray());
        order.getAsJsonArray("contactsUser").add(new JsonObject());
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", new JsonObject());
        return backend.server.records.add("order", 0, order);
    }

    /** Opens the order's detail, taps the link and opens the page it starts. */
    private <T extends Activity> T follow(JsonObject order, int link, Class<T> page) {
        // The IntentHelpKey extra is a JSON object keyed by java.lang.Long, with the id as a
        // string. An order with id 5 gives {"java.lang.Long":"5"}.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("IntentHelpKey", "{\"java.lang.Long\":\"" + order.get("id").getAsLong() + "\"}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(link).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // A link that starts a different page fails here, with both class names in the message.
        assertEquals(page.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(page, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private JsonObject record(String kind, JsonObject record) {
        // Every record is stored under key 0, the same key order() uses.
        return backend.server.records.add(kind, 0, record);
    }

    @Test
    public void refundDetailShowsTheRefundUnderWay() {
        JsonObject order = order(0, 5);
        // operateState 5 is expected to read 退款中. A total of 1000 and a refund of 300 give a
        // deducted amount of ￥700.00: 1000 minus 300, with two decimals and the yuan sign.
        order.addProperty("moneyTotal", 1000);
        order.addProperty("refundMoney", 300);
        order.addProperty("refundReason", "设备故障");
        RefundDetailActivity refund = follow(order, R.id.tvRefundDetail, RefundDetailActivity.class);
        assertEquals("退款中", text(refund, R.id.tvRefundStatus));
        assertEquals("设备故障", text(refund, R.id.tvRefundReason));
        assertEquals("￥700.00", text(refund, R.id.tvDeductedAmount));
    }

    @Test
    public void consultationHistoryListsTheOrdersSteps() {
        JsonObject order = order(0, 3);
        JsonObject asked = new JsonObject();
        asked.add("order_id", order.get("id"));
        asked.addProperty("type", 0);
        asked.addProperty("consult_reason", "下雨延误");
        record("consult", asked);
        JsonObject refused = asked.deepCopy();
        refused.addProperty("type", 2);
        refused.addProperty("user_name", "张");
        record("consult", refused);
        // Two records belong to this order: the request with reason 下雨延误 (type 0) and a type 2
        // copy from 张. This third record names the next order id, one above this order's, and must
        // not be listed, so exactly two steps show.
        asked.addProperty("order_id", order.get("id").getAsLong() + 1);
        record("consult", asked);

        RecyclerView steps = follow(order, R.id.tvConsultativeHistory, ConsultativeHistoryActivity.class)
                .findViewById(R.id.rcv_ch);
        layOut(steps);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("下雨延误", text(steps.findViewHolderForAdapterPosition(0).itemView, R.id.tvContentOne));
        // The type 2 step is expected to read 车主（张)拒绝顺延, built from the user_name given.
        assertEquals("车主（张)拒绝顺延", text(steps.findViewHolderForAdapterPosition(1).itemView, R.id.tvConsultDesc));
    }

    @Test
    public void monthlyWorkTimeListsTheOrdersSchedule() {
        JsonObject order = order(1, 0);
        JsonObject period = new JsonObject();
        period.addProperty("orderNumber", "NO-7");
        period.addProperty("beginDate", "2026-06-01");
        period.addProperty("endDate", "2026-06-15");
        period.addProperty("morningBeginTime", "08:00");
        period.addProperty("morningEndTime", "12:00");
        period.addProperty("state", 0);
        record("schedule", period);
        period.addProperty("state", 1);
        period.addProperty("beginDate", "2026-06-16");
        record("schedule", period);
        // Two periods belong to NO-7, with states 0 and 1 and different start dates. This one for
        // NO-8 must be left out, so two rows show.
        period.addProperty("orderNumber", "NO-8");
        record("schedule", period);

        RecyclerView periods = follow(order, R.id.tvToSetWorkTime, WorkTimeInfoWithMonthActivity.class)
                .findViewById(R.id.rcv_work_time);
        layOut(periods);
        assertEquals(2, periods.getAdapter().getItemCount());
        View first = periods.findViewHolderForAdapterPosition(0).itemView;
        // Dates and morning times are joined with ---. No afternoon times were given, so the
        // afternoon reads 无, and the first period, with state 0, is expected to show tvInvalid.
        assertEquals("2026-06-01---2026-06-15", text(first, R.id.tvDateDuration));
        assertEquals("08:00---12:00", text(first, R.id.tvAmWorkTime));
        assertEquals("无", text(first, R.id.tvPmWorkTime));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvInvalid).getVisibility());
    }
}
