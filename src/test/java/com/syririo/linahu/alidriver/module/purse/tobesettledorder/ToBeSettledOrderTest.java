/*
 * Seeds two settlement records, worth 100 and 250.5, under the logged-in account. Once the main
 * looper has run, ToBeSettledOrderActivity must show their count, their total to two decimals
 * after a yen sign, and one list row per record.
 */
package com.syririo.linahu.alidriver.module.purse.tobesettledorder;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders waiting for settlement: listed with their count and total. */
@RunWith(RobolectricTestRunner.class)
public class ToBeSettledOrderTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void listsOrdersWithTotal() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        for (String money : new String[]{"100", "250.5"}) {
            JsonObject settlement = new JsonObject();
            // The same string gives both the order number, "O100" or "O250.5", and the amount
            // parsed from it.
            settlement.addProperty("order_number", "O" + money);
            settlement.addProperty("settlement_money", Double.parseDouble(money));
            settlement.addProperty("settlement_time", "2030-01-01 00:00:00");
            backend.server.records.add("settlement", me, settlement);
        }
        ToBeSettledOrderActivity screen = Robolectric.buildActivity(ToBeSettledOrderActivity.class).setup().get();
        // Lets the screen's loading finish before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvTotalCount)).getText().toString());
        // 100 + 250.5 = 350.50, formatted with two decimals.
        assertEquals("￥350.50", ((TextView) screen.findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcv_order)).getAdapter().getItemCount());
    }
}
