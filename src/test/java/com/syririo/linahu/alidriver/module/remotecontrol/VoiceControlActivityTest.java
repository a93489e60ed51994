/*
 * Runs the free-mode voice control path end to end, from the owner assigning the truck, through
 * the driver's command reaching a fake device socket, to a failed command playing a prompt. The
 * server is first seeded with an audited truck that has a device ID and with a hire record for the
 * test driver. The owner then assigns the truck through the car list, and the test logs in as the
 * driver. A created JWebSocketClientService is registered as the binder that bindService returns,
 * and it is started by hand with the intent the screen issued. RemoteEndpoints.device is the fake
 * device whose sockets and messages the test polls. SpeechRecognizer.speak injects recognized
 * words, and its result shows whether the recognizer took them.
 */
package com.syririo.linahu.alidriver.module.remotecontrol;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.driver.DistributeDriverActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.control.VoiceControlActivity;
import com.syririo.linahu.alidriver.socket.JWebSocketClientService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.Call;
import stubs.backend.RemoteEndpoints;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Free-mode voice control of the crane the owner assigned: the screen shows the vehicle and opens the
 * device socket; a spoken command is parsed, sent with the equipment id, and the device's reply
 * comes back over the socket and onto the screen; a failed command sounds the prompt, then
 * listening resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void spokenCommandReachesTheDeviceAndItsReplyTheScreen() {
        // The owner is a second account; the test driver is the user that TestBackend logs in by
        // default.
        long owner = backend.server.accounts.add("13800000009", "123456", "车主").id;
        JsonObject truck = new JsonObject();                                       // as entry, the audit and the device's install leave it
        truck.addProperty("licensePlate", "苏A12345");
        truck.addProperty("tonnageModel", 101);
        truck.addProperty("vehicleTypeId", 1);
        truck.addProperty("auditingState", 1);
        truck.addProperty("deviceID", "EQ7");
        // The deviceID "EQ7" is the equipment id that every later step checks.
        backend.server.records.add("vehicle", owner, truck);
        JsonObject hired = new JsonObject();                                       // as accepting the invitation leaves it
        hired.addProperty("driverId", backend.server.accounts.get(TestBackend.MOBILE).id);
        hired.addProperty("vehicleType", 1);
        // The hire record links the test driver to the owner, so the driver appears in the owner's
        // assign list.
        backend.server.records.add("ownerDriver", owner, hired);
        // the owner assigns the truck to the driver: car list row 分配, the driver checked, 确定
        backend.logIn("13800000009", "车主");
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class).setup().get();
        idle();
        // The car list is laid out so that the row's assign button exists.
        layOut(cars.findViewById(R.id.rcv_car));
        cars.findViewById(R.id.btnSelectDriver).performClick();
        DistributeDriverActivity distribute = Robolectric.buildActivity(DistributeDriverActivity.class,
                shadowOf(cars).getNextStartedActivity()).setup().get();
        idle();
        layOut(distribute.findViewById(R.id.rcv_driver));
        // Checks the only driver listed, then confirms.
        distribute.findViewById(R.id.llCheck).performClick();
        distribute.findViewById(R.id.tvSure).performClick();
        idle();
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        Application app = RuntimeEnvironment.getApplication();
        // The speech SDK needs its utility created before any recognizer is used.
        SpeechUtility.createUtility(app, "appid=test");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        // The service is only created here; its start comes later, with the screen's own intent.
        ServiceController<JWebSocketClientService> socket = Robolectric.buildService(JWebSocketClientService.class).create();
        // Any bindService for this component gets this instance's binder, so the screen and the
        // test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), socket.get().onBind(null));

        SelectControlTypeActivity select = Robolectric.buildActivity(SelectControlTypeActivity.class).setup().get();
        select.findViewById(R.id.btnFree).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceControlActivity.class.getName(), next.getComponent().getClassName());
        VoiceControlActivity screen = Robolectric.buildActivity(VoiceControlActivity.class, next).setup().get();
        idle();
        assertEquals("苏A12345", ((TextView) screen.findViewById(R.id.tvPlateNumber)).getText().toString());
        // Tonnage model 101 is shown as "25吨".
        assertEquals("25吨", ((TextView) screen.findViewById(R.id.tvTonnageModel)).getText().toString());

        // Opening the screen started the socket service with the vehicle's equipment id.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("EQ7", service.getStringExtra("equipment_id"));
        // Robolectric does not run a started service, so onStartCommand is called with the
        // screen's intent.
        socket.get().onStartCommand(service, 0, 1);
        RemoteEndpoints.Device device = RemoteEndpoints.device;
        // The socket connects on another thread, so waitFor polls until the fake device holds a
        // socket for EQ7.
        waitFor(() -> device.sockets.containsKey("EQ7"));
        // Advancing the main looper by 400 ms runs delayed posts queued so far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> device.received.contains("EQ7")); // the service's keep-alive

        // Tapping the microphone starts listening, so the speak call below is taken.
        screen.findViewById(R.id.ivVoice).performClick();
        idle();
        assertTrue(SpeechRecognizer.speak("起臂"));
        idle();
        // The voice endpoint got the spoken text together with the equipment id.
        Call call = backend.server.lastCall("vehicle/device/voice");
        assertEquals("起臂", call.str("command"));
        assertEquals("EQ7", call.str("equipment_id"));
        assertEquals("起臂", ((TextView) screen.findViewById(R.id.tvCurrentCommand)).getText().toString());
        assertEquals("已执行：起臂", ((TextView) screen.findViewById(R.id.tvCommands)).getText().toString());
        // The device's reply comes back over the socket and is logged by the service.
        waitFor(() -> ShadowLog.getLogsForTag("JWebSocketClientService").stream()
                .anyMatch(log -> log.msg.equals("收到的消息：已执行：起臂")));
        // Destroying the service drops the socket, so the next command fails.
        socket.destroy();

        // The device is gone: the command fails, the prompt sound (assets/command.mp3) plays, and
        // listening resumes once it ends. Robolectric has no codec: the player takes it as 340 ms.
        waitFor(() -> !device.sockets.containsKey("EQ7"));
        // Each player source reports a 340 ms duration with no delay, so the prompt ends within
        // the 400 ms idled below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(340, 0));
        assertTrue(SpeechRecognizer.speak("落臂"));
        idle();
        // While the prompt plays, the recognizer is not listening and refuses the words.
        assertFalse(SpeechRecognizer.speak("落臂"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms, which is more than 340, the prompt has ended and listening has resumed.
        assertTrue(SpeechRecognizer.speak("落臂"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), then asserts once more so that a timeout
     * fails the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
