/*
 * Enters each crane kind (truck, crawler, tower, excavator) through its entry form, submits it to
 * the server of the TestBackend rule, then reopens the same form in edit mode from the stored
 * record to check the values come back. Tests also check where fields sit on screen and that no
 * loading dialog is left up. They check the per-kind counts on EnterActivity and the filters on
 * CarListActivity. The helpers at the bottom act as the person: pick confirms a picker, pickImage
 * answers the gallery, place answers the map screen, and waitFor keeps idling the main looper
 * while background requests finish. Several helpers are public or static for use by other test
 * classes.
 */
package com.syririo.linahu.alidriver.module.enter;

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
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.detail.qcd.CarDetailQCDActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.enter.lvdadiao.LvDaiDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.qichediao.QiCheDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.tadiao.TaDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.waji.WaJiEnterActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.widget.LoadingDialog;
import com.syririo.linahu.alidriver.module.enter.workweight.SelectWorkWeightActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubs.backend.Call;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.filter;
import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static com.syririo.linahu.alidriver.module.main.fragment.order.OwnerOrderListTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle entry through the entry screens: filled in, submitted to the stand-in, read back. */
@RunWith(RobolectricTestRunner.class)
public class VehicleEntryTest {

    /**
     * An owner-role backend. Unlike the certification tests, no inline() is applied here, and
     * requests are waited for with waitFor.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主");

    @Before
    public void grantGallery() {
        // Granted before every test, so tapping a grid's add tile goes straight to the gallery
        // intent that pickImage answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The qualifiers fix a 360×640 dp screen for this test's layout checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void truckCraneIsEnteredAndReadBack() throws Exception {
        Activity form = Robolectric.buildActivity(QiCheDiaoEnterActivity.class).setup().get();
        // Checked before any input, so the position comes from the form's initial layout.
        assertMapUnderAddress(form);
        ((EditText) form.findViewById(R.id.etPlateNo)).setText("苏A12345");
        form.findViewById(R.id.etWeight).performClick();
        pick();                                                       // the first tonnage, 25吨
        assertEquals("25吨", ((TextView) form.findViewById(R.id.etWeight)).getText().toString());

        form.findViewById(R.id.etWorkWeight).performClick();
        // The intent is kept so the weights screen's result can later be delivered back against
        // it.
        Intent toWeights = shadowOf(form).getNextStartedActivity();
        Activity weights = Robolectric.buildActivity(SelectWorkWeightActivity.class, toWeights).setup().get();
        RecyclerView list = weights.findViewById(R.id.rcv_weight);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());           // 8, 12, 16 and 25 吨
        // Lays out the list so its rows exist as children for the loop below.
        layOut(list);
        // Only the 12吨 row is ticked; the form's own 25吨 is expected to come already checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvWeight).equals("12吨")) {
                list.getChildAt(i).findViewById(R.id.cb_check).performClick();
            }
        }
        weights.findViewById(R.id.tvSure).performClick();
        // Delivers the weights screen's result intent to the form, as if that screen had returned;
        // 199 is passed through as the request code.
        shadowOf(form).receiveResult(toWeights, 199, shadowOf(weights).getResultIntent());

        // Each of the four photo grids gets one freshly written JPEG.
        for (int grid : new int[]{R.id.gv_coverImage, R.id.gv_swImage, R.id.gv_driverCerImage, R.id.gv_safeImage}) {
            pickImage(form, grid);
        }
        place(form, R.id.llMap);
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes itself only after a successful submit, so waiting for isFinishing also
        // waits for the request.
        waitFor(form::isFinishing);

        Call sent = backend.server.lastCall("vehicle/truckCraneEnter");
        assertEquals("2,4", sent.str("workTonnage"));          // its own 25吨 comes checked
        // One photo was picked into the matching grid, so one URL is expected.
        assertEquals(1, sent.str("carCranePhoto").split(",").length);
        // Reopens the form for the record just stored, using the same extra its detail screen
        // would pass.
        Activity again = Robolectric.buildActivity(QiCheDiaoEnterActivity.class, edit(QiCheDiaoEnterActivity.class)).setup().get();
        // The edit screen loads asynchronously; a non-empty plate means the record has been bound.
        waitFor(() -> ((TextView) again.findViewById(R.id.etPlateNo)).length() > 0);
        assertEquals("苏A12345", text(again, R.id.etPlateNo));
        assertEquals("25吨", text(again, R.id.etWeight));
        assertEquals("12吨,25吨", text(again, R.id.etWorkWeight));
        assertEquals("新街口广场", text(again, R.id.tvAddress));
        assertEquals(2, ((GridView) again.findViewById(R.id.gv_safeImage)).getAdapter().getCount()); // one photo and the add tile

        // The kinds screen counts the owner's vehicles per kind: one truck crane now, no
        // excavators.
        Activity kinds = Robolectric.buildActivity(EnterActivity.class).setup().get();
        waitFor(() -> text(kinds, R.id.tvQCDCount).equals("1"));
        assertEquals("0", text(kinds, R.id.tvWjCount));

        Activity cars = Robolectric.buildActivity(CarListActivity.class).setup().get();   // my cars, idle and without a driver
        waitFor(() -> ((RecyclerView) cars.findViewById(R.id.rcv_car)).getAdapter().getItemCount() == 1);
        // The new car is idle, so the 空闲中 filter is expected to keep it while 作业中 is expected to
        // drop it.
        filter(cars, R.id.llWorkStatus, R.id.rcv_work_status, "作业中", 0);
        RecyclerView idle = filter(cars, R.id.llWorkStatus, R.id.rcv_work_status, "空闲中", 1);
        assertEquals("空闲中", text(idle.getChildAt(0), R.id.tvWorkStatus));
        // 查看详情 on a truck crane must start CarDetailQCDActivity, checked against the next started
        // intent.
        tap(idle.getChildAt(0), "查看详情");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CarDetailQCDActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
        filter(cars, R.id.llDriverStatus, R.id.rcv_driver_status, "已分配", 0);
        filter(cars, R.id.llDriverStatus, R.id.rcv_driver_status, "未分配", 1);
    }

    @Test
    public void crawlerCraneIsEnteredAndReadBack() throws Exception {
        Activity form = Robolectric.buildActivity(LvDaiDiaoEnterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etEngineNo)).setText("LD-9");
        form.findViewById(R.id.etWeight).performClick();
        pick();
        // The crawler form has six photo grids, each given one picture.
        for (int grid : new int[]{R.id.gv_coverImage, R.id.gv_swImage, R.id.gv_certificateImage, R.id.gv_safeImage,
                R.id.gv_checkImage, R.id.gv_specialImage}) {
            pickImage(form, grid);
        }
        place(form, R.id.llMap);
        form.findViewById(R.id.btnSubmit).performClick();
        // As above, the form finishes only after the submit succeeds.
        waitFor(form::isFinishing);

        Activity again = Robolectric.buildActivity(LvDaiDiaoEnterActivity.class, edit(LvDaiDiaoEnterActivity.class)).setup().get();
        waitFor(() -> text(again, R.id.etEngineNo).equals("LD-9"));
        assertEquals("25吨", text(again, R.id.etWeight));
        assertEquals("新街口广场", text(again, R.id.tvAddress));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void towerCraneIsEnteredAndReadBack() throws Exception {
        // The controller is kept so the kinds screen can be paused while the form runs and resumed
        // afterwards to reload its counts.
        ActivityController<EnterActivity> kinds = Robolectric.buildActivity(EnterActivity.class).setup();
        kinds.get().findViewById(R.id.cl_td).performClick();                 // 入驻 → 塔吊
        kinds.pause();
        Activity form = Robolectric.buildActivity(TaDiaoEnterActivity.class, shadowOf(kinds.get()).getNextStartedActivity()).setup().get();
        assertMapUnderAddress(form);
        View certificate = form.findViewById(R.id.etCertificateNo);          // a field in view, the photos in the scroll area
        // The scroll container is the field's grandparent. The field must have a height, and its
        // bottom must lie within the scroll area's visible bounds.
        View scroll = (View) certificate.getParent().getParent();
        assertTrue(certificate.getHeight() > 0 && top(certificate) + certificate.getHeight() <= top(scroll) + scroll.getHeight());
        for (int grid : new int[]{R.id.gv_coverImage, R.id.gv_certificate_img, R.id.gv_sw}) {
            // The three photo grids must share the certificate field's parent, so they scroll with
            // it.
            assertEquals(certificate.getParent(), form.findViewById(grid).getParent());
        }
        ((EditText) form.findViewById(R.id.etCertificateNo)).setText("TD-2020-7");
        form.findViewById(R.id.etCarTypeNo).performClick();
        pick();
        // Picking a model fills in its figures asynchronously; an arm length of 50 shows they have
        // arrived.
        waitFor(() -> text(form, R.id.tvArmLength).equals("50"));      // the model's figures
        for (int grid : new int[]{R.id.gv_coverImage, R.id.gv_certificate_img, R.id.gv_sw}) {
            pickImage(form, grid);
        }
        place(form, R.id.llMap);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);

        Activity again = Robolectric.buildActivity(TaDiaoEnterActivity.class, edit(TaDiaoEnterActivity.class)).setup().get();
        waitFor(() -> text(again, R.id.etCertificateNo).equals("TD-2020-7"));
        assertEquals("25吨", text(again, R.id.etCarTypeNo));
        // Resuming lets the kinds screen refresh; its tower-crane count must then read 1.
        kinds.resume();
        waitFor(() -> text(kinds.get(), R.id.tvTDCount).equals("1"));
    }

    /** A cover photo whose data the phone can't decode goes up as it is, before the other photos. */
    @Test
    public void towerCraneWithADamagedCoverPhotoIsEntered() throws Exception {
        Activity form = Robolectric.buildActivity(TaDiaoEnterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etCertificateNo)).setText("TD-2020-8");
        form.findViewById(R.id.etCarTypeNo).performClick();
        pick();
        // The damaged cover is picked first and the two good photos after it, so the upload meets
        // it before the others.
        pickImage(form, R.id.gv_coverImage, damagedPhoto());
        pickImage(form, R.id.gv_sw);
        pickImage(form, R.id.gv_certificate_img);
        place(form, R.id.llMap);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);
        java.util.List<JsonObject> mine = backend.server.records.list("vehicle", backend.server.accounts.get(TestBackend.MOBILE).id);
        // The stored record's logo must be an uploaded URL even though the cover could not be
        // decoded.
        assertTrue(mine.get(0).get("logo").getAsString().startsWith("http"));
    }

    @Test
    public void excavatorIsEnteredAndReadBack() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();   // the 入驻 tab's 挖机
        main.get().findViewById(R.id.tvEnter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.cl_wj).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is torn down before the form is built, and ShadowDialog.reset clears the
        // recorded dialogs. After that, getShownDialogs and getLatestDialog refer only to the
        // form's dialogs.
        main.pause().stop().destroy();
        ShadowDialog.reset();                                               // the form's dialogs from here on
        Activity form = Robolectric.buildActivity(WaJiEnterActivity.class, opened).setup().get();
        assertMapUnderAddress(form);
        ((EditText) form.findViewById(R.id.etEngineNo)).setText("WJ-36");
        form.findViewById(R.id.etCarTypeNo).performClick();
        pick();
        // After the first pick, no LoadingDialog among the shown dialogs may still be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());   // the tonnages' loading dialog is gone
        }
        form.findViewById(R.id.etBNK).performClick();
        pick();
        for (int grid : new int[]{R.id.gv_coverImage, R.id.gv_certificate_img, R.id.gv_sw}) {
            pickImage(form, grid);
        }
        place(form, R.id.llMap);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);

        // The latest dialog is remembered before reopening. If the edit screen showed any dialog
        // while loading, the check below would see a different one.
        Dialog last = ShadowDialog.getLatestDialog();
        Activity again = Robolectric.buildActivity(WaJiEnterActivity.class, edit(WaJiEnterActivity.class)).setup().get();
        waitFor(() -> text(again, R.id.etEngineNo).equals("WJ-36"));
        assertEquals("20吨", text(again, R.id.etCarTypeNo));
        assertEquals(last, ShadowDialog.getLatestDialog());                 // no loading dialog over the filled form
    }

    @Test
    public void truckCraneWithoutPlateIsRefused() {
        Activity form = Robolectric.buildActivity(QiCheDiaoEnterActivity.class).setup().get();
        // Submitting an empty form must stop at the first missing field with a toast, before any
        // request is sent.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastCall("vehicle/truckCraneEnter"));
    }

    // ---- the person's part: pickers, the gallery, waiting ----

    /** Waits for a picker to show and confirms its first item. */
    static void pick() throws InterruptedException {
        // Polls until the latest dialog has a view reading 确定, then taps it, which accepts the
        // wheel's preselected entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Taps the grid's add tile and answers the gallery with one new JPEG. */
    public static void pickImage(Activity form, int gridId) throws Exception {
        // A new temp file per call, so each grid gets its own path.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×30 bitmap compressed as a JPEG at quality 90 gives a small file that
            // decodes fine.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickImage(form, gridId, photo);
    }

    /** A photo of 300 KB that starts as a JPEG but whose data is damaged, so the phone can't decode it. */
    public static File damagedPhoto() throws Exception {
        File photo = File.createTempFile("damaged", ".jpg");
        // The fixed seed 7 makes the 300 KB of random bytes the same on every run. The header
        // bytes are then written over the start, so only the beginning looks like an image.
        byte[] data = new byte[300 * 1024];
        new Random(7).nextBytes(data);
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xD8;
        data[2] = (byte) 0xFF;
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data);
        }
        return photo;
    }

    /** Taps the grid's add tile and answers the gallery with this photo. */
    static void pickImage(Activity form, int gridId, File photo) {
        GridView grid = form.findViewById(gridId);
        // The grid must be laid out for getChildAt to return the add tile.
        layOut(grid);
        // The add tile is the last item. An empty grid has a count of 1, so it is clicked at
        // position 0; after one photo the count is 2, as the truck-crane test asserts.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        Intent toGallery = shadowOf(form).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Answers the gallery intent with RESULT_OK and the chosen path under Matisse's
        // selection-path extra.
        shadowOf(form).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    /** The edit screen of the vehicle the owner entered last, as its detail screen opens it. */
    private Intent edit(Class<? extends Activity> screen) {
        // The last record in the owner's vehicle list is taken. Its id goes as a string under
        // java.lang.Integer inside the IntentHelpKey JSON.
        java.util.List<JsonObject> mine = backend.server.records.list("vehicle", backend.server.accounts.get(TestBackend.MOBILE).id);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("IntentHelpKey",
                "{\"java.lang.Integer\":\"" + mine.get(mine.size() - 1).get("id").getAsString() + "\"}");
    }

    /** The 地图 row stands right under the address it fills in. */
    static void assertMapUnderAddress(Activity form) {
        // Runs pending layout work so getBottom and getTop hold real positions.
        shadowOf(Looper.getMainLooper()).idle();
        View address = form.findViewById(R.id.tvAddress);
        View map = form.findViewById(R.id.llMap);
        assertEquals(address.getParent(), map.getParent());
        // Same parent, and the address's bottom equals the map row's top, so the two are adjacent
        // with no view or gap between them.
        assertEquals(address.getBottom(), map.getTop());
    }

    /** Taps the map row and answers as the map screen does for the picked place. */
    static void place(Activity form, int mapRow) {
        // Keys as the map screen puts them in its addressInfo result. getTitle is what the forms
        // later show as the address, 新街口广场.
        JsonObject place = new JsonObject();
        place.addProperty("prov", "江苏省");
        place.addProperty("city", "南京市");
        place.addProperty("dist", "玄武区");
        place.addProperty("getTitle", "新街口广场");
        place.addProperty("latitude", 32.04);
        place.addProperty("longitude", 118.78);
        form.findViewById(mapRow).performClick();
        // Delivers the result against the intent the map row just started, with 99 passed as the
        // request code.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 99,
                new Intent().putExtra("addressInfo", place.toString()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Measures at exactly 1080 px wide and at most 1920 px high, then lays the view out at its
     * measured height. This gives it and its children real bounds and child views.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none matches. A subtree that contains a match is searched a second time to return
     * the match.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests run on real io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds with "timed out". Each round runs the main looper's pending
        // tasks, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
