/*
 * Exercises car-owner certification through the same two screens the app uses: the owner profile,
 * then the certification screen its button opens. The static helpers answer the photo picker and
 * the map screen by replaying the intents the screen started with prepared results. await polls
 * the main looper because recognition and upload finish later. UserInfoTest and
 * ContactActivityTest reuse await. One test checks that the backend's recognition of an ID photo
 * fills the form. One renders the empty photo grid on a small screen. One submits and then reopens
 * both screens to find them under review.
 */
package com.syririo.linahu.alidriver.module.certificate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.userinfo.UserInfoCarownerActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car-owner certification, opened from the owner's profile as the app opens it: the ID photos come back from the picker (as the
 * Matisse stand-in delivers them) and are recognised, the address from the map screen's result,
 * then the submit uploads the photos and certifies; reopened, the form shows under review.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateCarOwnerActivityTest {

    /**
     * The ID number that setIdCard ties to front.jpg; recognition must copy it into etIdCardNo.
     */
    static final String ID_NO = "11010519491231002X";

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // Granted before each test so the screens' permission checks pass and the picker can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Idles the main looper until the condition holds (uploads compress on a background thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of idling plus a 10 ms sleep, at most about two seconds of
        // sleep; the final assert turns a timeout into a failure instead of a silent return.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the grid's add tile and answers the picker it opens with these new photo files. */
    static void pick(Activity screen, int gridId, String... names) throws Exception {
        GridView grid = screen.findViewById(gridId);
        // The add tile is the grid's last item: with no photos the count is 1, so add is 0.
        int add = grid.getAdapter().getCount() - 1;
        // getView with a null convert view builds a fresh tile view to pass as the clicked view.
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the started-for-result request so that receiveResult can match it to its request
        // code.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
            }
            paths.add(file.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    /** Taps the address row and answers the map screen as it answers (code 99, "addressInfo"). */
    static void pickAddress(Activity screen, int rowId) {
        screen.findViewById(rowId).performClick();
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The address JSON in the shape the map screen returns; its getTitle value is what the
        // submit later sends as "address".
        String address = "{\"prov\":\"北京市\",\"city\":\"北京市\",\"dist\":\"朝阳区\",\"getTitle\":\"望京SOHO\","
                + "\"latitude\":39.99,\"longitude\":116.48}";
        shadowOf(screen).receiveResult(map, 99, new Intent().putExtra("addressInfo", address));
    }

    /** The owner's profile screen, and the certification screen its button opens. */
    static Activity[] openCertification() {
        Activity profile = Robolectric.buildActivity(UserInfoCarownerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btnCertificate).performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        // Both screens are returned so a caller can read the profile's status label as well as the
        // form; the form is built from the intent the profile started.
        return new Activity[]{profile, Robolectric.buildActivity(CertificateCarOwnerActivity.class, opened).setup().get()};
    }

    @Test
    public void idCardPhotoIsRecognised() throws Exception {
        // Makes recognition of front.jpg answer with this name and ID_NO.
        backend.server.outside.setIdCard("front.jpg", "张三", ID_NO);
        Activity screen = openCertification()[1];
        pick(screen, R.id.gv_idCardImage, "front.jpg");
        TextView name = screen.findViewById(R.id.etRealName);
        // Recognition arrives after the upload, so the name is awaited; the ID number is then
        // checked directly.
        await(() -> name.getText().toString().equals("张三"));
        assertEquals(ID_NO, ((TextView) screen.findViewById(R.id.etIdCardNo)).getText().toString());
    }

    /** On a 360x640 screen the person scrolls down to the ID photos: the empty grid draws its add tile, and a tap on it opens the gallery. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyIdCardGridShowsItsAddTile() {
        Activity screen = openCertification()[1];
        GridView grid = screen.findViewById(R.id.gv_idCardImage);
        ((View) grid.getParent().getParent()).scrollTo(0, grid.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        // With native graphics the whole decor view is drawn into a bitmap, so real pixel colours
        // can be compared.
        Bitmap pixels = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(pixels));
        View tile = grid.getChildAt(0).findViewById(R.id.ivImg);
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        // The tile's bottom edge must lie inside the window, which means the scroll really brought
        // it into view.
        assertTrue(at[1] + tile.getHeight() <= window.getHeight());
        // A pixel 8 px to the right of the tile at its top row is compared with the tile's centre;
        // a difference shows the tile drew something other than the surrounding background.
        assertNotEquals(pixels.getPixel(at[0] + tile.getWidth() + 8, at[1]),
                pixels.getPixel(at[0] + tile.getWidth() / 2, at[1] + tile.getHeight() / 2));
        // Position 0 is the add tile because the grid has no photos yet.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MatisseActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void submittedCertificationShowsUnderReview() throws Exception {
        backend.server.outside.setIdCard("front.jpg", "张三", ID_NO);
        Activity screen = openCertification()[1];
        // Two photos are picked, and the submit must send both.
        pick(screen, R.id.gv_idCardImage, "front.jpg", "back.jpg");
        // The submit is only tapped after the ID upload call has reached the server.
        await(() -> backend.server.lastCall("file/uploadIdCardImage") != null);
        pickAddress(screen, R.id.llToMap);
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.server.lastCall("ownerauth") != null);
        // idcardPhoto is sent as a comma-joined list, so two picked photos split into 2 entries.
        assertEquals(2, backend.server.lastCall("ownerauth").need("idcardPhoto").split(",").length);
        assertEquals("望京SOHO", backend.server.lastCall("ownerauth").need("address"));
        // The submit moves the user's auth state to 1, which the reopened profile shows as "审核中".
        assertEquals(1, backend.server.user(TestBackend.MOBILE).getAuthState());

        Activity[] reopened = openCertification();
        assertEquals("审核中", ((TextView) reopened[0].findViewById(R.id.tvCertificate)).getText().toString());
        Activity review = reopened[1];
        // The reopened form loads after setup, so the test waits for the submit button to hide
        // before reading the name.
        await(() -> review.findViewById(R.id.btnSubmit).getVisibility() == View.GONE);
        assertEquals("张三", ((TextView) review.findViewById(R.id.etRealName)).getText().toString());
    }
}
