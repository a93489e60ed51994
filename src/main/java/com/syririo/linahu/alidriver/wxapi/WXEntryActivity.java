/*
 * Receives results from the WeChat SDK: the launch intent, or a newer one, goes to handleIntent,
 * which calls back onReq or onResp here. A successful authorization response starts
 * TransferToWxActivity with its code in a bundle under "code" and then closes. Denied, cancelled
 * or other failed authorizations just close.
 */
package com.syririo.linahu.alidriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferToWxActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives results delivered to this activity. Only a response whose getType() is
 * COMMAND_SENDAUTH and whose errCode is ERR_OK forwards its code to TransferToWxActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String tag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true flag turns on the SDK's check of the calling app's signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered to this reused
        // instance.
        setIntent(intent);
        api.handleIntent(intent, this);


    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Requests are only logged and leave the activity open.
        Log.d("onReq", "----" + this.getClass().getSimpleName());

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("onResp", "----" + baseResp.getType());
        // Any other getType() returns without calling finish.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.d("LogUtils", "----");
                // The cast relies on getType() being COMMAND_SENDAUTH for this response subtype; any
                // other subtype throws ClassCastException.
                com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = (com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) baseResp;
                if (resp != null) {
                    String code = resp.code;
                    String state = resp.state;

                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    // Only the code is passed on, as a string extra named "code".
                    ActivityUtils.startActivity(bundle, TransferToWxActivity.class);
                    finish();
                }

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("ERR_AUTH_DENIED", "----");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("ERR_USER_CANCEL", "----");
                finish();
                break;

            default:
                finish();
        }
    }

}
