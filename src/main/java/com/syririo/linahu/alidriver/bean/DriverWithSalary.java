/*
 * Pairs a driver id with a user name. toString returns only the name, so a text rendering of the
 * object shows the driver's name and not the id.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverWithSalary {
    private int driver_id;
    private String user_name;

    public DriverWithSalary() {
    }

    public DriverWithSalary(int driver_id, String user_name) {
        this.driver_id = driver_id;
        this.user_name = user_name;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public String toString() {
        return user_name;
    }
}
