/*
 * Opens the image preview the way ModifyUserInfoActivity's ID-card grid does, and checks that a
 * delete there updates both the preview and the grid. seedAuthData supplies the form's images, and
 * the click on item 1 yields the Intent that is replayed into ShowImageActivity. That screen's
 * counter reads position over total. After the confirm dialog, the counter drops to 1/1 and the
 * grid's first item is the front image, while the grid's count stays 2.
 */
package com.syririo.linahu.alidriver.module.show;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.ProfileJobsTest;
import com.syririo.linahu.alidriver.module.certificate.driver.modify.ModifyUserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image preview with delete, as a certification grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @Rule
    public TestBackend backend = new TestBackend("驾驶员").inline();

    @Test
    public void deletedImageLeavesTheGrid() throws Exception {
        ProfileJobsTest.seedAuthData(backend.server);
        Activity form = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        GridView grid = form.findViewById(R.id.gv_idCardImage);
        // The grid fills after a load that does not finish during setup, so the test waits until
        // it holds two items before clicking.
        await(() -> grid.getAdapter().getCount() == 2);
        // Item 1 is the second image, which is why the preview opens at 2/2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent preview = shadowOf(form).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ShowImageActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.tvCount)).getText().toString());

        screen.findViewById(R.id.ivDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSure).performClick();
        assertEquals("1/1", ((TextView) screen.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("http://img/front.jpg", grid.getAdapter().getItem(0));
        assertEquals(2, grid.getAdapter().getCount());
    }
}
