/*
 * Seeds two video records under owner 99 and opens HomeVideoActivity. It checks that both rows
 * appear, with the first row showing the first seeded description. It also checks that the first
 * row's collect icon sends video/collectVideo with opt 1, stores one videoCollect record and swaps
 * the icon to ic_collecton. row measures and lays out the list at a fixed 1080x1920 so view
 * holders exist before they are read, and idle drains the main looper after each load or click.
 */
package com.syririo.linahu.alidriver.module.video;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.home.HomeVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video list: browse the published videos, collect one and see it marked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void browsesAndCollectsAVideo() {
        video("吊装现场");
        video("夜间作业");
        RecyclerView list = Robolectric.buildActivity(HomeVideoActivity.class).setup().get().findViewById(R.id.rcv_video);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("吊装现场", ((TextView) row(list, 0).findViewById(R.id.tvDesc)).getText().toString());

        row(list, 0).findViewById(R.id.ivCollect).performClick();
        idle();
        assertEquals(1, backend.server.lastCall("video/collectVideo").num("opt", -1));
        assertEquals(1, backend.server.records.list("videoCollect", 0).size());
        // The row is fetched again after idle instead of reusing the earlier view, so the check
        // reads the row as it stands after the collect call.
        ImageView collect = row(list, 0).findViewById(R.id.ivCollect);
        // getCreatedFromResId tells which drawable resource the icon was loaded from, so the
        // collected state is proved without comparing pixels.
        assertEquals(R.drawable.ic_collecton, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    private void video(String depict) {
        JsonObject video = new JsonObject();
        video.addProperty("depict", depict);
        video.addProperty("user_name", "李师傅");
        video.addProperty("create_time", "2026-12-01 10:00:00");
        video.addProperty("url", "http://127.0.0.1/files/v.mp4");
        video.addProperty("cover", "http://127.0.0.1/files/v.jpg");
        backend.server.records.add("video", 99, video);
    }

    private static View row(RecyclerView rows, int position) {
        // Exact 1080x1920 specs give the RecyclerView a size to lay out in; without a layout pass
        // no view holders are bound and findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
