/*
 * Walks an owner through publishing a recruitment post, then checks the talent market. The 我的招聘
 * screen starts empty, and its add button opens the form. The area picker, skill picker and
 * identity radio must all be set before submit succeeds. choose() drives the skill wheel dialog
 * both in the form and in the market's filter. The test reads the stored recruit record for job
 * and province, and counts the market list before and after filtering by another skill.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.employ.employ.MyEmploymentActivity;
import com.syririo.linahu.alidriver.module.employ.home.JobCentreActivity;
import com.syririo.linahu.alidriver.module.purse.salary.OwnerSalaryTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner publishes a job post for a picked skill from the empty 我的招聘 list; it shows in the talent market's job list and its skill filter. */
@RunWith(RobolectricTestRunner.class)
public class AddEmployActivityTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void publishedPostShowsInTheMarket() throws Exception {
        ActivityController<MyEmploymentActivity> mine = Robolectric.buildActivity(MyEmploymentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View addButton = mine.get().findViewById(R.id.tvAddEmploy);
        inOneRowAbove(mine.get().findViewById(R.id.multiple_status_view), addButton); // above 暂无数据, no post yet
        addButton.performClick();
        // Paused so the list stays behind the form until it is resumed after the submit.
        mine.pause();                                                            // the add screen is in front
        AddEmployActivity add = Robolectric.buildActivity(AddEmployActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.etAddressArea).performClick();    // the area picker, first place as it opens
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The first 确定 in the picker confirms its opening selection; the area field then reads the
        // picker's first province, city and district.
        sure.get(0).performClick();
        assertEquals("江苏省南京市玄武区", ((TextView) add.findViewById(R.id.etAddressArea)).getText().toString());
        ((TextView) add.findViewById(R.id.etRealName)).setText("张三");
        add.findViewById(R.id.etPosition).performClick();
        // Row 0 of the skill wheel is 汽车吊驾驶员.
        assertEquals("汽车吊驾驶员", choose(0));
        ((TextView) add.findViewById(R.id.etEmployCount)).setText("2");
        ((TextView) add.findViewById(R.id.etWorkYear)).setText("3年");
        ((TextView) add.findViewById(R.id.etMobile)).setText("13900001111");
        ((TextView) add.findViewById(R.id.etRemark)).setText("持证上岗");
        add.findViewById(R.id.btnSubmit).performClick();                        // 个人 or 公司 not chosen yet
        // Submitting without 个人 or 公司 chosen is refused with this toast and leaves the form open.
        assertEquals("请选择身份类型", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rb_personal).performClick();
        add.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the identity chosen, the submit finishes the form.
        assertTrue(add.isFinishing());
        mine.resume();

        JobCentreActivity market = Robolectric.buildActivity(JobCentreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = market.findViewById(R.id.rcv_employ);
        // The market lists the one post just published.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("汽车吊驾驶员", backend.server.records.list("recruit", 0).get(0).get("job").getAsString());
        market.findViewById(R.id.tvExpectJob).performClick();  // the market's skill filter
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("履带吊驾驶员", choose(2));
        // Filtering by the row 2 skill empties the list, since the post was for row 0's skill.
        assertEquals(0, list.getAdapter().getItemCount());
        // The picked area is stored split, with the province in its own field.
        assertEquals("江苏省", backend.server.records.list("recruit", 0).get(0).get("province").getAsString());
    }

    /** Picks the row of the skill picker that shows; gives the row's shown text. */
    private static String choose(int row) {
        // findWheel returns the NumberPicker inside the latest dialog's window.
        NumberPicker wheel = OwnerSalaryTest.findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        wheel.setValue(row);
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text is taken from displayedValues at index row, which matches the value set only
        // when the wheel's minimum is 0.
        return wheel.getDisplayedValues()[row];
    }
}
