package com.syririo.linahu.alidriver.module.employ.employ.add;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.employ.home.JobCentreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner publishes a job post; it shows in the talent market's job list. */
@RunWith(RobolectricTestRunner.class)
public class AddEmployActivityTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void publishedPostShowsInTheMarket() throws Exception {
        AddEmployActivity add = Robolectric.buildActivity(AddEmployActivity.class).setup().get();
        add.findViewById(R.id.etAddressArea).performClick();    // the area picker, first place as it opens
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        assertEquals("江苏省南京市玄武区", ((TextView) add.findViewById(R.id.etAddressArea)).getText().toString());
        ((TextView) add.findViewById(R.id.etRealName)).setText("张三");
        ((TextView) add.findViewById(R.id.etPosition)).setText("吊车司机");
        ((TextView) add.findViewById(R.id.etEmployCount)).setText("2");
        ((TextView) add.findViewById(R.id.etWorkYear)).setText("3年");
        ((TextView) add.findViewById(R.id.etMobile)).setText("13900001111");
        ((TextView) add.findViewById(R.id.etRemark)).setText("持证上岗");
        add.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        JobCentreActivity market = Robolectric.buildActivity(JobCentreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = market.findViewById(R.id.rcv_employ);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("吊车司机", backend.server.records.list("recruit", 0).get(0).get("job").getAsString());
        assertEquals("江苏省", backend.server.records.list("recruit", 0).get(0).get("province").getAsString());
    }
}
