/*
 * Drives a WeChat payment for a vehicle QR code from start to end. The shared apply helper in
 * QRCodePaymentTest fills in the application and taps the second pay way. The test then checks
 * that the stored application is marked "wxpay" and unpaid, and has the payment service pay its
 * order number. Last, it hands WXPayEntryActivity a successful PayResp and expects the application
 * screen to finish.
 */
package com.syririo.linahu.alidriver.module.carmanager;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A vehicle QR code paid by WeChat: the order stays unpaid until the payment service pays it. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeWeChatPayTest {

    @Rule
    public TestBackend backend = new TestBackend("车主");

    @Test
    public void weChatOrderIsPaidByThePaymentService() throws Exception {
        Activity screen = QRCodePaymentTest.apply(backend, 2);
        // The same record object is read here and asserted again after pay, so the test relies on
        // pay updating this object in place.
        JsonObject application = backend.server.records.list("qrCodeApply", 0).get(0);
        assertEquals("wxpay", application.get("way").getAsString());
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));    // the WeChat client is the host's edge
        assertFalse(application.get("paid").getAsBoolean());
        backend.server.outside.pay(application.get("orderNo").getAsString());
        assertTrue(application.get("paid").getAsBoolean());
        PayResp paid = new PayResp();                                         // WeChat's answer, as its client gives it
        // errCode 0 is the WeChat SDK's success code, so the entry screen treats this as a
        // completed payment.
        paid.errCode = 0;
        paid.extData = "6";
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The screen returned by apply must close because of the entry activity's success response
        // alone.
        assertTrue(screen.isFinishing());
    }
}
