/*
 * Read-only shipping address: an int id, the contact name and mobile, a ready-made formatAddress
 * string, and the same address split into province, city, area and address. Nothing here builds
 * formatAddress from the parts, so the two can disagree.
 */
package com.syririo.linahu.alidriver.bean;

public class ShipAddress {
    private int id;
    private String name;
    private String mobile;
    private String formatAddress;
    private String province;
    private String city;
    private String area;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFormatAddress() {
        return formatAddress;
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

    public String getAddress() {
        return address;
    }
}
