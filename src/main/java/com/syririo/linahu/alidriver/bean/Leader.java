/*
 * Read-only user name and mobile of a leader.
 */
package com.syririo.linahu.alidriver.bean;

public class Leader {
    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
