/*
 * Read-only job posting with title, head count, province, city and area, required ability, driving
 * age, creation time, a type code, and company and owner names. No method assigns the fields, so
 * an unset number or type reads as 0.
 */
package com.syririo.linahu.alidriver.bean;

public class Employment {
    private String job;
    private int number;
    private String province;
    private String city;
    private String ability;
    private String createTime;
    /**
     * Driving age is kept as a string, unlike the int head count.
     */
    private String drivingAge;
    private int id;
    private int type;
    private String companyName;
    private String ownerName;
    private String area;

    public String getJob() {
        return job;
    }

    public int getNumber() {
        return number;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAbility() {
        return ability;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrivingAge() {
        return drivingAge;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getArea() {
        return area;
    }
}
