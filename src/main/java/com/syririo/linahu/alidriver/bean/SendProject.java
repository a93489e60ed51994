/*
 * Read-only project posting: grant name, content, phone, address and location, province, city and
 * area, coordinates, id and creation time. No method assigns the fields, so unset strings read as
 * null.
 */
package com.syririo.linahu.alidriver.bean;

public class SendProject {
    private String grantName;
    private String content;
    private String phoneNum;
    private String address;
    private String location;
    private String province;
    private String city;
    private String area;
    /**
     * Longitude and latitude are strings here, unlike the doubles in Emergency. Callers must parse
     * them before using them as numbers, and a malformed value fails only at that point.
     */
    private String longitude;
    private String latitude;
    private int id;
    private String createTime;

    public String getGrantName() {
        return grantName;
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }
}
