/*
 * Tests the driver's profile (UserInfoDriverActivity) as the way into ModifyUserInfoActivity and
 * SwitchSkillActivity. fromProfile taps an entry on the profile and returns the intent it started,
 * and each test builds the screen under test from that intent. seedAuthData writes a skillAuth
 * record and marks role 3 as certified; the other tests reshape that record or set skill states
 * through CertificateEndpoints. Edits are checked in the server's authData record and in the
 * fields of add_auth_data, switches in the user's current skill and in the switchSkills call. It
 * borrows sendWithNewPhotos from DriverCertificateTest and layOut from VehicleEntryTest.
 */
package com.syririo.linahu.alidriver.module.certificate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.driver.modify.ModifyUserInfoActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.skill.SwitchSkillActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.userinfo.UserInfoDriverActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Call;
import stubs.backend.CertificateEndpoints;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.ID_NO;
import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static com.syririo.linahu.alidriver.module.certificate.DriverCertificateTest.sendWithNewPhotos;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The driver's profile: editing the saved certification data, and switching to another certified skill. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The same driver-role backend with inline() as in DriverCertificateTest, rebuilt for each
     * test.
     */
    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    /** A driver certified for role 3 (挖机) with two ID photos: the data as driverauth keeps it,
     *  approved by the platform. */
    public static void seedAuthData(BackendServer server) {
        // Records are filed under the account id of TestBackend.MOBILE, the user the backend signs
        // in as.
        long id = server.accounts.get(TestBackend.MOBILE).id;
        JsonObject data = new JsonObject();
        data.addProperty("roleId", 3);
        // The record itself says 待审核; setSkillState at the end marks role 3 as 已认证, so the driver
        // counts as approved.
        data.addProperty("state", "待审核");
        // Two comma-joined URLs. certificationDataIsModified expects them back unchanged in
        // idcard_photo after only the name is edited.
        data.addProperty("idcardPhoto", "http://img/front.jpg,http://img/back.jpg");
        data.addProperty("idcardName", "李四");
        data.addProperty("idcardNumber", ID_NO);
        data.addProperty("tonnageModel", 301);
        data.addProperty("phoneNumber", TestBackend.MOBILE);
        data.addProperty("address", "望京SOHO");
        data.addProperty("location", "T1");
        data.addProperty("province", "北京市");
        data.addProperty("city", "北京市");
        data.addProperty("area", "朝阳区");
        data.addProperty("operationCert", "http://img/op.jpg");
        server.records.add("skillAuth", id, data);
        CertificateEndpoints.setSkillState(server, id, 3, "已认证");
    }

    /** The driver's profile (个人信息); taps the entry and returns the screen it opens. */
    private Intent fromProfile(int entry) {
        // The profile loads its data through posted tasks; idling the main looper before the tap
        // lets the entry act on loaded data.
        Activity profile = Robolectric.buildActivity(UserInfoDriverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(entry).performClick();
        // Returns the started intent rather than an activity, so callers can build whichever
        // screen the entry opens.
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void certificationDataIsModified() throws Exception {
        seedAuthData(backend.server);
        Activity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class, fromProfile(R.id.btnModify)).setup().get();
        EditText name = screen.findViewById(R.id.etRealName);
        await(() -> name.getText().toString().equals("李四"));
        // The record stores tonnageModel 301, and the form must show it as its name, 20吨.
        assertEquals("20吨", ((TextView) screen.findViewById(R.id.etTonnageModel)).getText().toString());
        name.setText("王五");
        screen.findViewById(R.id.btnSubmit).performClick();
        // The save request runs asynchronously, so the test polls until add_auth_data has been
        // logged.
        await(() -> backend.server.lastCall("add_auth_data") != null);
        // Saved data lands under authData with snake_case keys, unlike the camelCase skillAuth
        // record it was read from.
        JsonObject saved = backend.server.records.mine("authData", backend.server.accounts.get(TestBackend.MOBILE).id);
        assertEquals("王五", saved.get("idcard_name").getAsString());
        // The photos were not touched, so they must be saved exactly as seeded.
        assertEquals("http://img/front.jpg,http://img/back.jpg", saved.get("idcard_photo").getAsString());

        // reopened from the profile (查看资料): what was sent, its tonnage by name
        Activity sent = Robolectric.buildActivity(ModifyUserInfoActivity.class, fromProfile(R.id.btnModify)).setup().get();
        // The second opening must show 王五, the data that was sent, not the seeded 李四.
        await(() -> ((TextView) sent.findViewById(R.id.etRealName)).getText().toString().equals("王五"));
        assertEquals("20吨", ((TextView) sent.findViewById(R.id.etTonnageModel)).getText().toString());
    }

    /** A truck-crane driver's change with a new photo in each of its three grids keeps the photos it had. */
    @Test
    public void changeWithNewPhotosKeepsThePhotosItHad() throws Exception {
        // This test picks photos, so it grants what DriverCertificateTest grants in its @Before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        seedAuthData(backend.server);
        // front2.jpg is the file sendWithNewPhotos puts into the ID grid, so recognition has an
        // answer for it.
        backend.server.outside.setIdCard("front2.jpg", "李四", ID_NO);
        // The seeded record is reshaped into a role-1 truck-crane one with one URL each in
        // idcardPhoto, operationCert and driverLicense. One new photo per grid must then give two
        // entries each.
        JsonObject data = backend.server.records.list("skillAuth", backend.server.accounts.get(TestBackend.MOBILE).id).get(0);
        data.addProperty("roleId", 1);
        data.addProperty("tonnageModel", 101);
        data.addProperty("driverLicense", "http://img/license.jpg");
        data.addProperty("idcardPhoto", "http://img/front.jpg");
        // The current skill is set to the truck-crane driver, matching roleId 1 in the reshaped
        // record.
        backend.server.user(TestBackend.MOBILE).setCurrentSkill("汽车吊驾驶员");
        Activity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class, fromProfile(R.id.btnModify)).setup().get();
        await(() -> ((EditText) screen.findViewById(R.id.etRealName)).getText().toString().equals("李四"));
        // add_auth_data names its photo fields in snake_case, hence the keys in the loop below.
        Call sent = sendWithNewPhotos(screen, backend.server, "add_auth_data");
        for (String photos : new String[]{"idcard_photo", "operation_cert", "driver_license"}) {
            assertEquals(photos, 2, sent.need(photos).split(",").length);
        }
    }

    @Test
    public void certifiedSkillBecomesCurrent() throws Exception {
        BackendServer server = backend.server;
        long id = server.accounts.get(TestBackend.MOBILE).id;
        // Roles 1 and 2 are both certified, so picking either is allowed.
        for (int role : new int[]{1, 2}) {
            CertificateEndpoints.setSkillState(server, id, role, "已认证");
        }

        Activity screen = Robolectric.buildActivity(SwitchSkillActivity.class, fromProfile(R.id.tvSwitchSkill)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_skill);
        // The list fills asynchronously; four rows means the skills have arrived.
        await(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second row. The switch it submits is expected to set 履带吊驾驶员 and send
        // skill 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llCheck).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        // The current skill on the server changes only once switchSkills has been handled, so the
        // test polls for it.
        await(() -> "履带吊驾驶员".equals(server.user(TestBackend.MOBILE).getCurrentSkill()));
        assertEquals(2, server.lastCall("switchSkills").num("skill", 0));
    }

    /** A second skill not yet certified is named in its own refusal, not the first one's. */
    @Test
    public void eachUncertifiedSkillIsNamedWhenPicked() throws Exception {
        BackendServer server = backend.server;
        // Only role 1 is certified here. The login follows the seeding, so what it fetches already
        // reflects it.
        CertificateEndpoints.setSkillState(server, server.accounts.get(TestBackend.MOBILE).id, 1, "已认证");
        backend.logIn(TestBackend.MOBILE, "驾驶员");

        Activity screen = Robolectric.buildActivity(SwitchSkillActivity.class, fromProfile(R.id.tvSwitchSkill)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_skill);
        await(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the list laid-out children, so getChildAt returns rows.
        layOut(list);
        list.getChildAt(1).findViewById(R.id.llCheck).performClick();                // 履带吊, not certified
        screen.findViewById(R.id.btnSubmit).performClick();
        // Cancelling the first refusal before picking again ensures the dialog read below is the
        // one for 挖机, not a leftover one naming 履带吊.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        list.getChildAt(2).findViewById(R.id.llCheck).performClick();                // 挖机, not certified either
        screen.findViewById(R.id.btnSubmit).performClick();
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo);
        assertEquals("抱歉，您还未进行挖机驾驶员的技能认证，无法切换该技能！", info.getText().toString());
    }
}
