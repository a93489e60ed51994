/*
 * Before each test, sets up one complaint the signed-in user filed and one a second owner filed
 * against that user, then opens MyComplainActivity. Each test picks a tab fragment by index,
 * checks that its list holds one row, and taps the row's detail button. It then builds
 * ComplainDetailActivity from the intent that was started and compares the type, name, date and
 * reason labels.
 */
package com.syririo.linahu.alidriver.module.complain;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.complain.detail.ComplainDetailActivity;
import com.syririo.linahu.alidriver.module.complain.list.MyComplainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A row of My complaints, sent or received, opens that complaint's detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplainDetailTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    private MyComplainActivity mine;

    @Before
    public void listBothSides() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // A second account is needed so a complaint can be filed by someone else and name the
        // signed-in user.
        backend.server.addUser("13800000002", "123456", "车主");
        backend.server.records.add("complaint", me, complaint("王师傅", "2026-12-01 09:00", "拖欠工资", 9));
        // Filed by the second user with complaintId set to the signed-in user's id, so it must
        // appear under received complaints.
        backend.server.records.add("complaint", backend.server.accounts.get("13800000002").id,
                complaint("李老板", "2026-12-02 10:30", "擅自离岗", me));
        mine = Robolectric.buildActivity(MyComplainActivity.class).setup().get();
        // Runs the posted list loads so both tab fragments have their rows before a test reads
        // them.
        idle();
    }

    @Test
    public void sentRowOpensItsDetail() {
        Activity detail = openDetail(0);
        assertEquals("我发起的投诉", text(detail, R.id.tvComplainType));
        assertEquals("王师傅", text(detail, R.id.tvComplainRealName));
        assertEquals("2026-12-01 09:00", text(detail, R.id.tvComplainDate));
        assertEquals("投诉原因：拖欠工资", text(detail, R.id.tvReason));
    }

    @Test
    public void receivedRowOpensItsDetail() {
        Activity detail = openDetail(1);
        assertEquals("我收到的投诉", text(detail, R.id.tvComplainType));
        assertEquals("李老板", text(detail, R.id.tvComplainRealName));
        assertEquals("2026-12-02 10:30", text(detail, R.id.tvComplainDate));
        assertEquals("投诉原因：擅自离岗", text(detail, R.id.tvReason));
    }

    private Activity openDetail(int tab) {
        // Fragment index 0 is expected to be the sent tab and index 1 the received tab.
        RecyclerView list = mine.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rcv_complain);
        layOut(list);
        // Each tab must hold only its own complaint, which shows the two sides are kept apart.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tvDetail).performClick();
        // Building the detail screen from the started intent passes the same extras the list
        // sends.
        return Robolectric.buildActivity(ComplainDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds a complaint record with the field names the server stores; `against` goes into
     * complaintId.
     */
    private static JsonObject complaint(String complainter, String date, String reason, long against) {
        JsonObject c = new JsonObject();
        c.addProperty("complainter", complainter);
        c.addProperty("complaintDate", date);
        c.addProperty("reason", reason);
        c.addProperty("complaintId", against);
        return c;
    }
}
