/*
 * Read-only record of an account string, the account name, an int id, a creation time string and a
 * user head image string; with no setters, each stays null or 0 unless filled by reflection.
 */
package com.syririo.linahu.alidriver.bean;

public class ToAccountRecord {
    private String account;
    private String accountName;
    private int id;
    private String createTime;
    private String userHeadImage;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }
}
