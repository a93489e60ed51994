/*
 * Opens the owner profile, taps the avatar, and answers the picker with a new cache file. It then
 * waits until the server's user holds a head image ending in that file name. A second pick of a
 * different file must replace the first, which the test shows by waiting for the new name.
 */
package com.syririo.linahu.alidriver.module.certificate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.carowner.userinfo.UserInfoCarownerActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's profile: the avatar picked from the picker is uploaded and becomes the user's; a later pick replaces it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // Granted so that tapping the avatar reaches the picker request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        Activity screen = Robolectric.buildActivity(UserInfoCarownerActivity.class).setup().get();
        screen.findViewById(R.id.ivHeadImg).performClick();
        // The picker is opened for a result, and its intent is needed so that receiveResult can
        // answer it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File avatar = new File(screen.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // Only the file names are asserted; the two files just need some content each.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 9});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(avatar.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // The upload finishes later, so the test polls until any head image is set before checking
        // its name.
        await(() -> backend.server.user(TestBackend.MOBILE).getHeadImage() != null);
        assertTrue(backend.server.user(TestBackend.MOBILE).getHeadImage().endsWith("avatar.jpg"));

        screen.findViewById(R.id.ivHeadImg).performClick();                      // a second pick replaces it
        picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File second = new File(screen.getCacheDir(), "second.jpg");
        try (FileOutputStream out = new FileOutputStream(second)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 7});
        }
        // The same paths list is reused, with its single entry swapped for the second file.
        paths.set(0, second.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Waiting on the new suffix also proves that the first image was replaced, not kept.
        await(() -> backend.server.user(TestBackend.MOBILE).getHeadImage().endsWith("second.jpg"));
    }
}
