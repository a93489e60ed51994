package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.text.TextUtils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands payments and logins to the WeChat app. WeChat answers in wxapi.WXPayEntryActivity (pay,
 * told apart by the extData type) and wxapi.WXEntryActivity (login code). The app id is the
 * setting R.string.wechat_app_id.
 */
public class WeChatHelper {

    /**
     * Sends the server's pay order to WeChat (under its own app id when it names one); extData carries the payment type (e.g. 5 recharge,
     * 6 QR code) back to WXPayEntryActivity. Without WeChat installed the user gets a toast.
     */
    public static void payWithWeChat(Context context, WeChatPay pay) {
        // An order naming its own app id is paid under that id; otherwise the app's configured id
        // is used.
        String appId = TextUtils.isEmpty(pay.getAppid()) ? appId(context) : pay.getAppid();
        IWXAPI api = createApi(context, appId);
        if (api == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.packageValue = pay.getPackageValue();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.sign = pay.getSign();
        // WXPayEntryActivity reads this back to tell the payment types apart.
        req.extData = String.valueOf(pay.getType());
        api.sendReq(req);
    }

    /**
     * Asks WeChat for a login code (scope snsapi_userinfo); WXEntryActivity passes the code on to
     * TransferToWxActivity.
     */
    public static void loginWeChat(Context context) {
        IWXAPI api = createApi(context, appId(context));
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged with its answer.
        req.state = context.getPackageName();
        api.sendReq(req);
    }

    /**
     * The registered API, or null (after a toast) when WeChat is not installed.
     */
    private static IWXAPI createApi(Context context, String appId) {
        // true makes the SDK check the app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            return null;
        }
        // Registering only after the install check; a null return tells callers to stop.
        api.registerApp(appId);
        return api;
    }

    private static String appId(Context context) {
        return context.getString(R.string.wechat_app_id);
    }
}
