/*
 * Read-only car listing, the entry type that SellerInfo's list holds. It has photos, brand name,
 * model, tonnage model, factory date, seller name, price, first payment, id, and codes for vehicle
 * type, type, state, instalment and audit state. Its fields are a subset of SaleCarDetailNew's
 * plus an id, which that class lacks.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class SaleCarNew {
    /**
     * getPhoto returns this stored list itself, not a copy, and it is null if never set.
     */
    private List<String> photo;
    private String brand_name;
    private String model;
    private int vehicle_type;
    private int type;
    private String out_factory_time;
    private String tonnage_model;
    private String user_name;
    private int state;
    private double price;
    private int by_stages;
    private double first_payment;
    private int id;
    private int audit_state;

    public List<String> getPhoto() {
        return photo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel() {
        return model;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public int getType() {
        return type;
    }

    public String getOut_factory_time() {
        return out_factory_time;
    }

    public String getTonnage_model() {
        return tonnage_model;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getState() {
        return state;
    }

    public double getPrice() {
        return price;
    }

    public int getBy_stages() {
        return by_stages;
    }

    public double getFirst_payment() {
        return first_payment;
    }

    public int getId() {
        return id;
    }

    public int getAudit_state() {
        return audit_state;
    }
}
