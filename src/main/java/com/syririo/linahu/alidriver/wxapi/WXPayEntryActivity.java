package com.syririo.linahu.alidriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.tencent.b.a.b.a_2;
import com.tencent.b.a.b.b_2;
import com.tencent.b.a.f.c_2;
import com.tencent.b.a.f.d_2;
import com.tencent.b.a.f.f;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements d_2 {
    private c_2 api;
    private int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = f.a(this, "YOUR_WX_APP_ID", true);
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(a_2 req) {

    }

    @Override
    public void a(b_2 resp) {
        // Runs for every response, before the a() check. Field g must hold an integer string, or
        // parseInt throws NumberFormatException.
        payType = Integer.parseInt(((com.tencent.b.a.e.c_2) resp).g);
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.a+"--"+resp.b);

        // Responses with any other a() leave the activity open.
        if (resp.a() == 5) {
            // payType 0, 5 and 6 each hand EventBus a differently named MessageEvent. Any other
            // payType gets no toast and no event.
            if (resp.a == 0) {
                // 表示成功
                if (payType == 0) {
                    ToastUtil.show("支付成功");
                    // Receivers match this exact string.
                    EventBus.getDefault().d(new MessageEvent("orderPaySuccessWithOrderDetail"));
                } else if (payType == 5) {
                    ToastUtil.show("充值成功");
                    EventBus.getDefault().d(new MessageEvent("rechargeSuccess"));
                }else if (payType == 6){
                    ToastUtil.show("支付成功");
                    EventBus.getDefault().d(new MessageEvent("qrCodePaySuccess"));

                }

            } else if (resp.a == -1) {
                // 表示失败
                ToastUtil.show("支付失败");

            } else if (resp.a == -2) {
                ToastUtil.show("取消支付");
            }
            // Reached for every result code once a() is 5, including codes not handled above.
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
