/*
 * Checks MyVideoActivity's published and collected tabs against TestBackend records, borrowing
 * PlayAllVideoTest's row and idle helpers. The first test seeds two videos owned by the logged-in
 * account and one collect mark on another owner's video, then checks both tab counts and that a
 * row's play action opens PlayAllVideoActivity. It then uses edit mode, a ticked row, delete and
 * confirm to remove one video on the server, in the count and in the list. The second test stops
 * the server so nothing loads, and expects the choose-first toast when delete is pressed with no
 * selection.
 */
package com.syririo.linahu.alidriver.module.video;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.play.playall.PlayAllVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My videos: the published and collected counts, deleting a published video, and the chosen tab
 * reading apart from the other.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void countsAndDeletesMyVideos() {
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        video(me);
        video(me);
        JsonObject mark = new JsonObject();
        // The collected video is owned by 99, not by the account, so it counts as collected but
        // not as published: 2 published, 1 collected.
        mark.addProperty("video", video(99).get("id").getAsLong());
        backend.server.records.add("videoCollect", me, mark);
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        PlayAllVideoTest.idle();
        TextView published = screen.findViewById(R.id.tvPublish);
        assertEquals("我的发布 2", published.getText().toString());
        assertEquals("我的收藏 1", ((TextView) screen.findViewById(R.id.tvCollection)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.rcv_video);
        tap(PlayAllVideoTest.row(list, 0), "播放视频");
        PlayAllVideoTest.idle();
        assertEquals(PlayAllVideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // tvText puts the list into edit mode, after which the row's llCheck ticks it for
        // deletion.
        screen.findViewById(R.id.tvText).performClick();
        PlayAllVideoTest.row(list, 0).findViewById(R.id.llCheck).performClick();
        screen.findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSure).performClick();
        PlayAllVideoTest.idle();

        // One of the two published videos remains on the server, and both the tab label and the
        // adapter drop to 1.
        assertEquals(1, backend.server.records.list("video", me).size());
        assertEquals("我的发布 1", published.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        TextView collected = screen.findViewById(R.id.tvCollection);
        collected.performClick();
        PlayAllVideoTest.idle();
        // Once the collected tab is chosen, its text colour must differ from the published tab's.
        assertNotEquals(published.getCurrentTextColor(), collected.getCurrentTextColor());
    }

    /** With the backend out of reach, 编辑 then 删除 asks for a choice. */
    @Test
    public void deleteWithNothingLoadedAsksForAChoice() {
        // Stopping the server before the screen is built means the list never loads and no row can
        // be ticked.
        backend.server.stop();
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        PlayAllVideoTest.idle();
        screen.findViewById(R.id.tvText).performClick();
        screen.findViewById(R.id.tvDelete).performClick();
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
    }

    private JsonObject video(long owner) {
        JsonObject video = new JsonObject();
        video.addProperty("depict", "吊装现场");
        video.addProperty("url", "http://127.0.0.1/files/v.mp4");
        video.addProperty("cover", "http://127.0.0.1/files/v.jpg");
        return backend.server.records.add("video", owner, video);
    }
}
