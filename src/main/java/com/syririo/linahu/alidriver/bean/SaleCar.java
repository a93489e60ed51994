/*
 * Read-only car listing summary: title, double price, photo string, state and type codes, and id.
 * Unset codes read as 0 because no method assigns them.
 */
package com.syririo.linahu.alidriver.bean;

public class SaleCar {
    private String title;
    private double price;
    private String photo;
    private int state;
    private int type;
    private int id;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
