/*
 * Read-only holder like AcceptProject, but it adds header and userName and drops id, coordinates
 * and the province, city, area and location fields; each field has one getter.
 */
package com.syririo.linahu.alidriver.bean;

public class AcceptProjectWithHome {
    private String header;
    private String userName;
    private String createTime;
    private String acceptName;
    private int employeeNum;
    private String content;
    private String acceptRange;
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

    public String getAcceptName() {
        return acceptName;
    }

    public int getEmployeeNum() {
        return employeeNum;
    }

    public String getContent() {
        return content;
    }

    public String getAcceptRange() {
        return acceptRange;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
