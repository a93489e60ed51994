/*
 * Drives the seller's add-car form end to end. It opens the seller's own list, follows its add
 * button into the form, fills each field by typing or through picker dialogs, and attaches a
 * generated JPEG through the photo grid and a blank clip through the video button. It then submits
 * and checks both the record the backend stored and how the market list renders it. Screens opened
 * through open are kept in screens so tearDown can pause each one. The DeviceCodec shadow turns
 * VideoController.convertVideo into a plain file copy, and listing its package under
 * instrumentedPackages is what lets Robolectric apply that shadow.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.salecarnew.add.AddSaleCarNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.SaleCarNewActivity;
import com.vincent.videocompressor.VideoController;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a used machine from my cars for sale: every field through the form's pickers, photos
 * and a video, then the listing in the market and in my list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishSaleCarTest.DeviceCodec.class, instrumentedPackages = "com.vincent.videocompressor")
public class PublishSaleCarTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * TestBackend and the records it seeds.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Holds only screens built through open; anything built elsewhere is not paused in tearDown.
     */
    private final java.util.List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Granted before any screen starts, so permission checks in the photo and video flows see
        // storage and camera as already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Pauses the screens in the order they were opened, the list screen before the form.
        for (ActivityController<?> screen : screens) {
            screen.pause();
        }
    }

    @Test
    public void publishesAUsedMachineWithPhotosAndVideo() throws Exception {
        // Seeds one brand so the brand picker has exactly this name at row 0, which the brand pick
        // below asserts.
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_name", "徐工");
        backend.server.records.add("saleCarBrand", 0, brand);
        // The list opens first and the form is built from the intent the list starts, so the form
        // is launched the way the list launches it, and the list stays alive for the row-count
        // check after submit.
        Activity mine = open(MySaleCarsNewActivity.class, null);
        mine.findViewById(R.id.tvAddSaleCar).performClick();
        Activity form = open(AddSaleCarNewActivity.class, shadowOf(mine).getNextStartedActivity());

        form.findViewById(R.id.rb_old).performClick();
        ((EditText) form.findViewById(R.id.etPrice)).setText("68");
        // Row 2 of the down-payment wheel reads 30%, and the stored down_payment is later asserted
        // as 30.
        assertEquals("30%", pick(form, R.id.etDownPayment, 2));
        // The first type row ends up stored as vehicle_type 1, asserted below.
        assertEquals("汽车吊", pick(form, R.id.etVehicleType, 0));
        assertEquals("徐工", pick(form, R.id.etCarBrand, 0));
        // Tonnage only opens once a type is chosen (see tonnageWaitsForTheVehicleType); row 1 is
        // stored as 50吨.
        pick(form, R.id.etVehicleTonnage, 1);
        ((EditText) form.findViewById(R.id.etEquipmentModel)).setText("QY50K");
        // Row -1 confirms both date pickers at whatever value they open on, without touching a
        // wheel.
        pick(form, R.id.etFactoryTime, -1);
        pick(form, R.id.etCardTime, -1);
        // Only the first wheel is set, so row 0 and row 1 choose different provinces; the stored
        // values are checked as 江苏省南京市 and 浙江省 below.
        pick(form, R.id.etVehicleRegisterAddress, 0);
        pick(form, R.id.etParkAddress, 1);
        ((EditText) form.findViewById(R.id.etUseDuration)).setText("3200");
        ((EditText) form.findViewById(R.id.etContactPhone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.etMessage)).setText("车况良好");
        // Clicking item 0 of the still-empty grid starts a picker for result; its intent is then
        // answered directly with one path under the Matisse selection extra, as if one photo were
        // chosen.
        GridView photos = form.findViewById(R.id.gv_sw);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, photo()));
        form.findViewById(R.id.ivVideo).performClick();
        // The video picker is started asynchronously after the click, so the test polls until a
        // for-result start is recorded before answering it.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ArrayList<LocalMedia> clip = new ArrayList<>();
        // 4096 zero bytes are enough to stand as the clip, because DeviceCodec only copies the
        // file and never decodes it.
        clip.add(new LocalMedia(file("clip.mp4", new byte[4096]).getPath()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, clip));
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishing is the signal the test waits for before reading the stored record.
        waitFor(form::isFinishing);

        JsonObject car = backend.server.records.list("saleCarNew", 0).get(0);
        assertEquals("徐工", car.get("brand_name").getAsString());
        assertEquals("50吨", car.get("tonnage_model").getAsString());
        assertEquals(1, car.get("vehicle_type").getAsInt());
        assertEquals(30, car.get("down_payment").getAsInt());
        assertEquals("江苏省南京市", car.get("native_province").getAsString() + car.get("native_city").getAsString());
        assertEquals("浙江省", car.get("park_province").getAsString());
        assertEquals(1, car.getAsJsonArray("photo").size());
        assertTrue(car.get("video").getAsString().contains("files/"));
        // The seller's list updates asynchronously after the form closes, so this waits for its
        // one row instead of idling once.
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.rcv_sale_car)).getAdapter().getItemCount() == 1);
        Activity market = open(SaleCarNewActivity.class, null);
        RecyclerView listed = market.findViewById(R.id.rcv_sale_car);
        assertEquals(1, listed.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        listed.measure(0, 0);
        listed.layout(0, 0, 1000, 2000);
        // Worked number: price 68 with 30% down gives 68 × 0.30 = 20.4, shown as 首付20.4万.
        assertEquals("首付20.4万", ((TextView) listed.getChildAt(0).findViewById(R.id.tvDownPayment)).getText().toString());
    }

    @Test
    public void tonnageWaitsForTheVehicleType() throws Exception {
        // The form is built without an intent, so no type has been chosen when tonnage is tapped.
        Activity form = open(AddSaleCarNewActivity.class, null);
        form.findViewById(R.id.etVehicleTonnage).performClick();
        assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
        // A null latest dialog means no picker was shown at all in this test, not merely that it
        // was closed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        // buildActivity accepts a null intent; setup runs create, start and resume, and the looper
        // idle afterwards runs whatever those callbacks posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the field and confirms its picker once it shows, on the row'th entry of its first wheel (-1: as it opens); gives the entry's shown text. */
    private static String pick(Activity form, int field, int row) throws InterruptedException {
        // Remembered so the wait below is not satisfied by an earlier picker that is still the
        // latest dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(field).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Polls until a new, showing dialog offers a 确定 view; found is filled only on that pass,
        // and the poll stops as soon as it is non-empty.
        waitFor(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker != before && picker != null && picker.isShowing()) {
                picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        ArrayList<View> wheels = new ArrayList<>();
        String shown = null;
        if (row >= 0) {
            // Collects the dialog's NumberPickers depth-first in child order, so wheels.get(0) is
            // the first wheel in the layout.
            wheels((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
            ((NumberPicker) wheels.get(0)).setValue(row);
            shown = ((NumberPicker) wheels.get(0)).getDisplayedValues()[row];
        }
        // Tapping 确定 commits the wheel as set, or as it opened when row is -1.
        found.get(0).performClick();
        return shown;
    }

    /**
     * Descends into every ViewGroup except NumberPicker itself, whose internal children are not
     * wheels.
     */
    private static void wheels(ViewGroup group, ArrayList<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                out.add(child);
            } else if (child instanceof ViewGroup) {
                wheels((ViewGroup) child, out);
            }
        }
    }

    private static ArrayList<String> photo() throws Exception {
        // Creates the file empty in the cache dir, then overwrites it with a real 40x30 JPEG, so
        // code that decodes the image gets valid data.
        File jpeg = file("car.jpg", new byte[0]);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(jpeg.getPath());
        return paths;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Files.write with no options creates the file or truncates an existing one, so repeated
        // calls with the same name replace the old contents.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The phone's hardware video codec, which the test runtime lacks: the re-encoded copy is the clip itself. */
    @Implements(VideoController.class)
    public static class DeviceCodec {
        @Implementation
        protected boolean convertVideo(String source, String destination, int quality,
                                       @ClassName("com.vincent.videocompressor.VideoController$CompressProgressListener") Object listener) throws Exception {
            Files.copy(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
    }
}
