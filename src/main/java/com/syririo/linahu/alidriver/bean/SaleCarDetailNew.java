/*
 * Read-only full car listing. It holds type, instalment, vehicle type and brand codes; native and
 * parking locations; price and payments; model and tonnage; factory and plate dates; hours;
 * contact and details; photos, video and cover; creator name and state; audit state and refusal
 * reason. No method assigns the fields, so anything unset reads as 0, 0.0 or null.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class SaleCarDetailNew {
    private int type;
    private int by_stages;
    private int vehicle_type;
    /**
     * brand is an int code kept beside the brand_name string; nothing here checks that the two
     * match.
     */
    private int brand;
    private String native_city;
    private String native_province;
    private String park_province;
    private String park_city;
    /**
     * down_payment is an int while first_payment is a double. They are separate fields, and
     * nothing here derives one from the other.
     */
    private int down_payment;
    private double price;
    private String brand_name;
    private String tonnage_model;
    private String model;
    private String out_factory_time;
    private String license_plate_time;
    private int hours;
    private String phone_num;
    private String details;
    /**
     * A list of strings. getPhoto returns the list itself, so changes a caller makes to it show in
     * this object, and it is null if never set.
     */
    private List<String> photo;
    private String video;
    private String cover;
    private double first_payment;
    private String create_time;
    private String user_name;
    private int state;
    private int audit_state;
    private String refuse_reason;

    public int getType() {
        return type;
    }

    public int getBy_stages() {
        return by_stages;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public int getBrand() {
        return brand;
    }

    public String getNative_city() {
        return native_city;
    }

    public String getNative_province() {
        return native_province;
    }

    public String getPark_province() {
        return park_province;
    }

    public String getPark_city() {
        return park_city;
    }

    public int getDown_payment() {
        return down_payment;
    }

    public double getPrice() {
        return price;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getTonnage_model() {
        return tonnage_model;
    }

    public String getModel() {
        return model;
    }

    public String getOut_factory_time() {
        return out_factory_time;
    }

    public String getLicense_plate_time() {
        return license_plate_time;
    }

    public int getHours() {
        return hours;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public double getFirst_payment() {
        return first_payment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getState() {
        return state;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }
}
