package com.syririo.linahu.alidriver.module.main.fragment.order;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner's order tab lists the owner's orders. */
@RunWith(RobolectricTestRunner.class)
public class OwnerOrderListTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void orderTabListsTheOwnersOrders() {
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", backend.server.accounts.get(TestBackend.MOBILE).id);
        order.addProperty("orderState", 1);
        backend.server.records.add("order", 0, order);
        backend.server.records.add("order", 0, new JsonObject());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView()
                .findViewById(R.id.rcv_order);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
