package com.syririo.linahu.alidriver.module.salesman;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In the salesman workspace, the user commissions that can be withdrawn are withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void withdrawsUserCommissions() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        JsonObject commission = new JsonObject();
        commission.addProperty("type", 1);
        commission.addProperty("state", 1);
        commission.addProperty("commission", 12.5);
        commission = backend.server.records.add("commission", me, commission);

        SalesmanActivity screen = Robolectric.buildActivity(SalesmanActivity.class).setup().get();
        screen.findViewById(R.id.tvCommission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rcv_commission)).getAdapter().getItemCount());
        screen.findViewById(R.id.tvWithdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, commission.get("state").getAsInt());
    }
}
