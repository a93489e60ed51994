/*
 * Read-only holder of an id, user_name and alipay_account; the getters keep the underscored names.
 */
package com.syririo.linahu.alidriver.bean;

public class AliPayInfo {
    private int id;
    private String user_name;
    private String alipay_account;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }
}
