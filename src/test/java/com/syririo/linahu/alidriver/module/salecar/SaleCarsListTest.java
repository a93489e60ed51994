package com.syririo.linahu.alidriver.module.salecar;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.salecar.home.list.SaleCarsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older list of cars for sale: all of them, then the new ones once that tab is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleCarsListTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void listsCarsAndFiltersNewOnes() {
        car(0, "STC250");
        car(1, "STC800");
        SaleCarsActivity screen = Robolectric.buildActivity(SaleCarsActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rcv_sale_car);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.tvNew).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("三一STC800", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("新车", ((TextView) row.findViewById(R.id.tvCarType)).getText().toString());
    }

    private void car(int type, String model) {
        JsonObject car = new JsonObject();
        car.addProperty("type", type);
        car.addProperty("brand_name", "三一");
        car.addProperty("model", model);
        car.addProperty("price", 80);
        car.addProperty("state", 1);
        car.add("photo", new com.google.gson.JsonArray());
        backend.server.records.add("saleCarNew", 99, car);
    }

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
