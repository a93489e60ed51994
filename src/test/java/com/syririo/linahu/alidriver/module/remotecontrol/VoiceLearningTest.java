/*
 * Checks the voice-learning list and detail screens against commands seeded on the server. Two
 * commands of one vehicle type are stored, and the first has one learned phrasing. The list shows
 * that count; opening the first row shows the detail screen, where a phrasing is spoken, saved and
 * then deleted while the learned count follows. The list controller is paused while the detail is
 * open and resumed afterwards, and its learning-status filter then shows the totals. The list
 * controller is kept so that the list can be resumed after the detail screen.
 */
package com.syririo.linahu.alidriver.module.remotecontrol;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail.VoiceLearningDetailActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list.VoiceLearningListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice learning: the commands of the vehicle types with their learned counts; a command's
 * phrasings, a new one taught by speaking and saved, a learned one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLearningTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void listTeachAndDelete() {
        // The commands are stored under owner 0.
        command(11, "起臂");
        command(12, "落臂");
        JsonObject vague = new JsonObject();
        vague.addProperty("commandId", 11);
        vague.addProperty("commandVague", "臂起来");
        // One phrasing for command 11, so that command shows one learned entry.
        backend.server.records.add("commandVague", 1, vague);
        Application app = RuntimeEnvironment.getApplication();
        // The speech SDK must be set up before the detail screen's recognizer runs.
        SpeechUtility.createUtility(app, "appid=test");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        ActivityController<VoiceLearningListActivity> screen = Robolectric.buildActivity(VoiceLearningListActivity.class).setup();
        VoiceLearningListActivity list = screen.get();
        idle();
        RecyclerView rows = list.findViewById(R.id.rcv_voice);
        // One row for each seeded command.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("已录入1条", ((TextView) first.findViewById(R.id.tvLearningNum)).getText().toString());
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VoiceLearningDetailActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the list stands in for it going behind the detail screen.
        screen.pause();

        VoiceLearningDetailActivity detail = Robolectric.buildActivity(VoiceLearningDetailActivity.class, next).setup().get();
        idle();
        TextView learned = detail.findViewById(R.id.tvLearnedNum);
        assertEquals("已学习指令1条", learned.getText().toString());
        detail.findViewById(R.id.ivVoice).performClick();
        idle();
        // The spoken text is filled into the detail screen as the new phrasing; saving posts it to
        // voice/learning/add.
        SpeechRecognizer.speak("把臂抬起");
        idle();
        detail.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("已学习指令2条", learned.getText().toString());
        // The saved phrasing is sent as the first element of a JSON array.
        assertEquals("把臂抬起", backend.server.lastCall("voice/learning/add").array().get(0).getAsJsonObject().get("commandVague").getAsString());

        // Deletes the first learned phrasing; the confirmation dialog's tvSure completes it.
        row(detail.findViewById(R.id.rcvLeaned), 0).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals("已学习指令1条", learned.getText().toString());
        // This counts commandVague records listed for owner 0 after the deletion.
        assertEquals(1, backend.server.records.list("commandVague", 0).size());

        screen.resume();                                                   // back on the list, its 学习状态 filter
        list.findViewById(R.id.llLearningStatus).performClick();
        idle();
        RecyclerView statuses = list.findViewById(R.id.rcv_learning_status);
        assertEquals("全部(2)", ((TextView) row(statuses, 0).findViewById(R.id.tvTitle)).getText().toString());
        // Two commands in all, of which one still has a learned phrasing.
        assertEquals("已录(1)", ((TextView) row(statuses, 1).findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * Stores one command of vehicle type 1 under owner 0, so that both commands share one type.
     */
    private void command(int id, String text) {
        JsonObject command = new JsonObject();
        command.addProperty("commandId", id);
        command.addProperty("command", text);
        command.addProperty("vehicleTypeId", 1);
        command.addProperty("vehicleType", "汽车吊");
        backend.server.records.add("voiceCommand", 0, command);
    }

    /**
     * Measuring and laying out at 1080×1920 makes the RecyclerView bind its rows;
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
