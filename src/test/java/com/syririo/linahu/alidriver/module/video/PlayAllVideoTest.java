/*
 * Drives PlayAllVideoActivity as opened from HomeVideoActivity: openPlayer seeds two videos, taps
 * the first row's play action and replays the started Intent into the player. One test checks that
 * the pager shows the tapped video and that collecting it stores a record and updates the count
 * and cancel icon. Another checks that the comment dialog sends a comment and updates both its
 * header and the page's count. The last checks that with 41 videos the pager holds a 20-item first
 * page and asks for page 2 when scrolled past its end. row and idle are package-visible so
 * MyVideoTest can reuse them.
 */
package com.syririo.linahu.alidriver.module.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.home.HomeVideoActivity;
import com.syririo.linahu.alidriver.module.video.play.playall.PlayAllVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player opened from the video list: collect the video shown, comment on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAllVideoTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void playsTheTappedVideoAndCollectsIt() {
        RecyclerView pager = openPlayer().findViewById(R.id.rcv_video);
        assertEquals(2, pager.getAdapter().getItemCount());
        View page = row(pager, 0);
        assertEquals("吊装现场", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());

        page.findViewById(R.id.ivCollection).performClick();
        idle();
        assertEquals(1, backend.server.records.list("videoCollect", 0).size());
        // The page is looked up again after the collect call, so these reads see the view as bound
        // after the change.
        assertEquals("1", ((TextView) row(pager, 0).findViewById(R.id.tvCollectionNum)).getText().toString());
        assertEquals(View.VISIBLE, row(pager, 0).findViewById(R.id.ivCancelCollection).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void commentsOnTheVideo() {
        RecyclerView pager = openPlayer().findViewById(R.id.rcv_video);
        row(pager, 0).findViewById(R.id.ivComment).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View send = dialog.findViewById(R.id.llSend);
        assertTrue(send.isShown());                                    // no comment yet: 暂无数据, and 发送 stays
        ((EditText) dialog.findViewById(R.id.etComment)).setText("操作很稳");
        send.performClick();
        idle();

        // The comment's text must reach the server as a videoComment record before the counts are
        // checked.
        assertEquals("操作很稳", backend.server.records.list("videoComment", 0).get(0).get("content").getAsString());
        assertEquals("1条评论", ((TextView) dialog.findViewById(R.id.tvCollectionNum)).getText().toString());
        RecyclerView comments = dialog.findViewById(R.id.rcv_comment);
        assertEquals(1, comments.getAdapter().getItemCount());
        // The page behind the dialog must also show the new comment count, not only the dialog
        // header.
        assertEquals("1", ((TextView) row(pager, 0).findViewById(R.id.tvCommentNum)).getText().toString());
    }

    @Test
    public void swipingToTheLastVideoLoadsMore() {
        // These 39 videos plus the two openPlayer adds make 41, more than two pages of 20, so page
        // 2 comes back full.
        for (int i = 0; i < 39; i++) {
            video("视频" + i);
        }
        RecyclerView pager = openPlayer().findViewById(R.id.rcv_video);
        // Only the first page of 20 is loaded when the player opens.
        assertEquals(20, pager.getAdapter().getItemCount());
        row(pager, 0);
        // Scrolling 20 screens of 1920 pixels carries the pager past its last loaded item, which
        // is what asks for the next page.
        pager.scrollBy(0, 20 * 1920);
        idle();
        // The list arrives with the first page, so the first swipe past its end asks for page 2.
        assertEquals(2, backend.server.lastCall("index/allList").num("page", -1));
        // Two full pages of 20 are now listed; the 41st video would need a page 3.
        assertEquals(40, pager.getAdapter().getItemCount());
    }

    /** Opens the list, taps its first video and opens the player the tap starts. */
    private Activity openPlayer() {
        video("吊装现场");
        video("夜间作业");
        Activity home = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        idle();
        tap(row(home.findViewById(R.id.rcv_video), 0), "播放视频");
        idle();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayAllVideoActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayAllVideoActivity.class, play).setup().get();
        idle();
        return player;
    }

    private void video(String depict) {
        JsonObject video = new JsonObject();
        video.addProperty("depict", depict);
        video.addProperty("user_name", "李师傅");
        video.addProperty("url", "http://127.0.0.1/files/v.mp4");
        video.addProperty("cover", "http://127.0.0.1/files/v.jpg");
        backend.server.records.add("video", 99, video);
    }

    /**
     * Lays the list out at a fixed 1080x1920 on every call, so view holders exist before the
     * lookup, which would otherwise return null.
     */
    static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs every task queued on the main looper, such as responses posted back from the server
     * calls.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
