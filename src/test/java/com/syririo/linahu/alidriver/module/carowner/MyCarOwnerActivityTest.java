/*
 * Seeds a "myOwner" record with an old insurance photo for the signed-in account, then opens
 * MyCarOwnerActivity and follows its insurance row into UploadSafePictureActivity. That screen is
 * handed a picker result naming a freshly written cache file. Once the main looper has run, the
 * record's insurancePhoto must point under "files/", which shows that the upload replaced the old
 * value.
 */
package com.syririo.linahu.alidriver.module.carowner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.driver.UploadSafePictureActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From My car owner, the driver replaces the insurance photo with a newly picked one. */
@RunWith(RobolectricTestRunner.class)
public class MyCarOwnerActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void uploadsTheInsurancePhoto() throws Exception {
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerId", 99);
        owner.addProperty("insurancePhoto", "old.jpg");
        owner = backend.server.records.add("myOwner", backend.server.accounts.get(TestBackend.MOBILE).id, owner);
        MyCarOwnerActivity myOwner = Robolectric.buildActivity(MyCarOwnerActivity.class).setup().get();
        // Lets the owner load posted to the main looper finish before the insurance row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        myOwner.findViewById(R.id.llToSafePicture).performClick();
        // The upload screen is built from the intent MyCarOwnerActivity actually started, so it
        // gets the same extras the app passes.
        UploadSafePictureActivity upload = Robolectric.buildActivity(UploadSafePictureActivity.class,
                shadowOf(myOwner).getNextStartedActivity()).setup().get();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insurance.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file only has to exist with some content to be uploaded.
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result is delivered straight to onActivityResult under Matisse's selection-path key,
        // in the shape the picker returns.
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        shadowOf(Looper.getMainLooper()).idle();
        // `owner` is the object records.add returned, so this reads the stored record as the
        // server changed it.
        assertTrue(owner.get("insurancePhoto").getAsString().contains("files/"));
    }
}
