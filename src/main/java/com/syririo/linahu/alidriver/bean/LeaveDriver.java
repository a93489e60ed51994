/*
 * Carries one linked driver's identity, contact and vehicle details as a plain data holder, and
 * each accessor reads or writes its field directly. There is no validation, and the only defaults
 * are Java's null and 0.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 功能描述: 关联司机的数据类
 */
public class LeaveDriver {

    private int driverId;
    private String header;
    private String userName;
    /**
     * driverType is a bare int with no codes defined in this class, and it reads 0 until set.
     */
    private int driverType;
    private String phone;

    //吨位:多
    private String tonnageModel;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
    }
}
