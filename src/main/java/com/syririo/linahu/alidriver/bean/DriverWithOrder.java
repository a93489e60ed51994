/*
 * Read-only driver contact entry: header, user name and mobile, all strings that stay null unless
 * something outside sets them.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverWithOrder {
    private String header;
    private String userName;
    private String mobile;

    public String getHeader() {
        return header;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
