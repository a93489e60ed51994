package com.syririo.linahu.alidriver.module.certificate;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.driver.modify.ModifyUserInfoActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.skill.SwitchSkillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.ID_NO;
import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The driver's profile: editing the saved certification data, and switching to another certified skill. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    /** Saved certification data of role 3 (挖机) with two ID photos, under no review. */
    public static void seedAuthData(BackendServer server) {
        JsonObject data = new JsonObject();
        data.addProperty("auth_data_state", 0);
        data.addProperty("idcard_photo", "http://img/front.jpg,http://img/back.jpg");
        data.addProperty("idcard_name", "李四");
        data.addProperty("idcard_number", ID_NO);
        data.addProperty("role_id", 3);
        data.addProperty("vehicle_tonnage", "20吨");
        data.addProperty("tonnage_model", 301);
        data.addProperty("phone_number", TestBackend.MOBILE);
        data.addProperty("address", "望京SOHO");
        data.addProperty("location", "T1");
        data.addProperty("province", "北京市");
        data.addProperty("city", "北京市");
        data.addProperty("area", "朝阳区");
        data.addProperty("operation_cert", "http://img/op.jpg");
        data.addProperty("driver_license", "");
        server.records.add("authData", server.accounts.get(TestBackend.MOBILE).id, data);
    }

    @Test
    public void certificationDataIsModified() throws Exception {
        seedAuthData(backend.server);
        Activity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.etRealName);
        await(() -> name.getText().toString().equals("李四"));
        name.setText("王五");
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.server.lastCall("add_auth_data") != null);
        JsonObject saved = backend.server.records.mine("authData", backend.server.accounts.get(TestBackend.MOBILE).id);
        assertEquals("王五", saved.get("idcard_name").getAsString());
        assertEquals("http://img/front.jpg,http://img/back.jpg", saved.get("idcard_photo").getAsString());
    }

    @Test
    public void certifiedSkillBecomesCurrent() throws Exception {
        BackendServer server = backend.server;
        long id = server.accounts.get(TestBackend.MOBILE).id;
        for (int role : new int[]{1, 2}) {
            JsonObject skill = new JsonObject();
            skill.addProperty("roleId", role);
            skill.addProperty("state", "已认证");
            server.records.add("skillAuth", id, skill);
        }
        server.user(TestBackend.MOBILE).setCurrentSkill("汽车吊驾驶员");
        backend.logIn(TestBackend.MOBILE, "驾驶员");

        Activity screen = Robolectric.buildActivity(SwitchSkillActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_skill);
        await(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llCheck).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> "履带吊驾驶员".equals(server.user(TestBackend.MOBILE).getCurrentSkill()));
        assertEquals(2, server.lastCall("switchSkills").num("skill", 0));
    }
}
