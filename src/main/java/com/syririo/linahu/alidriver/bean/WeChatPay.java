package com.syririo.linahu.alidriver.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's WeChat app-pay order (the PayReq fields, under WeChat's own parameter names) and the
 * app's payment type, which goes to WeChat as extData and comes back to WXPayEntryActivity.
 */
public class WeChatPay {
    private int type;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, which is a Java keyword, so the field takes another name and this
     * annotation maps the key onto it.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a String because PayReq takes its timestamp as a string.
     */
    private String timestamp;
    private String sign;

    /**
     * type is the only field with a setter, since the app sets it itself rather than receiving it
     * with the order.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
