/*
 * Feeds built camera frames to ScanActivity's ZXingView and checks where each decoded QR payload
 * leads. show encodes the text as a QR matrix sized to the camera preview, writes it into an NV21
 * buffer and hands it to onPreviewFrame. scan builds the scanner, shows the code, waits for the
 * scanner to finish and returns the Intent it started. A type 0 payload must open TransferActivity
 * filled from the JSON, and a type 1 payload must open OpenCarActivity for the seeded vehicle.
 * Other text must raise a warning dialog that keeps the scanner open until its confirm button is
 * clicked.
 */
package com.syririo.linahu.alidriver.module.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.opencar.OpenCarActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older scanner: a camera frame with a type 0 code opens the transfer, a type 1 code the vehicle. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Rule
    public TestBackend backend = new TestBackend("车主");

    /** Shows the scanner's camera a frame holding this code; gives the screen the scanner opened. */
    private Intent scan(String code) throws Exception {
        Activity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        show(scanner, code);
        // Polling until the scanner finishes gives decoding time to complete before the started
        // Intent is read; reading it earlier could find nothing.
        waitFor(scanner::isFinishing);
        return shadowOf(scanner).getNextStartedActivity();
    }

    /** Holds a frame with this code before the scanner's camera. */
    private static void show(Activity scanner, String code) throws Exception {
        Camera camera = Camera.open();
        // The preview size of the camera returned here sets both the QR matrix and the frame
        // dimensions handed to the view.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // The matrix is encoded at exactly the preview width and height, so each matrix cell maps
        // to one luminance byte in the loop below.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height, hints);
        // NV21 holds width*height luminance bytes followed by width*height/2 chroma bytes; a
        // 640x480 preview, for example, needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];    // NV21: luminance, then chroma
        // 128 is neutral chroma, so the chroma half adds no colour; the luminance half is
        // overwritten next.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luminance 0 and light ones 255, giving the binarizer full
                // contrast.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onPreviewFrame(frame, camera);
    }

    @Test
    public void paymentCodeOpensTheTransfer() throws Exception {
        // money 20.5 must come back in the amount field formatted with two decimals, as 20.50.
        Intent next = scan("{\"type\":0,\"userId\":7,\"money\":20.5,\"headImage\":\"\",\"mobile\":\"13900000007\",\"userName\":\"李四\"}");
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        assertEquals("李四", text(transfer, R.id.tvRealName));
        assertEquals("20.50", text(transfer, R.id.etAmount));
    }

    /** Text that is no JSON, and JSON without a type: 无效的二维码 stays up until 知道了 closes the scanner. */
    @Test
    public void otherCodesAreRefusedUntilConfirmed() throws Exception {
        // One code is not JSON at all and the other is JSON without a type, so both a parse
        // failure and a missing type must reach the same dialog.
        for (String code : new String[]{"hello", "{\"vehicleId\":5}"}) {
            Activity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
            show(scanner, code);
            // The dialog appears after decoding rather than at once, so the test polls until one
            // exists and is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog warn = ShadowDialog.getLatestDialog();
            assertEquals("无效的二维码", text(warn.getWindow().getDecorView(), R.id.tvInfo));
            // The scanner must stay open while the dialog is up; only the confirm click finishes
            // it.
            assertFalse(scanner.isFinishing());
            warn.findViewById(R.id.btnSure).performClick();
            assertTrue(scanner.isFinishing());
        }
    }

    @Test
    public void vehicleCodeOpensTheCar() throws Exception {
        JsonObject truck = new JsonObject();
        truck.addProperty("vehicleTypeId", 1);
        truck.addProperty("deviceID", "DEV1");
        // The vehicle is stored under the logged-in account, and its generated id goes into the
        // payload so OpenCarActivity can load it and show its deviceID.
        long id = backend.server.records.add("vehicle", backend.server.accounts.get(TestBackend.MOBILE).id, truck).get("id").getAsLong();
        Intent next = scan("{\"type\":1,\"vehicleId\":" + id + "}");
        Activity open = Robolectric.buildActivity(OpenCarActivity.class, next).setup().get();
        // The device id is filled in after the screen opens, so the check polls instead of
        // asserting once.
        waitFor(() -> text(open, R.id.tvDeviceId).equals("DEV1"));
    }
}
