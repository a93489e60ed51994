/*
 * Calls RechargePresenter directly, without a screen. An anonymous View2 ignores every callback
 * except startAlipay, which keeps the order string. After rechargeByAlipay for 50 and an idle, the
 * order goes to the backend's outside payment service. The balance is then read back through the
 * API with the session token.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: an Alipay order that the payment service pays raises the balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargePresenterTest {

    /**
     * A fresh backend for each test, for the TestBackend role 车主.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * This is a field because the anonymous view writes to it, and a local variable captured by a
     * lambda or inner class must be effectively final. It stays null until startAlipay runs.
     */
    String order;

    @Test
    public void paidAlipayRechargeRaisesBalance() {
        RechargePresenter presenter = new RechargePresenter();
        presenter.attachView(new RechargeContract.View2() {
            public void addDisposable(Disposable disposable) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void startAlipay(String orderInfo) { order = orderInfo; }
            public void startWeChatPay(WeChatPay weChatPay) { }
            public void openRechargeSteps(String tradeNumber) { }
        });
        JsonObject params = new JsonObject();
        params.addProperty("money", "50");
        presenter.rechargeByAlipay(params);
        // Lets the presenter's response arrive and call startAlipay before the order is paid.
        shadowOf(Looper.getMainLooper()).idle();

        backend.server.outside.pay(order);
        // blockingFirst waits for the first value, which handleResult unwraps into a Double, so
        // the read is synchronous.
        double balance = ApiClient.getApi().getBalance(AppSession.getToken())
                .compose(ResponseTransformer.<Double>handleResult()).blockingFirst();
        assertEquals(50.0, balance, 0.001);
    }
}
