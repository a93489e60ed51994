/*
 * Makes one trade record through the app's own API path: a transfer of 10 from the logged-in
 * account to a second user. It then deletes that record from TradeDetailActivity's list and checks
 * both the list and the server. The stored pay password and the 1000 balance are set before the
 * transfer call.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;

/** Deleting a trade record from the trade list. */
@RunWith(RobolectricTestRunner.class)
public class TradeDeleteTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void deletesATradeRecordFromTheList() {
        // Stores the lowercase form of Md5Util.md5("123456"); the request carries
        // Md5Util.md5("123456") as returned.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456").toLowerCase();
        backend.server.user(TestBackend.MOBILE).setMoney(1000);
        backend.server.addUser("13800000002", "x", "驾驶员");
        JsonObject params = new JsonObject();
        params.addProperty("money", "10");
        params.addProperty("payee_account", "13800000002");
        params.addProperty("pay_password", Md5Util.md5("123456"));
        // blockingFirst waits for the answer, so the trade record exists before the list screen
        // loads.
        ApiClient.getApi().transferToAccount(AppSession.getToken(), params)
                .compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        TradeDetailActivity screen = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rcv_trade);
        // Layout creates the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting takes two steps: the row's delete button, then tvSure in the dialog it opens.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The record is removed on the server too, not only from the adapter.
        assertEquals(0, backend.server.records.list("trade", backend.server.accounts.get(TestBackend.MOBILE).id).size());
    }
}
