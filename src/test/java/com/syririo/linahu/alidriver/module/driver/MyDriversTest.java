package com.syririo.linahu.alidriver.module.driver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.driver.add.AddDriverActivity;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.module.driver.list.DriverListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's drivers. */
@RunWith(RobolectricTestRunner.class)
public class MyDriversTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void listShowsTheWorkingDrivers() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        for (int status = 1; status <= 2; status++) {
            JsonObject driver = new JsonObject();
            driver.addProperty("status", status);
            driver.addProperty("realName", "李" + status);
            backend.server.records.add("myDriver", owner, driver);
        }
        DriverListActivity list = Robolectric.buildActivity(DriverListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rcv_driver)).getAdapter().getItemCount());
    }

    @Test
    public void inviteSendsTheDriverAnInvitation() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        long driver = backend.server.accounts.add("13900000009", "123456", "驾驶员").id;
        JsonObject weight = new JsonObject();
        weight.addProperty("vehicleTonnage", "25吨");
        backend.server.records.add("tonnage", owner, weight);
        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000009");
        add.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(driver, backend.server.records.list("invite", owner).get(0).get("driverId").getAsLong());
        assertTrue(add.isFinishing());
    }

    /** Opens a driver's detail, clicks button, writes the date into the dialog and confirms. */
    private JsonObject actOnDriver(int button, int dateView, String date) {
        JsonObject driver = new JsonObject();
        driver.addProperty("name", "李");
        driver.addProperty("status", 2);
        driver.addProperty("contractBegin", "2026-01-01");
        driver.addProperty("contractEnd", "2026-12-31");
        driver = backend.server.records.add("myDriver", backend.server.accounts.get(TestBackend.MOBILE).id, driver);
        JsonObject extras = new JsonObject();
        extras.addProperty(Integer.class.getName(), driver.get("id").getAsString());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DriverInfoActivity.class)
                .putExtra("IntentHelpKey", extras.toString());
        DriverInfoActivity info = Robolectric.buildActivity(DriverInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(dateView)).setText(date);
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return driver;
    }

    @Test
    public void renewMovesTheContractEnd() {
        JsonObject driver = actOnDriver(R.id.tvContinue, R.id.tvEndDate, "2027-12-31");
        assertEquals("2027-12-31", driver.get("contractEnd").getAsString());
    }

    @Test
    public void dismissEndsTheEmployment() {
        JsonObject driver = actOnDriver(R.id.tvFire, R.id.tvDate, "2027-01-05");
        assertEquals(1, driver.get("isDismissal").getAsInt());
        assertEquals("2027-01-05", driver.get("dismissalTime").getAsString());
    }
}
