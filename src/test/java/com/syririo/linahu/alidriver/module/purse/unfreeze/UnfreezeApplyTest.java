/*
 * Drives an unfreeze application from MyPurseActivity to UnfreezeActivity and back, with a frozen
 * wallet seeded on the server. submitWith answers the photo picker by calling the screen's
 * delegate directly, then taps submit. It then polls the server until an unfreeze record for this
 * account appears, and returns that record. Between polls it both sleeps and idles the looper, for
 * up to 100 rounds.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.damagedPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to unfreeze a frozen wallet from the wallet: a reason and a photo, uploaded, then the
 *  wallet shows the application waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class UnfreezeApplyTest {

    /**
     * Built with 车主; the wallet state is seeded on that user in each test.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void appliesWithAPhoto() throws Exception {
        backend.server.user(TestBackend.MOBILE).setWalletState(0);    // frozen by the platform
        ActivityController<MyPurseActivity> purse = Robolectric.buildActivity(MyPurseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = purse.get().findViewById(R.id.tvStatus);
        assertEquals(View.GONE, status.getVisibility());    // nothing applied for yet
        purse.get().findViewById(R.id.clUnFreeze).performClick();
        // The wallet is paused while the unfreeze screen is on top and resumed after it, and the
        // resume is what brings in the new status.
        purse.pause();
        Activity screen = Robolectric.buildActivity(UnfreezeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etMsg)).setText("误冻结");
        // A real 20 by 20 JPEG at quality 90 is written to the cache dir, so the picker result
        // names a file that decodes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        JsonObject apply = submitWith(screen, photo);
        assertEquals("误冻结", apply.get("reason").getAsString());
        // The stored picture is a URL from the upload, not the local path.
        assertTrue(apply.get("evidence_picture").getAsString().startsWith("http"));
        assertTrue(screen.isFinishing());
        purse.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the resume the status shows the application as waiting and is visible.
        assertEquals("待审核", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    /** A photo whose data the phone can't decode goes up as it is, and the application is made. */
    @Test
    public void appliesWithADamagedPhoto() throws Exception {
        backend.server.user(TestBackend.MOBILE).setWalletState(0);
        // Opened without the wallet, since only the stored record is checked.
        Activity screen = Robolectric.buildActivity(UnfreezeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etMsg)).setText("误冻结");
        // damagedPhoto comes from VehicleEntryTest; the application must still be stored with an
        // uploaded URL.
        assertTrue(submitWith(screen, damagedPhoto()).get("evidence_picture").getAsString().startsWith("http"));
    }

    /** Answers the gallery with the photo, taps 提交 and returns the application the server stored. */
    private JsonObject submitWith(Activity screen, File photo) throws InterruptedException {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The form is read from the field named delegate, so the photo can be given to it without
        // opening the gallery.
        UnfreezeView form = ReflectionHelpers.getField(screen, "delegate");
        // Request code 1 with Matisse's selection-path extra is how the picker's reply reaches the
        // form.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        screen.findViewById(R.id.btnSubmit).performClick();
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // Polls at most 100 times at 50 ms, about five seconds, idling after each sleep; it stops
        // as soon as the record exists.
        for (int i = 0; i < 100 && backend.server.records.mine("unfreeze", me) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Null if nothing was stored within the polling time.
        return backend.server.records.mine("unfreeze", me);
    }
}
