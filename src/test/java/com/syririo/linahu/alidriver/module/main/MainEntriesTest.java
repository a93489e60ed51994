/*
 * Checks the main screen's navigation: each home-menu tile and each mine-tab entry must start the
 * activity mapped to it, and customer service must reach the chat screen from both places. started
 * clicks a view, idles the looper and reads the class of the next started intent. collect walks
 * the view tree depth-first to gather every tile label with a given id. Both tests log in through
 * MainTabsTest.launch and change the certification state of the account or session user to reach
 * the gated entries.
 */
package com.syririo.linahu.alidriver.module.main;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.breakfaithuser.BreakFaithUserActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.carowner.MyCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.userinfo.UserInfoCarownerActivity;
import com.syririo.linahu.alidriver.module.complain.list.MyComplainActivity;
import com.syririo.linahu.alidriver.module.customerservice.MyCustomerServiceActivity;
import com.syririo.linahu.alidriver.module.driver.list.DriverListActivity;
import com.syririo.linahu.alidriver.module.employ.employ.MyEmploymentActivity;
import com.syririo.linahu.alidriver.module.employ.home.JobCentreActivity;
import com.syririo.linahu.alidriver.module.employ.jobwanted.MyJobWantedActivity;
import com.syririo.linahu.alidriver.module.invite.MyInviteActivity;
import com.syririo.linahu.alidriver.module.leave.carowner.LeaveManagerActivity;
import com.syririo.linahu.alidriver.module.login.SwitchIdentityActivity;
import com.syririo.linahu.alidriver.module.order.redpacket.RedPacketActivity;
import com.syririo.linahu.alidriver.module.project.MyProjectActivity;
import com.syririo.linahu.alidriver.module.project.fragment.accept.home.AcceptProjectWithHomeActivity;
import com.syririo.linahu.alidriver.module.project.fragment.send.home.SendProjectWithHomeActivity;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list.VoiceLearningListActivity;
import com.syririo.linahu.alidriver.module.salecarnew.MySaleCarsNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.SaleCarNewActivity;
import com.syririo.linahu.alidriver.module.salesman.SalesmanActivity;
import com.syririo.linahu.alidriver.module.set.SetActivity;
import com.syririo.linahu.alidriver.module.video.MyVideoActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the main screen into each area: every tile of the home menu and every entry of the mine tab, customer service on both. */
@RunWith(RobolectricTestRunner.class)
public class MainEntriesTest {

    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    /** The Easemob SDK's chat screen, where the app's customer service ends. */
    private static final String CHAT = "com.hyphenate.helpdesk.easeui.ui.ChatActivity";

    /** Clicks the view and returns the class name of the activity it started. */
    private static String started(Activity main, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call reads only what this
        // click started; a click that started nothing gives null and fails on getComponent.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static void collect(View view, int id, List<View> out) {
        // A view is checked before its children, so a matching parent comes before any matches
        // inside it.
        if (view.getId() == id) {
            out.add(view);
        }
        // The instanceof test in the loop condition stops the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    @Test
    public void homeMenuOpensEachEntry() {
        // authState 2 is given to the account before launch; it is the same value the mine test
        // sets later to get past the certification prompt.
        backend.server.addUser(TestBackend.MOBILE, "123456", "车主").setAuthState(2);
        Activity main = MainTabsTest.launch(backend, "车主");
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Class<?>> targets = new HashMap<>();
        targets.put("语音学习", VoiceLearningListActivity.class);
        targets.put("买车市场", SaleCarNewActivity.class);
        targets.put("人才市场", JobCentreActivity.class);
        targets.put("发包工程", SendProjectWithHomeActivity.class);
        targets.put("承接工程", AcceptProjectWithHomeActivity.class);
        List<View> names = new ArrayList<>();
        collect(main.getWindow().getDecorView(), R.id.entrance_name, names);
        // The count check catches a tile that has no entry in the map; a label missing from the
        // map would otherwise fail with a NullPointerException on targets.get.
        assertEquals(targets.size(), names.size());
        for (View name : names) {
            String text = ((TextView) name).getText().toString();
            // The click goes to the label's parent tile, and the label text doubles as the failure
            // message.
            assertEquals(text, targets.get(text).getName(), started(main, (View) name.getParent()));
        }
        ChatClient.getInstance().setLoggedIn(false); // customer service logs in to the chat, then opens it
        assertEquals(CHAT, started(main, main.findViewById(R.id.ivServicer)));
    }

    @Test
    public void mineEntriesOpenTheirPagesOnceCertified() {
        Activity main = MainTabsTest.launch(backend, "车主");
        main.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The employ entry must be visible to an owner even before certification.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_employ).getVisibility());
        // Not certified yet: an entry offers certification instead.
        main.findViewById(R.id.cl_car).performClick();
        // The plain click only opens the dialog; its tvSure goes through started so that the
        // certification screen is what gets launched.
        assertEquals(CertificateCarOwnerActivity.class.getName(), started(main, ShadowDialog.getLatestDialog().findViewById(R.id.tvSure)));
        // The session user is changed in place with no relaunch, so the entries must read the
        // session at the time they are clicked.
        AppSession.getUser().setAuthState(2);
        AppSession.getUser().setSalesmanStatus(1);
        // ids and targets are parallel arrays: entry i must start targets[i], so both arrays must
        // change together.
        int[] ids = {R.id.cl_userInfo, R.id.cl_car, R.id.cl_driver, R.id.cl_purse, R.id.cl_increase_business,
                R.id.cl_leave, R.id.cl_switch_identity, R.id.cl_invite, R.id.cl_carowner, R.id.clSaleCar,
                R.id.cl_employ, R.id.cl_job_want, R.id.cl_project, R.id.cl_service, R.id.cl_set,
                R.id.cl_complain, R.id.cl_video, R.id.cl_dishonest_user, R.id.cl_red_packet};
        Class<?>[] targets = {UserInfoCarownerActivity.class, CarListActivity.class, DriverListActivity.class,
                MyPurseActivity.class, SalesmanActivity.class, LeaveManagerActivity.class, SwitchIdentityActivity.class,
                MyInviteActivity.class, MyCarOwnerActivity.class, MySaleCarsNewActivity.class, MyEmploymentActivity.class,
                MyJobWantedActivity.class, MyProjectActivity.class, MyCustomerServiceActivity.class, SetActivity.class,
                MyComplainActivity.class, MyVideoActivity.class, BreakFaithUserActivity.class, RedPacketActivity.class};
        for (int i = 0; i < ids.length; i++) {
            View entry = main.findViewById(ids[i]);
            // A hidden entry passes; a shown entry with height 0 fails.
            assertTrue(targets[i].getName(), !entry.isShown() || entry.getHeight() > 0); // an entry on show has its label's height
            assertEquals(targets[i].getName(), started(main, entry));
        }
        // The customer service screen is built on its own, because from the mine tab the test only
        // checks that it is started.
        Activity service = Robolectric.buildActivity(MyCustomerServiceActivity.class).setup().get();
        assertEquals(CHAT, started(service, service.findViewById(R.id.tvOnlineService)));
    }
}
