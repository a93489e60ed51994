/*
 * Walks the publish path from the user's video list to the server. An empty list shows the add
 * button, and the publish screen is built from the intent that button starts. The picker's result
 * is fed back by hand, and submitting must upload one file and store a video record. The list's
 * controller is kept so the list can be paused while the publish screen is in front and resumed
 * after it finishes.
 */
package com.syririo.linahu.alidriver.module.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.add.PublicVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a video from 我的视频's empty list: the clip picked, uploaded (small enough to skip
 * compression) and released with its description.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicVideoActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs with a fixed 360 by 640 dp screen configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void picksUploadsAndReleasesAVideo() throws Exception {
        File clip = folder.newFile("clip.mp4");
        // 2048 zero bytes: a real file on disk under an .mp4 name, kept tiny.
        Files.write(clip.toPath(), new byte[2048]);
        // Granted up front so the pick is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<MyVideoActivity> mine = Robolectric.buildActivity(MyVideoActivity.class).setup();
        idle();
        View addButton = mine.get().findViewById(R.id.tvAdd);
        assertTrue(addButton.isShown());                                          // under 暂无数据, no video yet
        addButton.performClick();
        mine.pause();                                                             // the publish screen is in front
        PublicVideoActivity screen = Robolectric.buildActivity(PublicVideoActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.ivVideo).performClick();
        idle();
        // The picker is only started here. Its answer is supplied next, with the clip under
        // PictureConfig.EXTRA_RESULT_SELECTION as the picker library returns it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(clip.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ((EditText) screen.findViewById(R.id.etMsg)).setText("今天的吊装");
        screen.findViewById(R.id.btnSubmit).performClick();
        idle();

        // Exactly one file must reach the upload endpoint.
        assertEquals(1, backend.server.lastCall("file/uploadVideo").files.size());
        JsonObject video = backend.server.records.list("video", 0).get(0);
        assertEquals("今天的吊装", video.get("depict").getAsString());
        // Only the "files/" part of the stored url is checked, not the whole url.
        assertTrue(video.get("url").getAsString().contains("files/"));
        assertTrue(screen.isFinishing());
        // The list comes back to the front after the publish screen finishes; nothing is asserted
        // after it.
        mine.resume();
    }

    /**
     * Runs the tasks already queued on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
