/*
 * Follows the home screen's scan button through the scanner activity and back. The test grants
 * camera and storage, clicks scan, builds the scanner from the intent it started for a result,
 * feeds it a JSON code and returns the scanner's result to the main screen. That result must start
 * the transfer screen with the code's user name, mobile and money filled in.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.hmsscankit.RemoteView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.huaweiscan.DefinedActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferToOtherAccountActivity;
import com.syririo.linahu.alidriver.module.splashad.WelcomeActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's scan button: a type 0 (payment) code opens the transfer screen to that user. */
@RunWith(RobolectricTestRunner.class)
public class ScanFromHomeTest {

    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void paymentCodeOpensTheTransferScreen() {
        backend.server.addUser(TestBackend.MOBILE, "123456", "车主").setAuthState(2);
        backend.logIn(TestBackend.MOBILE, "车主");
        AppSession.setFirstFlag("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // Both permissions are granted before the click so that the scan button starts the scanner
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        main.findViewById(R.id.ivScan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is started for a result, so its intent is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        ShadowActivity.IntentForResult toScanner = shadowOf(main).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(DefinedActivity.class, toScanner.intent).setup().get();
        // readCode passes the JSON to the scanner as its scanned content, and assertTrue requires
        // it to report success; type 0 is the payment code that leads to the transfer screen.
        assertTrue(RemoteView.readCode("{\"type\":0,\"userId\":7,\"money\":20.5,\"headImage\":\"\",\"mobile\":\"13900000007\",\"userName\":\"李四\"}"));
        // Robolectric does not return the result by itself, so receiveResult passes the scanner's
        // result code and intent to the main screen.
        shadowOf(main).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The transfer intent is read from the application's shadow rather than from main's.
        Intent toTransfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferToOtherAccountActivity.class.getName(), toTransfer.getComponent().getClassName());
        Activity transfer = Robolectric.buildActivity(TransferToOtherAccountActivity.class, toTransfer).setup().get();
        assertEquals("李四", text(transfer, R.id.etRealName));
        assertEquals("13900000007", text(transfer, R.id.etAccount));
        // The money value 20.5 in the code must appear as the text 20.5 in the amount field.
        assertEquals("20.5", text(transfer, R.id.etAmount));
    }
}
