/*
 * Drives the video flow end to end on the Robolectric main looper. Two videos are stored on the
 * test backend, and the home list opens the player on the first. A synthetic upward drag then
 * moves the pager. The page it settles on must own the global Jzvd player and accept a comment.
 * The backend records are both the input and the place where the new comment count is checked.
 */
package com.syririo.linahu.alidriver.module.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.home.HomeVideoActivity;
import com.syririo.linahu.alidriver.module.video.play.playall.PlayAllVideoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jzvd.Jzvd;

import static com.syririo.linahu.alidriver.module.video.PlayAllVideoTest.idle;
import static com.syririo.linahu.alidriver.module.video.PlayAllVideoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player settling on the next video after an upward swipe: that video plays, and
 * a comment on it is counted on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayNextVideoTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @After
    public void tearDown() {
        // Jzvd keeps the current player in static state, so releasing it here keeps one test's
        // player from still being CURRENT_JZVD in the next.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void swipeSettlesOnTheNextVideo() {
        // Order matters: the first stored video is the one opened, and the second is the one the
        // swipe must reach.
        video("吊装现场");
        video("夜间作业");
        Activity home = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        idle();
        row(home.findViewById(R.id.rcv_video), 0).findViewById(R.id.clVideo).performClick();
        // Built from the intent the home row's click started, so whatever the click put in it
        // reaches the player.
        Activity player = Robolectric.buildActivity(PlayAllVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView pager = player.findViewById(R.id.rcv_video);
        // Only the call's effect matters here; the row it returns is unused.
        row(pager, 0);

        // All events share one down time t. Each move is 10 ms later and 100 px higher, from
        // y=1500 to y=1000 on the up event 60 ms after the down: a 500 px drag upward.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 540, 1500 - i * 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 540, 1000, 0));
        // Advancing the clock two seconds lets the fling and any snapping run to the end; the idle
        // scroll state checked next depends on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(RecyclerView.SCROLL_STATE_IDLE, pager.getScrollState());
        assertEquals("夜间作业", ((TextView) pager.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // The settled page's player must be the one Jzvd treats as current, and it must have
        // started preparing its url.
        assertSame(pager.getChildAt(0).findViewById(R.id.jz_video), Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state);

        pager.getChildAt(0).findViewById(R.id.ivComment).performClick();
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.etComment)).setText("这台稳");
        comments.findViewById(R.id.llSend).performClick();
        idle();
        // Row 1 is read after the send because the comment belongs to the second video. Its count
        // must read "1", and the stored record at index 1 must show comm_num 1 as well.
        assertEquals("1", ((TextView) row(pager, 1).findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals(1, backend.server.records.list("video", 99).get(1).get("comm_num").getAsInt());
    }

    private void video(String depict) {
        JsonObject video = new JsonObject();
        video.addProperty("depict", depict);
        video.addProperty("user_name", "李师傅");
        // The url carries depict.hashCode(), which gives each video its own file name.
        video.addProperty("url", "http://127.0.0.1/files/" + depict.hashCode() + ".mp4");
        video.addProperty("cover", "http://127.0.0.1/files/v.jpg");
        backend.server.records.add("video", 99, video);
    }
}
