/*
 * Plain mutable record of one work entry: order number, vehicle type, license, tonnage,
 * evaluation, address, a WorkTime, a hire type and a night flag. Each field has a getter and
 * setter pair with no checks, so values are stored exactly as given.
 */
package com.syririo.linahu.alidriver.bean;

public class WorkRecord {
    private int id;
    private String orderNumber;
    /**
     * vehicleType, evaluation and hireType are plain ints; nothing here limits their range, and
     * each reads 0 until it is set.
     */
    private int vehicleType;
    private String license;
    private String tonnage;
    private int evaluation;
    private String workAddress;
    /**
     * Holds whatever WorkTime reference the setter received, and is null until setWorkTime is
     * called.
     */
    private WorkTime workTime;
    private int hireType;
    /**
     * Package-private unlike the other fields, so code in this package can read and write it
     * directly as well as through isNight and setNight.
     */
    boolean night;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }

    public int getHireType() {
        return hireType;
    }

    public void setHireType(int hireType) {
        this.hireType = hireType;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }
}
