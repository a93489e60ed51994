/*
 * Drives the complaint flow end to end against the test backend. It seeds a second account and a
 * myOwner record linking that account to the logged-in driver, then opens the owner screen and
 * follows its complain button into the complaint form. It hands the form a picked photo and a
 * message and submits. Submission finishes off the main thread, so the test polls the backend's
 * complaint records before checking the complaint list twice: once as the driver, and once, after
 * switching accounts, as the owner through the screen's second fragment.
 */
package com.syririo.linahu.alidriver.module.complain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.complain.add.ComplainActivity;
import com.syririo.linahu.alidriver.module.complain.list.MyComplainActivity;
import com.syririo.linahu.alidriver.module.carowner.MyCarOwnerActivity;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From My car owner, a driver files a complaint with a photo against the owner; it is listed as
 *  sent and, for the owner, received. */
@RunWith(RobolectricTestRunner.class)
public class ComplainJobsTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void filedComplaintIsListedSentAndReceived() throws Exception {
        backend.server.addUser("13800000002", "123456", "车主");
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerId", backend.server.accounts.get("13800000002").id);
        owner.addProperty("userName", "李老板");
        // The myOwner record is stored under the logged-in driver's account id, so the owner
        // screen opened next finds it and shows the seeded display name.
        backend.server.records.add("myOwner", backend.server.accounts.get(TestBackend.MOBILE).id, owner);
        MyCarOwnerActivity myOwner = Robolectric.buildActivity(MyCarOwnerActivity.class).setup().get();
        // Drains the main looper so the screen's load has bound its views before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李老板", ((TextView) myOwner.findViewById(R.id.tvRealName)).getText().toString());
        myOwner.findViewById(R.id.btnComplain).performClick();
        // The form is built from the intent the owner screen just started, so it receives whatever
        // extras the complain button attached.
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class,
                shadowOf(myOwner).getNextStartedActivity()).setup().get();
        // A real 20 by 20 JPEG is written into the app's cache directory, giving the form a file
        // that exists on disk and holds valid image data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the result the image picker returns: request code 1, RESULT_OK and the selected
        // paths under the picker's own extra key.
        complain.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        ((TextView) complain.findViewById(R.id.etMsg)).setText("拖欠工资");
        complain.findViewById(R.id.btnSubmit).performClick();
        // Polls for at most 100 rounds of 50 ms, about five seconds, and idles the main looper
        // each round so posted callbacks can run; it stops as soon as one complaint record exists.
        for (int i = 0; i < 100 && backend.server.records.list("complaint", 0).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, backend.server.records.list("complaint", 0).size());

        MyComplainActivity mine = Robolectric.buildActivity(MyComplainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rcv_complain)).getAdapter().getItemCount());

        // Switching to the second account makes a freshly built list screen load that account's
        // complaints.
        backend.logIn("13800000002", "车主");
        mine = Robolectric.buildActivity(MyComplainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the attached fragments is the one whose list must now hold the single
        // complaint this account received.
        View received = mine.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(1, ((RecyclerView) received.findViewById(R.id.rcv_complain)).getAdapter().getItemCount());
    }
}
