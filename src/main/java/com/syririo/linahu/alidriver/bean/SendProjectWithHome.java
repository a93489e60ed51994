/*
 * Read-only record of one posting's text fields: header, user name, creation time, grant name,
 * content, address and phone number. It has no setters or constructor arguments, so each field
 * stays null unless filled by reflection.
 */
package com.syririo.linahu.alidriver.bean;

public class SendProjectWithHome {
    private String header;
    private String userName;
    private String createTime;
    private String grantName;
    private String content;
    private String address;
    private String phoneNum;

    public String getHeader() {
        return header;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGrantName() {
        return grantName;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
