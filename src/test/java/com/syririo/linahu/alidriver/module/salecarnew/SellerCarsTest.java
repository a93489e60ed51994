/*
 * Seeds four listings: two on shelf (state 1) and one off shelf (state 0) for the logged-in
 * account, and one on shelf for a different owner id. It opens the market, taps the company name
 * on the first row, and builds SellerInfoActivity from the intent that tap starts. The seller
 * screen must show the account's phone, a count of 2 and two rows with no delete button, so only
 * that owner's state-1 cars are counted.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.SaleCarNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.seller.SellerInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seller's cars, opened from a car in the market: the seller's phone and the cars on shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerCarsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void showsTheSellersCars() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        car(me, 1);
        car(me, 1);
        car(me, 0);
        // me + 100 is simply an owner id other than the logged-in account.
        car(me + 100, 1);
        Activity market = Robolectric.buildActivity(SaleCarNewActivity.class).setup().get();
        idle();
        row(market.findViewById(R.id.rcv_sale_car), 0).findViewById(R.id.tvCompanyName).performClick();
        Intent open = shadowOf(market).getNextStartedActivity();
        Activity seller = Robolectric.buildActivity(SellerInfoActivity.class, open).setup().get();
        idle();

        // startsWith allows the field to hold more text after the number.
        assertTrue(((TextView) seller.findViewById(R.id.tvContactPhone)).getText().toString().startsWith(TestBackend.MOBILE));
        assertEquals("2", ((TextView) seller.findViewById(R.id.tvSaleVehicleCount)).getText().toString());
        assertEquals(2, ((RecyclerView) seller.findViewById(R.id.rcv_sale_car)).getAdapter().getItemCount());
        assertFalse(row(seller.findViewById(R.id.rcv_sale_car), 0).findViewById(R.id.btnDelete).isShown());  // nothing to delete here
    }

    /**
     * Unlike the market test's helper, this one sets no audit_state.
     */
    private void car(long owner, int state) {
        JsonObject car = new JsonObject();
        car.addProperty("type", 0);
        car.addProperty("brand", 3);
        car.addProperty("brand_name", "三一");
        car.addProperty("model", "STC250");
        car.addProperty("out_factory_time", "2022-01");
        car.addProperty("price", 80);
        car.addProperty("state", state);
        car.addProperty("user_name", "王师傅");
        car.add("photo", new com.google.gson.JsonArray());
        backend.server.records.add("saleCarNew", owner, car);
    }

    /**
     * Measures at an exact 1080x1920 and lays out so view holders exist;
     * findViewHolderForAdapterPosition returns null for a list that was never laid out.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
