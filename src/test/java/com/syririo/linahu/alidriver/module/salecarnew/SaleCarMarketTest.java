/*
 * Checks the buyer-facing market list, editing an existing listing, and taking a listing off the
 * shelf before deleting it. Every test runs against records seeded straight into the backend by
 * car, which builds a full listing on shelf (state 1, audit_state 1) owned by the logged-in test
 * account and returns its id. Screens are built directly, and the main looper is idled after each
 * step so requests and list updates finish before the assertions.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.CarManagerTest;
import com.syririo.linahu.alidriver.module.salecarnew.add.AddSaleCarNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.MySaleCarsNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.detail.SaleCarDetailNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.SaleCarNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The used-machine market: every car for sale, then only the used ones once that filter is
 * tapped (which then reads apart from 全部), with no 删除 on a buyer's row; a car taken off the shelf is no longer listed, and the
 * seller deletes it from his own list.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleCarMarketTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void browsesAndFiltersUsedCars() {
        // One type-1 car and one type-0 car, so the used filter should leave exactly one row.
        car(1, "2025-06");
        car(0, "2019-03");
        RecyclerView list = Robolectric.buildActivity(SaleCarNewActivity.class).setup().get().findViewById(R.id.rcv_sale_car);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The list must be laid out before getChildAt can return a row.
        layOut(list);
        assertFalse(list.getChildAt(0).findViewById(R.id.btnDelete).isShown());   // a buyer has nothing to delete

        ViewGroup newOrOld = (ViewGroup) list.getRootView().findViewById(R.id.TFNewOrOld);
        // Child 2 of the filter group is the used option and child 0 is 全部, whose text colours are
        // compared below.
        newOrOld.getChildAt(2).performClick(); // 二手车
        idle();
        // The request sent after the tap carries type "0", the same value car stores for the used
        // car.
        assertEquals("0", backend.server.lastCall("vehicleSales/car/allSellVehicleList").str("type"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotEquals(((TextView) newOrOld.getChildAt(0).findViewById(R.id.tvTag)).getCurrentTextColor(),
                ((TextView) newOrOld.getChildAt(2).findViewById(R.id.tvTag)).getCurrentTextColor());
    }

    @Test
    public void editsACarForSaleAndSeesItListed() {
        long id = car(1, "2024-05");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddSaleCarNewActivity.class)
                .putExtra("IntentHelpKey", "{\"java.lang.Integer\":\"" + id + "\"}");
        AddSaleCarNewActivity form = Robolectric.buildActivity(AddSaleCarNewActivity.class, edit).setup().get();
        idle();
        EditText price = form.findViewById(R.id.etPrice);
        // The seeded price 80 comes back into the field as 80.0.
        assertEquals("80.0", price.getText().toString());
        price.setText("75");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The save call carries Id equal to the seeded id, and the same record is then checked for
        // the new price 75.
        assertEquals(String.valueOf(id), backend.server.lastCall("vehicleSales/vehicleAdd").str("Id"));

        RecyclerView list = Robolectric.buildActivity(SaleCarNewActivity.class).setup().get().findViewById(R.id.rcv_sale_car);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(75.0, backend.server.records.get("saleCarNew", id).get("price").getAsDouble(), 0);
    }

    @Test
    public void takesACarOffShelfFromItsDetailThenDeletesIt() {
        long id = car(0, "2020-01");
        ActivityController<MySaleCarsNewActivity> screen = Robolectric.buildActivity(MySaleCarsNewActivity.class).setup();
        MySaleCarsNewActivity mine = screen.get();
        idle();
        RecyclerView rows = mine.findViewById(R.id.rcv_sale_car);
        layOut(rows);
        // Tapping the row's 查看详情 starts the detail screen, which is built below from that started
        // intent.
        CarManagerTest.tap(rows.getChildAt(0), "查看详情");
        idle();
        // The list is paused while the detail screen is up and resumed after it finishes, as when
        // returning to it.
        screen.pause();
        SaleCarDetailNewActivity detail = Robolectric.buildActivity(SaleCarDetailNewActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        idle();
        Button operate = detail.findViewById(R.id.btnOperateCar);
        assertEquals(View.VISIBLE, operate.getVisibility());
        assertEquals("下架此车", operate.getText().toString());
        operate.performClick();
        // Cancelling the confirm dialog must leave state at 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        idle();
        assertEquals(1, backend.server.records.get("saleCarNew", id).get("state").getAsInt());
        operate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        // Confirming changes state from 1 to 0.
        assertEquals(0, backend.server.records.get("saleCarNew", id).get("state").getAsInt());
        detail.finish();
        screen.resume();
        idle();
        layOut(rows);
        // Unlike the market rows, rows in the seller's own list offer 删除, and the confirm dialog
        // must be accepted for the record to go.
        CarManagerTest.tap(rows.getChildAt(0), "删除");                        // my own list deletes
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertNull(backend.server.records.get("saleCarNew", id));

        RecyclerView market = Robolectric.buildActivity(SaleCarNewActivity.class).setup().get().findViewById(R.id.rcv_sale_car);
        idle();
        // The record is gone by now, so the market has no rows left.
        assertEquals(0, market.getAdapter().getItemCount());                  // 买车 lists only the cars on the shelf
    }

    /**
     * type is the only varying field; made is stored as out_factory_time, and photo and video are
     * set to fixed URLs.
     */
    private long car(int type, String made) {
        JsonObject car = new JsonObject();
        car.addProperty("type", type);
        car.addProperty("brand", 3);
        car.addProperty("brand_name", "三一");
        car.addProperty("vehicle_type", 1);
        car.addProperty("model", "STC250");
        car.addProperty("out_factory_time", made);
        car.addProperty("price", 80);
        car.addProperty("state", 1);
        car.addProperty("audit_state", 1);
        car.addProperty("user_name", "王师傅");
        car.add("photo", new com.google.gson.JsonArray());
        car.addProperty("tonnage_model", "25吨");
        car.addProperty("hours", 1200);
        car.addProperty("phone_num", "13800000002");
        car.addProperty("down_payment", 30);
        car.addProperty("video", "http://127.0.0.1/files/car.mp4");
        car.getAsJsonArray("photo").add("http://127.0.0.1/files/car.jpg");
        // The owner is the account logged in for TestBackend.MOBILE, so the car appears in that
        // account's own list; the id comes from the stored record.
        return backend.server.records.add("saleCarNew", backend.server.accounts.get(TestBackend.MOBILE).id, car).get("id").getAsLong();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
