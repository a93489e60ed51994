/*
 * Drives the WeChat pay callback screen with hand-made PayResp objects. A success must post a
 * MessageEvent through the default EventBus, which onEvent catches here. A cancel must show a
 * toast instead. In both cases the screen must finish.
 */
package com.syririo.linahu.alidriver.wxapi;

import com.syririo.linahu.alidriver.event.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A successful WeChat recharge payment, as the WeChat app answers it, tells the screens. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Set by onEvent, and stays null when no event arrives.
     */
    String message;

    @Subscribe
    public void onEvent(MessageEvent event) {
        message = event.getMessage();
    }

    @Test
    public void paidRechargePostsRechargeSuccess() {
        // Registered before onResp. EventBus delivers on the posting thread by default, so message
        // is set before unregister runs.
        EventBus.getDefault().register(this);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // 0 is the WeChat SDK's success code; the -2 in the other test is its user-cancel code.
        resp.errCode = 0;
        resp.extData = "5";
        screen.onResp(resp);
        // Unregistered before the asserts so that this instance does not stay subscribed into
        // later tests.
        EventBus.getDefault().unregister(this);
        assertEquals("rechargeSuccess", message);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledPaymentWithoutItsTypeSaysCancelled() {
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        // extData is left unset, and the cancel toast must still appear.
        screen.onResp(resp);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
