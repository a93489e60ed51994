/*
 * Runs the driver certification screens under Robolectric against the server held by the
 * TestBackend rule, and checks both what the app sends and what the server records. Each test
 * opens CertificateDriverActivity in one of two ways: directly, from the JSON extra built by
 * certification, or through MainActivity's 我的 entry. It then fills the form with the pick helpers
 * from CertificateCarOwnerActivityTest, taps 提交 and polls with await until the server has logged
 * the call. Some tests first seed skillAuth records so the screen opens on saved data.
 * sendWithNewPhotos is package-visible because ProfileJobsTest reuses it with its own path.
 */
package com.syririo.linahu.alidriver.module.certificate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.skill.SwitchSkillActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.purse.salary.OwnerSalaryTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.backend.BackendServer;
import stubs.backend.Call;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.ID_NO;
import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.pick;
import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.pickAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver certification of a preset skill (as SwitchSkillActivity opens it), its skill picker (as
 * Mine offers it), and the skill switch refusing the skill that is already the driver's certified
 * current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCertificateTest {

    /**
     * JUnit creates a new test instance, and with it a new TestBackend, for each test, so records
     * seeded in one test never reach another.
     */
    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    @Before
    public void setUp() {
        // Granted before every test, so tapping a photo grid's add tile goes on to the gallery
        // instead of stopping at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The certification screen as SwitchSkillActivity opens it: the driver's auth state, switching or not, the skill. */
    private static Activity certification(int authState, boolean isSwitch, int skillId) {
        JsonObject agent = new JsonObject();
        agent.addProperty("authState", authState);
        agent.addProperty("isSwitch", isSwitch);
        agent.addProperty("skillId", skillId);
        // The agent object goes in as a string under the key com.google.gson.JsonObject, and the
        // whole map goes into the intent as one JSON string under IntentHelpKey.
        // VehicleEntryTest.edit builds the same shape, keyed by java.lang.Integer.
        JsonObject extras = new JsonObject();
        extras.addProperty(JsonObject.class.getName(), agent.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificateDriverActivity.class)
                .putExtra("IntentHelpKey", extras.toString());
        // setup() drives the activity through create, start and resume, so the form is live and
        // its views can be clicked right away.
        return Robolectric.buildActivity(CertificateDriverActivity.class, intent).setup().get();
    }

    @Test
    public void driverCertificationGoesUnderReview() throws Exception {
        // Makes the server's outside service answer front.jpg with this name and number; the await
        // below holds until the screen has written the name into etRealName.
        backend.server.outside.setIdCard("front.jpg", "李四", ID_NO);
        // Auth state 0, not switching, skill 3; the roleId asserted after submit is this same 3.
        Activity screen = certification(0, false, 3);
        pick(screen, R.id.gv_idCardImage, "front.jpg", "back.jpg");
        await(() -> ((TextView) screen.findViewById(R.id.etRealName)).getText().toString().equals("李四"));
        pick(screen, R.id.gv_operationCertificateImage, "operation.jpg");
        pickAddress(screen, R.id.rlToMap);
        screen.findViewById(R.id.etTonnageModel).performClick();
        ArrayList<View> sure = new ArrayList<>();
        // The tonnage picker shows asynchronously, so this polls until the latest dialog is
        // showing and has a 确定 view. findViewsWithText appends to sure, so a non-empty list ends
        // the wait.
        await(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker != null && picker.isShowing()) {
                picker.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !sure.isEmpty();
        });
        // Confirming without scrolling keeps the wheel's preselected entry, which the next line
        // expects to be 20吨.
        sure.get(0).performClick();
        assertEquals("20吨", ((TextView) screen.findViewById(R.id.etTonnageModel)).getText().toString());

        screen.findViewById(R.id.btnSubmit).performClick();
        // The submit request finishes off the main thread, so the call is awaited rather than read
        // at once.
        await(() -> backend.server.lastCall("driverauth") != null);
        assertEquals(3, backend.server.lastCall("driverauth").num("roleId", 0));
        // The front and back ID pictures go up comma-joined, so splitting gives 2.
        assertEquals(2, backend.server.lastCall("driverauth").need("idcardPhoto").split(",").length);
        // A successful driverauth moves the user's auth state on the server from the 0 passed in
        // above to 1.
        assertEquals(1, backend.server.user(TestBackend.MOBILE).getAuthState());
    }

    /** A refused skill sent again with a new photo in each of its three grids keeps the photos it had. */
    @Test
    public void refusedCertificationSentAgainKeepsItsPhotos() throws Exception {
        // front2.jpg is the file sendWithNewPhotos adds to the ID grid, so recognition has an
        // answer for it. The refused record holds one URL in each of its three photo fields; one
        // new photo per grid must therefore give two comma-separated entries each.
        backend.server.outside.setIdCard("front2.jpg", "李四", ID_NO);
        JsonObject refused = new JsonObject();
        refused.addProperty("roleId", 1);
        refused.addProperty("state", "未通过");
        refused.addProperty("remark", "照片不清晰");
        refused.addProperty("idcardName", "李四");
        refused.addProperty("idcardNumber", ID_NO);
        refused.addProperty("phoneNumber", TestBackend.MOBILE);
        refused.addProperty("tonnageModelTonnage", "20吨");
        refused.addProperty("tonnageModel", 1);
        refused.addProperty("province", "北京市");
        refused.addProperty("city", "北京市");
        refused.addProperty("area", "朝阳区");
        refused.addProperty("address", "望京SOHO");
        refused.addProperty("location", "1号");
        refused.addProperty("idcardPhoto", "http://img/front.jpg");
        refused.addProperty("operationCert", "http://img/operation.jpg");
        refused.addProperty("driverLicense", "http://img/license.jpg");
        backend.server.records.add("skillAuth", backend.server.accounts.get(TestBackend.MOBILE).id, refused);
        // Switching to skill 1, which matches the roleId of the seeded refused record, so the
        // screen loads that record into the form.
        Activity screen = certification(1, true, 1);
        await(() -> ((TextView) screen.findViewById(R.id.etRealName)).getText().toString().equals("李四"));
        Call sent = sendWithNewPhotos(screen, backend.server, "driverauth");
        for (String photos : new String[]{"idcardPhoto", "operationCert", "driverLicense"}) {
            assertEquals(photos, 2, sent.need(photos).split(",").length);
        }
    }

    /** Adds a new photo to each of the form's three grids, taps 提交 and returns the call it sent to the path. */
    static Call sendWithNewPhotos(Activity screen, BackendServer server, String path) throws Exception {
        pick(screen, R.id.gv_idCardImage, "front2.jpg");
        // Runs the tasks posted after the ID photo was picked before the next grid is touched.
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, R.id.gv_operationCertificateImage, "operation2.jpg");
        pick(screen, R.id.gv_driverCertificateImage, "license2.jpg");
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> server.lastCall(path) != null);
        // The call is read from the server's log for the given path, so the same helper serves
        // both driverauth and add_auth_data.
        return server.lastCall(path);
    }

    @Test
    public void skillIsPickedByItsName() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row sits on the 我的 tab, so that tab is opened and the looper idled first.
        main.findViewById(R.id.cl_leave).performClick(); // not certified yet: certification is offered
        // Confirming the offer starts the certification screen; its intent is taken from the
        // shadow and built into a real activity on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Activity screen = Robolectric.buildActivity(CertificateDriverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.etSkill).performClick();
        // findWheel digs the NumberPicker out of the skill dialog; the third displayed name is
        // expected to be 挖机驾驶员.
        NumberPicker wheel = OwnerSalaryTest.findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("挖机驾驶员", wheel.getDisplayedValues()[2]);
    }

    @Test
    public void currentCertifiedSkillIsRefused() throws Exception {
        BackendServer server = backend.server;
        // Role 1 is seeded as certified and set as the user's current skill. The login comes after
        // the seeding, so whatever it fetches already includes both.
        JsonObject skill = new JsonObject();
        skill.addProperty("roleId", 1);
        skill.addProperty("state", "已认证");
        server.records.add("skillAuth", server.accounts.get(TestBackend.MOBILE).id, skill);
        server.user(TestBackend.MOBILE).setCurrentSkill("汽车吊驾驶员");
        backend.logIn(TestBackend.MOBILE, "驾驶员");

        Activity screen = Robolectric.buildActivity(SwitchSkillActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_skill);
        // The skill list fills asynchronously; four rows means the server's answer has been bound.
        await(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting without picking another row keeps the current skill selected, which must be
        // refused with a toast and no switchSkills call.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("当前技能已经是汽车吊驾驶员", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("switchSkills"));
    }
}
