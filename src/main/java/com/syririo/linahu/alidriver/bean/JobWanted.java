/*
 * Read-only job-seeker entry: expected job, real name, phone, province, city and area, ability,
 * driving age, creation time and id. Every field except id is a string and none has a setter, so
 * absent values read as null.
 */
package com.syririo.linahu.alidriver.bean;

public class JobWanted {
    private String expectJob;
    private String province;
    private String city;
    private String ability;
    private String createTime;
    private String drivingAge;
    private int id;
    private String realName;
    private String phoneNum;
    private String area;

    public String getExpectJob() {
        return expectJob;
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

    public String getRealName() {
        return realName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getArea() {
        return area;
    }
}
