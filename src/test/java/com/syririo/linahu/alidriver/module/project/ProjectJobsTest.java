/*
 * Robolectric test that a project added on the add screen reaches the home project list. The
 * address is fed back as if the map screen had returned it, the project is submitted, and a
 * freshly built home screen must then list one project whose stored content matches what was
 * typed.
 */
package com.syririo.linahu.alidriver.module.project;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.project.add.send.AddSendProjectActivity;
import com.syririo.linahu.alidriver.module.project.fragment.send.home.SendProjectWithHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A published project, its address picked on the map screen, shows in the home project list. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void addedProjectShowsInTheHomeList() {
        AddSendProjectActivity add = Robolectric.buildActivity(AddSendProjectActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.etSender)).setText("城建公司");
        ((TextView) add.findViewById(R.id.etContent)).setText("桥梁吊装");
        ((TextView) add.findViewById(R.id.etMobile)).setText("13900002222");
        // Tapping the map row starts the map screen for a result; its recorded intent is used to
        // deliver the result back to add.
        add.findViewById(R.id.llMap).performClick();
        ShadowActivity shadow = shadowOf(add);
        Intent map = shadow.getNextStartedActivityForResult().intent;
        // The result carries an address as JSON with province, city, district, coordinates and
        // title.
        shadow.receiveResult(map, 99, new Intent().putExtra("addressInfo",
                "{\"prov\":\"浙江省\",\"city\":\"杭州市\",\"dist\":\"西湖区\",\"longitude\":120.1,\"latitude\":30.2,\"getTitle\":\"文三路\"}"));
        add.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add screen finishing shows the submit went through.
        assertTrue(add.isFinishing());

        SendProjectWithHomeActivity home = Robolectric.buildActivity(SendProjectWithHomeActivity.class).setup().get();
        // Lets the home list's load finish before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rcv_project);
        assertEquals(1, list.getAdapter().getItemCount());
        // Checks the stored record too, since the adapter count alone does not show what was
        // saved.
        assertEquals("桥梁吊装", backend.server.records.list("sendProject", 0).get(0).get("content").getAsString());
    }
}
