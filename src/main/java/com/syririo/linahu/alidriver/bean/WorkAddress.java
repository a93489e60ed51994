/*
 * Mutable address bean with a getter and a setter for every field, so it can be built field by
 * field in the app as well as read back whole.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * A history work address that getHistoryAddresses returns: the address fields a make-up order is
 * submitted with (province, city, area, address, location, longitude, latitude).
 */
public class WorkAddress {
    /**
     * id is a long, unlike the int ids on the other beans here.
     */
    private long id;
    private String province;
    private String city;
    private String area;
    private String address;
    private String location;
    /**
     * Coordinates are Strings, not doubles as on VehicleDigging and VehicleTower, so they pass on
     * as text; parse them first, e.g. Double.parseDouble("120.5") gives 120.5, and an empty or
     * malformed string throws NumberFormatException.
     */
    private String longitude;
    private String latitude;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
