/*
 * Builds the report screen straight from an intent, types a reason, submits it, and then reads the
 * stored report from the test backend.
 */
package com.syririo.linahu.alidriver.module.video;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.video.report.ReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reporting a video from the player's report button: the message reaches the server, the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportVideoTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void reportsAVideo() {
        // The extra is a JSON map from a type name to a value, and the 7 it holds must come back
        // as the report's videoId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("IntentHelpKey", "{\"java.lang.Integer\":\"7\"}");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etMessage)).setText("内容不实");
        screen.findViewById(R.id.tvText).performClick();
        // Lets the queued work from the submit finish on the main looper before the records are
        // read.
        PlayAllVideoTest.idle();

        // The first record under videoReport is the one this submit created.
        JsonObject report = backend.server.records.list("videoReport", 0).get(0);
        assertEquals(7, report.get("videoId").getAsInt());
        assertEquals("内容不实", report.get("content").getAsString());
        assertTrue(screen.isFinishing());
    }
}
