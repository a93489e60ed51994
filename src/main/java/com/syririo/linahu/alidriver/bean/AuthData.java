/*
 * Read-only holder of identity, vehicle and place details with snake_case fields, one getter each.
 * The getter names keep the underscores, as in getAuth_data_state and getIdcard_number. AuthInfo
 * holds a similar set in camelCase.
 */
package com.syririo.linahu.alidriver.bean;

public class AuthData {
    private int id;
    /**
     * auth_data_state and role_id are plain ints, and nothing here gives the meaning of their
     * values.
     */
    private int auth_data_state;
    private String remark;
    private String idcard_photo;
    private String idcard_name;
    private String idcard_number;
    private int role_id;
    /**
     * vehicle_tonnage is text while tonnage_model is an int, so the two are read differently.
     */
    private String vehicle_tonnage;
    private int tonnage_model;
    private String phone_number;
    private String address;
    private String location;
    private String city;
    private String operation_cert;
    private String driver_license;
    private String province;
    private String area;
    /**
     * Coordinates are doubles, declared latitude first.
     */
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public int getAuth_data_state() {
        return auth_data_state;
    }

    public String getRemark() {
        return remark;
    }

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public String getIdcard_name() {
        return idcard_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getVehicle_tonnage() {
        return vehicle_tonnage;
    }

    public int getTonnage_model() {
        return tonnage_model;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getOperation_cert() {
        return operation_cert;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public String getProvince() {
        return province;
    }

    public String getArea() {
        return area;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
