/*
 * Seeds two type-1 commissions for the account, one with state 1 and one with state 0, then opens
 * SalesmanActivity on its commission tab. It walks the status tabs: the list first holds both, and
 * each filter tab holds one row showing its state word. Withdrawing then empties the can-withdraw
 * tab and puts one row under the withdrawn tab. Along the way it checks, on a 360x640dp screen,
 * that each set of tabs sits in one row above its content. It then switches to the car-owner page,
 * which has no records, and checks its tabs still line up and the tapped tab becomes selected.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.CarManagerTest;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner.CarOwnerCommissionFragment;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user.UserCommissionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In the salesman workspace, the user commissions are listed by tab, and those that can be withdrawn are withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /** On a 360x640 screen each set of tabs stands in one row; a tab left empty keeps them, and another is tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withdrawsUserCommissions() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // Order of seeding: state 1 first, then state 0.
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
        // Before any status tab is tapped, both seeded commissions are listed.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcv_commission)).getAdapter().getItemCount());
        // The label of the tab itself, compared with the row's state word by the next call.
        assertEquals("可提现", text(screen, R.id.tvCanWithDraw));                 // the tab's own word
        assertEquals("不可提现", onlyRow(screen, R.id.tvCannotWithdraw));
        assertEquals("可提现", onlyRow(screen, R.id.tvCanWithDraw));
        screen.findViewById(R.id.tvWithdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The can-withdraw tab, still the last one tapped, is empty once its only commission is
        // withdrawn.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rcv_commission)).getAdapter().getItemCount());
        tabsInOneRow(page(screen, UserCommissionFragment.class));
        inOneRowAbove(screen.findViewById(R.id.flContent), screen.findViewById(R.id.tvCustomer),
                screen.findViewById(R.id.tvCommission), screen.findViewById(R.id.tvMine));
        inOneRowAbove(screen.findViewById(R.id.viewPager), screen.findViewById(R.id.tvUser), screen.findViewById(R.id.tvCarOwner));
        // The commission just withdrawn is now the only row under the withdrawn tab.
        assertEquals("已提现", onlyRow(screen, R.id.tvWithdrawed));

        CarManagerTest.tap(screen.getWindow().getDecorView(), screen.findViewById(R.id.tvCarOwner));   // the owners' page: none
        shadowOf(Looper.getMainLooper()).idle();
        View owners = page(screen, CarOwnerCommissionFragment.class);
        tabsInOneRow(owners);
        // The owners' page has no records, so this checks that the tab still takes the selection
        // on an empty page.
        CarManagerTest.tap(owners, owners.findViewById(R.id.tvWithdrawed));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owners.findViewById(R.id.tvWithdrawed).isSelected());
    }

    /**
     * Searches the child fragments of every top-level fragment; if several match, the last one
     * found wins, and the result is null if none match.
     */
    private static View page(SalesmanActivity screen, Class<? extends Fragment> kind) {
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment nested : fragment.getChildFragmentManager().getFragments()) {   // the commission pages
                page = kind.isInstance(nested) ? nested.getView() : page;
            }
        }
        return page;
    }

    /** The commission page's tabs stand side by side above its list or 暂无数据. */
    private static void tabsInOneRow(View page) {
        // Relayout and idle first, so the positions reflect the page's current content, such as
        // its empty state.
        page.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        inOneRowAbove(page.findViewById(R.id.multiple_status_view), page.findViewById(R.id.tvAll),
                page.findViewById(R.id.tvCanWithDraw), page.findViewById(R.id.tvCannotWithdraw), page.findViewById(R.id.tvWithdrawed));
    }

    /** Taps the tab; gives the state its one row reads. */
    private static String onlyRow(SalesmanActivity screen, int tab) {
        // Taps the tab, idles, and lays out the list so row 0 has a view holder; it fails unless
        // exactly one row is shown.
        CarManagerTest.tap(screen.getWindow().getDecorView(), screen.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.rcv_commission);
        layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        return text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvWithdrawState);
    }
}
