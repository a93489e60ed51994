/*
 * Read-only customer entry with id, user name, mobile and an order count; the count reads as 0
 * when it was never assigned.
 */
package com.syririo.linahu.alidriver.bean;

public class Customer {
    private int id;
    private String user_name;
    private String mobile;
    private int order_count;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrder_count() {
        return order_count;
    }
}
