/*
 * Runs the start-up path from the welcome screen into MainActivity with the server offering
 * version 9.9.9, and checks the update dialog that appears. One test grants storage, taps update,
 * and waits for the download to reach the external download folder and the dialog to return. The
 * other test refuses the permission request and expects a toast with no dialog left showing.
 * StartEndpoints.offerUpdate runs before any screen is built, so the offer is in place when
 * MainActivity starts.
 */
package com.syririo.linahu.alidriver.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.splashad.WelcomeActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubs.backend.StartEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version from the server shows the update dialog; updating downloads the APK through OkGo. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public TestBackend backend = new TestBackend(null).inline();

    @Test
    public void newerVersionShowsDialogAndDownloads() throws Exception {
        byte[] apk = "not really an apk".getBytes("UTF-8");
        StartEndpoints.offerUpdate(backend.server, "9.9.9", "1", apk);
        // Granting this before the tap sends it straight to the download rather than to a
        // permission request, which is the path the second test takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        AppSession.setFirstFlag("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor lets one second of looper time pass so that the welcome screen's delayed step
        // has run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(((TextView) update.findViewById(R.id.tv_name)).getText().toString().contains("9.9.9"));
        update.findViewById(R.id.iv_updata).performClick();
        // The dialog closes as soon as update is tapped, before the download has finished.
        assertFalse(update.isShowing());
        // The stand-in APK's signature cannot match, so the forced update dialog comes back.
        for (int i = 0; i < 100 && !update.isShowing(); i++) {
            // Real sleeps are needed because the download finishes outside the looper's control;
            // the loop allows up to 100 × 50 ms = 5 seconds and idles after each sleep so
            // main-thread callbacks run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(update.isShowing());
        // The file is expected at download/1-update.apk under external storage and must hold
        // exactly the bytes the server sent.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "download"), "1-update.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void refusingStorageClosesTheDownloadProgress() {
        StartEndpoints.offerUpdate(backend.server, "9.9.9", "0", new byte[0]);
        backend.logIn(TestBackend.MOBILE, "驾驶员");
        AppSession.setFirstFlag("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no permission granted, tapping update must lead to a runtime permission request
        // instead of a download.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_updata).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(main).getNextStartedActivity();                     // the system asks for storage
        // Other started intents may come first, so this skips ahead to the permission request; if
        // none is found, ask becomes null and the loop fails.
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(ask.getAction())) {
            ask = shadowOf(main).getNextStartedActivity();
        }
        // The result intent carries the permission names and results arrays under the extras of
        // the system's permission request, and PERMISSION_DENIED makes it a refusal.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()         // and the person refuses
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("读写权限被禁用无法下载更新包", ShadowToast.getTextOfLatestToast());
        // Every dialog shown so far, the progress dialog included, must be closed after the
        // refusal.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }
}
