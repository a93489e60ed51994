/*
 * Robolectric test of the owner's project list through one project's life: the list starts empty,
 * a project is added on the add screen with an address returned from the map screen, then it is
 * edited and deleted through the row's popup menu. Screens the list starts are built from the
 * intents it recorded, so each step runs the real activity with the extras it was given. Results
 * are checked in the backend's sendProject records, which must hold one edited record and then
 * none.
 */
package com.syririo.linahu.alidriver.module.project;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.project.add.send.AddSendProjectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.inOneRowAbove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner adds a project from MyProjectActivity's empty list, then edits and deletes it there. */
@RunWith(RobolectricTestRunner.class)
public class ProjectEditTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /** Taps the first row's "more" and the popup menu's item (0 delete, 1 edit). */
    private static void menu(MyProjectActivity mine, int item) {
        // menu() measures and lays the list out at fixed bounds so its first child row exists
        // before its more button is tapped.
        RecyclerView list = mine.findViewById(R.id.rcv_project);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The popup's content view holds the menu items in order, so item is an index into its
        // children.
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(item).performClick();
    }

    /**
     * The qualifier gives the activity a fixed screen size for the position check below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editAndDeleteProject() {
        ActivityController<MyProjectActivity> mineScreen = Robolectric.buildActivity(MyProjectActivity.class).setup();
        MyProjectActivity mine = mineScreen.get();
        // Lets the first list load finish so the list is empty before the add button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View addButton = mine.findViewById(R.id.tvToSend);
        inOneRowAbove(mine.findViewById(R.id.multiple_status_view), addButton); // above 暂无数据, no project yet
        addButton.performClick();
        // Pausing here and resuming after the submit mirrors the add screen covering the list and
        // then returning to it.
        mineScreen.pause();                                                      // the add screen is in front
        AddSendProjectActivity add = Robolectric.buildActivity(AddSendProjectActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.etSender)).setText("城建公司");
        ((TextView) add.findViewById(R.id.etContent)).setText("桥梁吊装");
        ((TextView) add.findViewById(R.id.etMobile)).setText("13900002222");
        add.findViewById(R.id.llMap).performClick();
        ShadowActivity shadow = shadowOf(add);
        // Hands add a map screen result as if an address had been picked; the JSON holds province,
        // city, district, coordinates and title.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 99, new Intent().putExtra("addressInfo",
                "{\"prov\":\"浙江省\",\"city\":\"杭州市\",\"dist\":\"西湖区\",\"longitude\":120.1,\"latitude\":30.2,\"getTitle\":\"文三路\"}"));
        add.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mineScreen.resume();
        // Item 1 opens the editor, started by the list with the chosen project.
        menu(mine, 1);
        AddSendProjectActivity editor = Robolectric.buildActivity(AddSendProjectActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The editor comes filled with the saved content.
        assertEquals("桥梁吊装", ((TextView) editor.findViewById(R.id.etContent)).getText().toString());
        ((TextView) editor.findViewById(R.id.etContent)).setText("厂房吊装");
        editor.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        // Still one record, so saving in the editor changed the project rather than adding
        // another.
        assertEquals(1, backend.server.records.list("sendProject", 0).size());
        assertEquals("厂房吊装", backend.server.records.list("sendProject", 0).get(0).get("content").getAsString());

        // Item 0 deletes, after confirmation in a dialog.
        menu(mine, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.server.records.list("sendProject", 0).size());
    }
}
