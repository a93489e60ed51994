/*
 * Pairs an owner id with a user name. toString returns just the name, so a text rendering of the
 * object shows the name and never the owner id.
 */
package com.syririo.linahu.alidriver.bean;

public class CarOwnerWithSalary {
    private int owner_id;
    private String user_name;

    public CarOwnerWithSalary() {
    }

    public CarOwnerWithSalary(int owner_id, String user_name) {
        this.owner_id = owner_id;
        this.user_name = user_name;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public String toString() {
        return user_name;
    }
}
