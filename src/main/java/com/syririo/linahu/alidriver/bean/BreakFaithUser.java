/*
 * Read-only record of a user: name, mobile, ID card number and photo, a role id, a company license
 * string and an amount. No method here writes any field, so unset strings read as null.
 */
package com.syririo.linahu.alidriver.bean;

public class BreakFaithUser {
    private String idcard_photo;
    /**
     * Held as a double, so decimal money values can carry binary rounding error.
     */
    private double amount;
    private String user_name;
    private String mobile;
    private String idcard_number;
    private int role_id;
    private String co_license;

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public double getAmount() {
        return amount;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getCo_license() {
        return co_license;
    }
}
