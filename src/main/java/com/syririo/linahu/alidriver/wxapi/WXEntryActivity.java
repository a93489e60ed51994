package com.syririo.linahu.alidriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferToWxActivity;
import com.tencent.b.a.b.a_2;
import com.tencent.b.a.b.b_2;
import com.tencent.b.a.f.c_2;
import com.tencent.b.a.f.d_2;
import com.tencent.b.a.f.f;

/**
 * Receives results delivered to this activity. Only a response whose a() is 1 and whose field a is
 * 0 forwards its code to TransferToWxActivity.
 */
public class WXEntryActivity extends Activity implements d_2 {
    private c_2 api;
    private String tag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = f.a(this, "YOUR_WX_APP_ID", true);
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent reflects the newest delivery when the activity
        // is reused.
        setIntent(intent);
        api.a(intent, this);


    }

    @Override
    public void a(a_2 baseReq) {

        Log.d("onReq", "----" + this.getClass().getSimpleName());

    }

    @Override
    public void a(b_2 baseResp) {
        Log.d("onResp", "----" + baseResp.a());
        // Any other a() returns without calling finish.
        if (baseResp.a() != 1) {
            return;
        }
        switch (baseResp.a) {
            case 0:
                Log.d("LogUtils", "----");
                // The cast relies on a() being 1 for this response subtype; any other subtype
                // throws ClassCastException.
                com.tencent.b.a.d.c_2.b_2 resp = (com.tencent.b.a.d.c_2.b_2) baseResp;
                if (resp != null) {
                    String code = resp.e;
                    String state = resp.f;

                    Bundle bundle = new Bundle();
                    // Only the code is passed on; state is read but not forwarded.
                    bundle.putString("code", code);
                    ActivityUtils.startActivity(bundle, TransferToWxActivity.class);
                    finish();
                }

                break;
            case -4:
                Log.d("ERR_AUTH_DENIED", "----");
                finish();
                break;

            case -2:
                Log.d("ERR_USER_CANCEL", "----");
                finish();
                break;

            default:
                finish();
        }
    }

}
