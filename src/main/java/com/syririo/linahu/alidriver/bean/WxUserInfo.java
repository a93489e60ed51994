/*
 * Read-only user info holding a nickname and an openid string, with no setters.
 */
package com.syririo.linahu.alidriver.bean;

public class WxUserInfo {
    private String nickname;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
