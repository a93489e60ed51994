/*
 * Receives payment results from the WeChat SDK through handleIntent and onResp. A payment
 * response's extData is parsed into payType. On success that value picks the toast and the
 * EventBus message: 0 for order payment, 5 for recharge and 6 for QR code payment. Failures and
 * cancels show a toast without posting anything, and every payment response closes the activity.
 */
package com.syririo.linahu.alidriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Reset at the start of each onResp, so it carries nothing from one response to the next.
     */
    private int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The true flag turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest payment intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Runs for every response, before the getType() check. Only a payment response whose extData
        // holds an integer string sets payType; any other response leaves it at -1.
        payType = -1;
        if (resp instanceof com.tencent.mm.opensdk.modelpay.PayResp) {
            try {
                payType = Integer.parseInt(((com.tencent.mm.opensdk.modelpay.PayResp) resp).extData);
            } catch (NumberFormatException e) {
                // No integer in extData: payType stays -1.
            }
        }
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode+"--"+resp.errStr);

        // Responses with any other getType() leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An ERR_OK with any other payType, including -1, shows nothing and posts no event,
            // but the activity still closes.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 表示成功
                if (payType == 0) {
                    ToastUtil.show("支付成功");
                    // Subscribers on the default EventBus must match this exact message string to
                    // react.
                    EventBus.getDefault().post(new MessageEvent("orderPaySuccessWithOrderDetail"));
                } else if (payType == 5) {
                    ToastUtil.show("充值成功");
                    EventBus.getDefault().post(new MessageEvent("rechargeSuccess"));
                }else if (payType == 6){
                    ToastUtil.show("支付成功");
                    EventBus.getDefault().post(new MessageEvent("qrCodePaySuccess"));

                }

            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                // 表示失败
                ToastUtil.show("支付失败");

            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("取消支付");
            }
            // Reached for every result code of a payment response, including codes not handled above.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





    @Override
    public void onStop() {
        super.onStop();
    }


}
