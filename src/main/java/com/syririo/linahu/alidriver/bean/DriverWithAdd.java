/*
 * Read-only pair of a driver id and user name.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverWithAdd {
    private int id;
    private String user_name;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }
}
