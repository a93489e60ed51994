package com.syririo.linahu.alidriver.module.main.fragment.order;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's order tab lists the owner's orders, or says the load failed and offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class OwnerOrderListTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /** The owner's order as the order calls leave it, and the main screen on the order tab. */
    private View openOrderTab() {
        // The only record that belongs to the owner. The empty record added below must be left
        // out, which gives a count of 1.
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", backend.server.accounts.get(TestBackend.MOBILE).id);
        order.addProperty("orderState", 1);
        order.add("driver", new JsonArray());
        order.add("workTime", new JsonObject());
        order.getAsJsonObject("workTime").add("data", new JsonObject());
        backend.server.records.add("order", 0, order);
        backend.server.records.add("order", 0, new JsonObject());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView();
    }

    @Test
    public void orderTabListsTheOwnersOrders() {
        RecyclerView list = openOrderTab().findViewById(R.id.rcv_order);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** On a 360x640 screen the error stands under the tabs, side by side in one row, which stay to be tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedLoadShowsTheErrorWithItsRetry() {
        View tab = openOrderTab();
        backend.server.stop();                                                  // the backend can't be reached
        // Switching tabs starts a fresh load, which now fails.
        tab.findViewById(R.id.tvUnComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View retry = tab.findViewById(R.id.multiplestatusview_retry);
        assertTrue(retry.isShown());
        // The error text is taken as the first child of the layout that holds the retry view.
        TextView said = (TextView) ((ViewGroup) retry.getParent()).getChildAt(0);
        assertEquals(tab.getContext().getString(R.string.multiplestatusview_error), said.getText().toString());
        // A fresh layout pass, so the positions are those of the error view, not of the earlier
        // list.
        tab.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View errorView = tab.findViewById(R.id.multiple_status_view);
        inOneRowAbove(errorView, tab.findViewById(R.id.tvAll), tab.findViewById(R.id.tvUnComplete),
                tab.findViewById(R.id.tvRefund), tab.findViewById(R.id.tvCompleted));
        // The error view must end within the window, not run off the bottom.
        assertTrue(top(errorView) + errorView.getHeight() <= tab.getRootView().getHeight());
    }

    /**
     * Window coordinates, so views under different parents can be compared.
     */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The views are shown side by side, left to right, in one row that stands above the view below. */
    public static void inOneRowAbove(View below, View... row) {
        // before keeps the previous view's location; at is reused on each pass.
        int[] at = new int[2], before = new int[2];
        for (int i = 0; i < row.length; i++) {
            row[i].getLocationInWindow(at);
            assertTrue(row[i].isShown() && row[i].getHeight() > 0 && row[i].getWidth() > 0);
            assertEquals(top(row[0]), at[1]);
            // Each view starts at or right of where the previous one ends. For example, a previous
            // view at x 0 with width 90 needs the next at x 90 or more.
            assertTrue(i == 0 || at[0] >= before[0] + row[i - 1].getWidth());
            // The bottom of every view in the row is at or above the top of the view below.
            assertTrue(at[1] + row[i].getHeight() <= top(below));
            row[i].getLocationInWindow(before);
        }
    }
}
