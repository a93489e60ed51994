/*
 * Read-only holder of an accept project's details, with one getter per field and no setters or
 * logic.
 */
package com.syririo.linahu.alidriver.bean;

public class AcceptProject {
    private String acceptName;
    private int employeeNum;
    private String content;
    private String phoneNum;
    private String acceptRange;
    private String address;
    private String location;
    private String province;
    private String city;
    private String area;
    /**
     * Coordinates are doubles, kept apart from the text fields address, location, province, city
     * and area.
     */
    private double longitude;
    private double latitude;
    private int id;
    /**
     * createTime stays a String and is not parsed into a date here.
     */
    private String createTime;

    public String getAcceptName() {
        return acceptName;
    }

    public int getEmployeeNum() {
        return employeeNum;
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAcceptRange() {
        return acceptRange;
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

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }
}
