/*
 * Drives the recharge screens against the test backend along three paths. The company-transfer
 * path picks the third pay way, goes through the steps screen, uploads a picked receipt photo,
 * waits for the upload, and has the platform approve it; the wallet and trade list then show the
 * new balance. The Alipay path runs twice through rechargeByAlipay to check each trade's own
 * balance. The third path resubmits an existing transfer recharge with a new amount. recharge()
 * reads this account's recharge record, and settle() delivers a fake location fix and polls that
 * record until the expected key appears.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.rerecharge.ReRechargeWithPublicActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.backend.WalletEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge by company bank transfer: the platform account shown, the receipt uploaded and approved
 *  by the platform into the wallet, resubmitted; by Alipay: each payment's trade keeps its balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeByTransferTest {

    /**
     * A fresh backend for each test, for the 车主 role.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // Coarse location is granted so the screens' location step can run once settle delivers a
        // fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private JsonObject recharge() {
        // Reads the record again on every call, so settle's polling sees each update as the server
        // writes it.
        return backend.server.records.mine("recharge", backend.server.accounts.get(TestBackend.MOBILE).id);
    }

    /** Waits for the location fix's IP lookup and upload to reach the backend. */
    private void settle(Object screen, String key) throws Exception {
        // Idles first so the screen's pending work runs before its LocationHelper is read.
        shadowOf(Looper.getMainLooper()).idle();
        LocationHelper location = ReflectionHelpers.getField(screen, "locationHelper");
        // A fake "gps" fix stands in for a real one and sets off the IP lookup and upload.
        location.onLocationChanged(new AMapLocation("gps"));
        // The upload finishes off the main thread, so the loop polls for up to 100 rounds of 50
        // ms, about 5 seconds. It idles after every sleep so posted callbacks run, and it stops as
        // soon as the key exists. If the key never appears, the method returns quietly and the
        // caller's assertions fail.
        for (int i = 0; i < 100 && !recharge().has(key); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadsTheReceiptOfATransfer() throws Exception {
        RechargeActivity form = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Opens the pay-way picker dialog.
        form.findViewById(R.id.clPayWay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_payway);
        // Until it is measured and laid out, the dialog's RecyclerView has no child views. An
        // exact width of 720 and at most 1280 in height make the rows exist, so getChildAt(2)
        // returns the third pay way.
        ways.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        ways.layout(0, 0, 720, 1280);
        ways.getChildAt(2).findViewById(R.id.clPayWay).performClick();
        ((EditText) form.findViewById(R.id.etAmount)).setText("200");
        form.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The steps screen is built from the intent that Next started, carrying the amount chosen
        // on the form.
        RechargeStepsActivity steps = Robolectric.buildActivity(RechargeStepsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The steps screen shows the platform company that receives the transfer.
        assertEquals("平台运营有限公司", ((TextView) steps.findViewById(R.id.tvCompanyName)).getText().toString());

        // The picker's result is delivered directly to onActivityResult with request code 1 and
        // Matisse's selection-path extra.
        steps.findViewById(R.id.btnComplete).performClick();
        // Two photos are picked one after the other, and the later one replaces the first. The
        // check that the stored screenshot ends with receipt.jpg proves that the last pick is the
        // one uploaded.
        for (String name : new String[]{"other.jpg", "receipt.jpg"}) {     // a photo picked, then the receipt in its place
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a real 20×20 JPEG into the cache directory, so the picked path points to
                // a file that decodes as an image.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getPath());
            steps.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        }
        // Confirming in the latest dialog submits the recharge.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Waits until the server record carries the uploaded screenshot.
        settle(steps, "screenshot");
        assertEquals(200, recharge().get("amount").getAsDouble(), 0.001);
        assertTrue(recharge().get("screenshot").getAsString().endsWith("receipt.jpg"));
        assertTrue(steps.isFinishing());

        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        // Approves the recharge on the platform side, looked up through the id of this account's
        // trade record.
        WalletEndpoints.approveRecharge(backend.server, backend.server.records.mine("trade", me).get("id").getAsLong());
        // A new wallet screen reads the balance again after approval and must show 200.00.
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200.00", ((TextView) purse.findViewById(R.id.tvBalance)).getText().toString());
        TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = trades.findViewById(R.id.rcv_trade);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000×2000 layout creates the rows, so
        // getChildAt(0) is the first trade.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // After approval, the first trade hides its recharge status and shows the balance it
        // produced.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvRechargeStatus).getVisibility());
        assertEquals("200.00", ((TextView) list.getChildAt(0).findViewById(R.id.tvBalance)).getText().toString());
    }

    /** From the wallet's 充值, recharges this amount by Alipay (the pay way until another is picked); the
     *  payment service pays it, and the wallet is shown again. */
    private void rechargeByAlipay(String amount) throws Exception {
        // The wallet is paused after its 充值 click, the way it would be when the form opens over
        // it.
        ActivityController<MyPurseActivity> purse = Robolectric.buildActivity(MyPurseActivity.class).setup();
        purse.get().findViewById(R.id.tvRecharge).performClick();
        purse.pause();
        RechargeActivity form = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(purse.get()).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.etAmount)).setText(amount);
        form.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On this form the LocationHelper sits inside a private delegate object, so two reflective
        // reads reach it.
        LocationHelper location = ReflectionHelpers.getField(ReflectionHelpers.getField(form, "delegate"), "locationHelper");
        location.onLocationChanged(new AMapLocation("gps"));
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the latest alert dialog shows as its message is handed to the payment service
        // as the order to pay.
        backend.server.outside.pay(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The form is closed and the wallet resumed, so the next call starts again from the
        // wallet.
        form.finish();
        purse.resume();
    }

    @Test
    public void eachRechargeKeepsTheBalanceOfItsPayment() throws Exception {
        // 100 and then 30: the newer trade comes first, so row 0 must show 130.00 and row 1 must
        // show 100.00. Each trade keeps the balance reached by its own payment.
        rechargeByAlipay("100");
        rechargeByAlipay("30");
        TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = trades.findViewById(R.id.rcv_trade);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("130.00", ((TextView) list.getChildAt(0).findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("100.00", ((TextView) list.getChildAt(1).findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void resubmitsWithANewAmount() throws Exception {
        // Seeds an existing transfer recharge, number R1 and amount 200, with a receipt URL and
        // empty bank info.
        JsonObject rec = new JsonObject();
        rec.addProperty("recharge_number", "R1");
        rec.addProperty("amount", 200.0);
        rec.addProperty("screenshot", "http://img/receipt.jpg");
        rec.add("bank_info", new JsonObject());
        backend.server.records.add("recharge", backend.server.accounts.get(TestBackend.MOBILE).id, rec);
        // A bare activity is built only to launch the resubmit screen through IntentHelper with R1
        // as its extra.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.newBuilder(from).putExtra("R1").setTargetActivity(ReRechargeWithPublicActivity.class).start();
        Activity again = Robolectric.buildActivity(ReRechargeWithPublicActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Modify starts an input screen. Its result is faked with result code 1 and an "input"
        // extra of 300.
        again.findViewById(R.id.tvModify).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), 1, new Intent().putExtra("input", "300"));
        again.findViewById(R.id.btnSubmit).performClick();
        // The resubmit screen also keeps its LocationHelper on a delegate, so settle is given that
        // delegate. It waits for a "state" key on the record.
        settle(ReflectionHelpers.getField(again, "delegate"), "state");
        // The record's amount moves from 200 to 300, and the screen closes.
        assertEquals(300, recharge().get("amount").getAsDouble(), 0.001);
        assertTrue(again.isFinishing());
    }
}
