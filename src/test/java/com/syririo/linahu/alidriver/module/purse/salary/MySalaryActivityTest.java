/*
 * Tests the driver's salary list. An owner account hires the test driver through a myDriver
 * record, and MySalaryActivity must then list one salary. The owner filter's wheel must show that
 * owner's mobile, and the detail screen opened from the row must show the vehicle the driver was
 * hired for. The wheel lookup reuses OwnerSalaryTest.findWheel.
 */
package com.syririo.linahu.alidriver.module.purse.salary;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.salary.detail.SalaryDetailActivity;
import com.syririo.linahu.alidriver.module.purse.salary.list.driver.MySalaryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The driver sees this month's salary that an owner is paying, that owner in the owner filter, and
 *  the salary's detail naming the vehicle he was hired for. */
@RunWith(RobolectricTestRunner.class)
public class MySalaryActivityTest {

    /**
     * A fresh backend for each test, this time for the 驾驶员 role.
     */
    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    @Test
    public void listsThisMonthsSalary() {
        // A second account, with the 车主 role, acts as the paying owner.
        long owner = backend.server.accounts.add("13800000009", "x", "车主").id;
        JsonObject hired = new JsonObject();
        hired.addProperty("driverId", backend.server.accounts.get(TestBackend.MOBILE).id);
        hired.addProperty("status", 1);
        hired.addProperty("salary", 8000.0);
        hired.addProperty("vehicleTypeId", 1);                                     // as the invitation leaves them
        hired.addProperty("inviteTonnage", "25");
        // The hire record is stored under the owner's id, with status 1 and a salary of 8000.
        backend.server.records.add("myDriver", owner, hired);

        MySalaryActivity screen = Robolectric.buildActivity(MySalaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_salary);
        // The single hire produces exactly one salary row.
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.llCarOwner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The owner filter's first wheel shows this owner's mobile at index 1, not index 0.
        assertEquals("13800000009", OwnerSalaryTest.findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDisplayedValues()[1]);

        // The list is measured and laid out so that the view holder at position 0 exists and its
        // detail link can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDetail).performClick();
        SalaryDetailActivity detail = Robolectric.buildActivity(SalaryDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail joins the vehicle type's name and the hire's tonnage of 25 with a hyphen,
        // giving 汽车吊-25.
        assertEquals("汽车吊-25", ((TextView) detail.findViewById(R.id.tvCar)).getText().toString());
    }
}
