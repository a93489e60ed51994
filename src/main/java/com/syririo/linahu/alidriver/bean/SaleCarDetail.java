/*
 * Read-only detail view of a car listing: title, price, contact phone, details text, photo, and
 * type and state codes. Unlike SaleCar, it holds no id and adds the phone and details.
 */
package com.syririo.linahu.alidriver.bean;

public class SaleCarDetail {
    private String title;
    private double price;
    private String phoneNum;
    private String details;
    private int type;
    private String photo;
    private int state;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getDetails() {
        return details;
    }

    public int getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public int getState() {
        return state;
    }
}
