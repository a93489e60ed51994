/*
 * Drives the job-wanted flow from start to end under Robolectric against the test backend. The
 * test opens the driver's own list and submits a filled add screen. It then checks that the post
 * appears both in the market fragment and in the driver's list, edits the post and deletes it
 * through the row's popup menu. fill writes the address fields by reflection and types the form;
 * menu lays out the list so its first row exists and taps a popup item. idle drains the main
 * looper after each step so that replies already queued reach the views before any assertion reads
 * them.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.module.employ.home.JobCentreActivity;
import com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted.JobWantedFragment;
import com.syririo.linahu.alidriver.module.employ.jobwanted.add.AddJobWantedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A driver publishes a job-wanted post (seen in the market), edits it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class JobWantedTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh backend from this
     * rule; the assertions below read its server records directly, such as the jobWanted table.
     */
    @Rule
    public TestBackend backend = new TestBackend().inline();

    private static void idle() {
        // Runs the tasks already queued on the main looper; without it the callbacks that fill
        // lists or finish screens would not yet have run when the next line checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(AddJobWantedActivity add, String job) throws Exception {
        // The province, city and area are set on the object held in BaseActivity's private
        // delegate field, so reflection sets them without opening the address picker.
        Field delegate = BaseActivity.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        Object view = delegate.get(add);
        for (String[] f : new String[][]{{"province", "浙江省"}, {"city", "杭州市"}, {"area", "西湖区"}}) {
            // getDeclaredField looks only at the delegate's own runtime class, so these names must
            // be declared there and not on a superclass, or NoSuchFieldException is thrown.
            Field field = view.getClass().getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(view, f[1]); // what the address picker hands back
        }
        ((TextView) add.findViewById(R.id.etRealName)).setText("李四");
        ((TextView) add.findViewById(R.id.etPosition)).setText(job);
        ((TextView) add.findViewById(R.id.etWorkYear)).setText("5年以上");
        ((TextView) add.findViewById(R.id.etMobile)).setText("13900002222");
        ((TextView) add.findViewById(R.id.etSkillDesc)).setText("熟练操作");
    }

    /** Taps a row's "more" and the popup menu's item (0 delete, 1 edit). */
    private static void menu(MyJobWantedActivity mine, int item) {
        RecyclerView list = mine.findViewById(R.id.rcv_jobwanted);
        // Measuring and laying out in a fixed 1000 by 2000 box makes the RecyclerView attach its
        // rows; before that, getChildAt(0) can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only the first row is used, so the post to act on must be at the top of the list.
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(item).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void publishEditDeleteAndSeenInMarket() throws Exception {
        // setup runs the activity from create through resume, so the list's first load is queued
        // and the idle below lets it finish.
        ActivityController<MyJobWantedActivity> mineScreen = Robolectric.buildActivity(MyJobWantedActivity.class).setup();
        MyJobWantedActivity mine = mineScreen.get();
        idle();
        View addButton = mine.findViewById(R.id.tvAdd);
        inOneRowAbove(mine.findViewById(R.id.multiple_status_view), addButton); // above 暂无数据, no post yet
        addButton.performClick();
        mineScreen.pause();                                                      // the add screen is in front
        // getNextStartedActivity returns the intent the add button fired, so the add screen is
        // built exactly as it was launched.
        AddJobWantedActivity add = Robolectric.buildActivity(AddJobWantedActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        fill(add, "吊车司机");
        add.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(add.isFinishing());
        // The add screen has finished, which shows the submit went through; resume brings the
        // driver's list back to the front, as happens when the add screen closes.
        mineScreen.resume();

        // JobCentreActivity pages only its job-post fragment (initFragments); its job-wanted
        // fragment is added to the same screen here.
        JobCentreActivity market = Robolectric.buildActivity(JobCentreActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the idle and
        // findViewById calls that follow.
        market.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JobWantedFragment()).commitNow();
        idle();
        RecyclerView marketList = market.findViewById(R.id.rcv_jobwanted);
        // One item means the market lists the post just submitted, the only one the backend holds.
        assertEquals(1, marketList.getAdapter().getItemCount());

        // The driver's list showed no post before the add, so a count of 1 here shows it loaded
        // again after the add screen closed.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rcv_jobwanted)).getAdapter().getItemCount());

        // Item 1 is edit; it starts the add screen again, and the editor built from that intent
        // must show the saved position before the test changes it.
        menu(mine, 1);
        Intent edit = shadowOf(mine).getNextStartedActivity();
        AddJobWantedActivity editor = Robolectric.buildActivity(AddJobWantedActivity.class, edit).setup().get();
        idle();
        assertEquals("吊车司机", ((TextView) editor.findViewById(R.id.etPosition)).getText().toString());
        ((TextView) editor.findViewById(R.id.etPosition)).setText("塔吊司机");
        editor.findViewById(R.id.btnSubmit).performClick();
        idle();
        // Still one record after the editor is submitted shows that an edit updates the post in
        // place rather than adding a second one.
        assertEquals(1, backend.server.records.list("jobWanted", 0).size());
        assertEquals("塔吊司机", backend.server.records.list("jobWanted", 0).get(0).get("expectJob").getAsString());

        // Item 0 is delete; the removal only happens on its confirmation dialog's tvSure, and it
        // must empty both the server table and the driver's list.
        menu(mine, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals(0, backend.server.records.list("jobWanted", 0).size());
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rcv_jobwanted)).getAdapter().getItemCount());
    }
}
