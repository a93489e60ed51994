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

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In the salesman workspace, the user commissions are listed by tab, and those that can be withdrawn are withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void withdrawsUserCommissions() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        for (int state : new int[]{1, 0}) {                                     // can be withdrawn, cannot yet
            JsonObject commission = new JsonObject();
            commission.addProperty("type", 1);
            commission.addProperty("state", state);
            commission.addProperty("commission", 12.5);
            backend.server.records.add("commission", me, commission);
        }

        SalesmanActivity screen = Robolectric.buildActivity(SalesmanActivity.class).setup().get();
        screen.findViewById(R.id.tvCommission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcv_commission)).getAdapter().getItemCount());
        assertEquals("可提现", text(screen, R.id.tvCanWithDraw));                 // the tab's own word
        assertEquals("不可提现", onlyRow(screen, R.id.tvCannotWithdraw));
        assertEquals("可提现", onlyRow(screen, R.id.tvCanWithDraw));
        screen.findViewById(R.id.tvWithdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rcv_commission)).getAdapter().getItemCount());
        assertEquals("已提现", onlyRow(screen, R.id.tvWithdrawed));
    }

    /** Taps the tab; gives the state its one row reads. */
    private static String onlyRow(SalesmanActivity screen, int tab) {
        screen.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.rcv_commission);
        layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        return text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvWithdrawState);
    }
}
