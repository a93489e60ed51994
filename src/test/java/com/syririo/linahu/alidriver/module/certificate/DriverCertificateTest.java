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

    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    @Before
    public void setUp() {
        // Granted up front so picking photos is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void driverCertificationGoesUnderReview() throws Exception {
        backend.server.outside.setIdCard("front.jpg", "李四", ID_NO);
        JsonObject agent = new JsonObject();
        agent.addProperty("authState", 0);
        agent.addProperty("isSwitch", false);
        // Preset skill 3 is what driverauth must send as roleId.
        agent.addProperty("skillId", 3);
        JsonObject extras = new JsonObject();
        // The agent is wrapped as a string under the JsonObject class name inside "IntentHelpKey",
        // as SwitchSkillActivity passes it.
        extras.addProperty(JsonObject.class.getName(), agent.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificateDriverActivity.class)
                .putExtra("IntentHelpKey", extras.toString());
        Activity screen = Robolectric.buildActivity(CertificateDriverActivity.class, intent).setup().get();
        pick(screen, R.id.gv_idCardImage, "front.jpg", "back.jpg");
        // Waits for recognition before the next pick, so the fields are filled first.
        await(() -> ((TextView) screen.findViewById(R.id.etRealName)).getText().toString().equals("李四"));
        pick(screen, R.id.gv_operationCertificateImage, "operation.jpg");
        pickAddress(screen, R.id.rlToMap);
        screen.findViewById(R.id.etTonnageModel).performClick();
        // findViewsWithText appends to this list, so the wait ends once a 确定 button has been found
        // in a showing dialog.
        ArrayList<View> sure = new ArrayList<>();
        await(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker != null && picker.isShowing()) {
                picker.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !sure.isEmpty();
        });
        sure.get(0).performClick();
        // Confirming without turning the wheel takes its first choice, which shows as 20吨.
        assertEquals("20吨", ((TextView) screen.findViewById(R.id.etTonnageModel)).getText().toString());

        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.server.lastCall("driverauth") != null);
        assertEquals(3, backend.server.lastCall("driverauth").num("roleId", 0));
        assertEquals(2, backend.server.lastCall("driverauth").need("idcardPhoto").split(",").length);
        // Auth state 1 means the certification is under review.
        assertEquals(1, backend.server.user(TestBackend.MOBILE).getAuthState());
    }

    @Test
    public void skillIsPickedByItsName() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_leave).performClick(); // not certified yet: certification is offered
        // Confirming the dialog starts certification; the started intent is what builds the next
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Activity screen = Robolectric.buildActivity(CertificateDriverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.etSkill).performClick();
        NumberPicker wheel = OwnerSalaryTest.findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Index 2 of the wheel is 挖机驾驶员; skills are offered by name.
        assertEquals("挖机驾驶员", wheel.getDisplayedValues()[2]);
    }

    @Test
    public void currentCertifiedSkillIsRefused() throws Exception {
        BackendServer server = backend.server;
        JsonObject skill = new JsonObject();
        skill.addProperty("roleId", 1);
        skill.addProperty("state", "已认证");
        server.records.add("skillAuth", server.accounts.get(TestBackend.MOBILE).id, skill);
        server.user(TestBackend.MOBILE).setCurrentSkill("汽车吊驾驶员");
        backend.logIn(TestBackend.MOBILE, "驾驶员");

        Activity screen = Robolectric.buildActivity(SwitchSkillActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_skill);
        // All four skills must be listed before submit.
        await(() -> list.getAdapter().getItemCount() == 4);
        // Lets the rows bind so the current skill shows as selected.
        shadowOf(Looper.getMainLooper()).idle();
        // No row is tapped: the selection is the current skill, so submit must only toast and send
        // no switchSkills call.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("当前技能已经是汽车吊驾驶员", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("switchSkills"));
    }
}
