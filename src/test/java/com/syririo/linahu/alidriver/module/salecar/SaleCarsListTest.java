/*
 * Tests the older for-sale car screens against cars seeded on the server. car() stores a Sany car
 * whose type flag marks it as new or used and whose state flag marks it as on or off shelf. It
 * returns the stored object, so that a test can read its state later. search() opens the search
 * screen from a list controller, pausing the list first, and asserts exactly one hit. row() lays
 * out a RecyclerView so that a row's views can be read. The add test fills the sell form with two
 * picked photos and waits for it to finish, then finds the car in the reloaded list, in the
 * search, and on its detail screen.
 */
package com.syririo.linahu.alidriver.module.salecar;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.salecar.add.AddSaleCarActivity;
import com.syririo.linahu.alidriver.module.salecar.detail.SaleCarDetailActivity;
import com.syririo.linahu.alidriver.module.salecar.home.list.SaleCarsActivity;
import com.syririo.linahu.alidriver.module.salecar.home.search.SaleCarsSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.pickImage;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older list of cars for sale: all of them, then the new ones once that tab is tapped, and its
 * search by a word of the title; a car added through its 我要卖车 found by a word of its title,
 * with its phone and photos; the older list of my cars for sale, a car's detail and taking it off
 * shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleCarsListTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void listsCarsAndFiltersNewOnes() {
        // Owner 99 is an account other than the user's; type 0 and type 1 give one car of each
        // kind.
        car(99, 0, "STC250");
        car(99, 1, "STC800");
        ActivityController<SaleCarsActivity> controller = Robolectric.buildActivity(SaleCarsActivity.class).setup();
        SaleCarsActivity screen = controller.get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rcv_sale_car);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.tvNew).performClick();
        idle();
        // Only the type 1 car is left under the new tab.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotEquals(((TextView) screen.findViewById(R.id.tvAll)).getCurrentTextColor(),   // the tab reads apart
                ((TextView) screen.findViewById(R.id.tvNew)).getCurrentTextColor());
        View row = row(list, 0);
        // The title is the brand name followed by the model.
        assertEquals("三一STC800", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("新车", ((TextView) row.findViewById(R.id.tvCarType)).getText().toString());

        // The word "250" matches only the STC250 car.
        RecyclerView found = search(controller, "250").get().findViewById(R.id.rcv_sale_car);
        assertEquals("三一STC250", ((TextView) row(found, 0).findViewById(R.id.tvTitle)).getText().toString());
        // Resuming returns the list to the foreground after the search.
        controller.resume();                                                       // back to the list
    }

    @Test
    public void myCarShowsItsDetailAndGoesOffShelf() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // The car is kept to read its state after going off shelf.
        JsonObject car = car(me, 0, "STC250");
        car(99, 0, "STC800");
        MySaleCarsActivity mine = Robolectric.buildActivity(MySaleCarsActivity.class).setup().get();
        idle();
        RecyclerView list = mine.findViewById(R.id.rcv_sale_car);
        // Only the user's own car is listed, not owner 99's.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // State 1 shows as on shelf.
        assertEquals("上架", ((TextView) row.findViewById(R.id.tvCarStatus)).getText().toString());
        row.findViewById(R.id.cl_car).performClick();

        SaleCarDetailActivity detail = Robolectric.buildActivity(SaleCarDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("三一STC250", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // A price of 80 is shown as "80.00万".
        assertEquals("80.00万", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("13800000009", ((TextView) detail.findViewById(R.id.tvMobile)).getText().toString());
        Button shelf = detail.findViewById(R.id.btnPullOffShelves);
        assertEquals("下架此车", shelf.getText().toString());
        shelf.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        // The state is read from the object car() returned, which now holds 0.
        assertEquals(0, car.get("state").getAsInt());
        // The button then offers to put the car back on shelf.
        assertEquals("上架此车", shelf.getText().toString());
    }

    @Test
    public void carAddedThroughSellIsFoundByItsTitle() throws Exception {
        // The photo picker needs storage and camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SaleCarsActivity> controller = Robolectric.buildActivity(SaleCarsActivity.class).setup();
        SaleCarsActivity screen = controller.get();
        idle();
        screen.findViewById(R.id.tvAddSaleCar).performClick();                    // 我要卖车
        // The list is paused while the sell form is in front.
        controller.pause();
        Activity form = Robolectric.buildActivity(AddSaleCarActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.etTitle)).setText("徐工QY25K 九成新");
        ((EditText) form.findViewById(R.id.etPrice)).setText("60");
        ((EditText) form.findViewById(R.id.etMobile)).setText("13800000002");
        ((EditText) form.findViewById(R.id.etMessage)).setText("车况良好");
        // Two photos are picked, which the detail screen later shows as two grid items.
        pickImage(form, R.id.gv_sw);
        pickImage(form, R.id.gv_sw);
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting uploads in the background; the form finishes once the car is saved.
        waitFor(form::isFinishing);
        controller.resume();
        // Tapping the all tab reloads the list, which puts the new car in row 0.
        screen.findViewById(R.id.tvAll).performClick();                          // the list reloaded
        idle();
        assertEquals("徐工QY25K 九成新", ((TextView) row(screen.findViewById(R.id.rcv_sale_car), 0).findViewById(R.id.tvTitle)).getText().toString());

        // "QY25K" is in the new car's title only.
        ActivityController<SaleCarsSearchActivity> searching = search(controller, "QY25K");
        SaleCarsSearchActivity search = searching.get();
        View row = row(search.findViewById(R.id.rcv_sale_car), 0);
        assertEquals("徐工QY25K 九成新", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.cl_car).performClick();
        // The search is paused while the detail screen is in front, then resumed at the end.
        searching.pause();
        ActivityController<SaleCarDetailActivity> showing = Robolectric.buildActivity(SaleCarDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        idle();
        // The phone typed on the form is the one shown, not a default.
        assertEquals("13800000002", ((TextView) showing.get().findViewById(R.id.tvMobile)).getText().toString());
        assertEquals(2, ((GridView) showing.get().findViewById(R.id.gv_car_picture)).getAdapter().getCount());
        showing.pause();
        searching.resume();                                                        // back to the search
    }

    /** Searches the older list (paused behind the search) for a word that finds one car. */
    private static ActivityController<SaleCarsSearchActivity> search(ActivityController<SaleCarsActivity> list, String word) {
        // Opens the search from the list, which is paused behind it as when the search screen
        // covers it.
        list.get().findViewById(R.id.ivSearch).performClick();
        list.pause();
        ActivityController<SaleCarsSearchActivity> searching = Robolectric.buildActivity(SaleCarsSearchActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        ((EditText) searching.get().findViewById(R.id.etTitle)).setText(word);
        searching.get().findViewById(R.id.tvSearch).performClick();
        idle();
        // Every word a caller passes must match exactly one car; otherwise this assertion fails.
        assertEquals(1, ((RecyclerView) searching.get().findViewById(R.id.rcv_sale_car)).getAdapter().getItemCount());
        return searching;
    }

    /**
     * Each car has brand 三一, a price of 80, state 1 (on shelf), a fixed phone number and an empty
     * photo array; type 1 marks a new car.
     */
    private JsonObject car(long owner, int type, String model) {
        JsonObject car = new JsonObject();
        car.addProperty("type", type);
        car.addProperty("brand_name", "三一");
        car.addProperty("model", model);
        car.addProperty("price", 80);
        car.addProperty("state", 1);
        car.addProperty("phone_num", "13800000009");
        car.add("photo", new com.google.gson.JsonArray());
        return backend.server.records.add("saleCarNew", owner, car);
    }

    /**
     * As in the other tests, laying out at 1080×1920 makes the row at the given position
     * available.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs every task queued on the main looper, including callbacks from the backend.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
