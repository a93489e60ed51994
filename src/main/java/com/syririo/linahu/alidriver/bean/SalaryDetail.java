/*
 * Carries one salary record for a driver: identity and contact details, vehicle and owner data,
 * and three wage amounts, each reached through a plain getter and setter. The wage fields are
 * independent doubles. Nothing here computes actualWages from basicWages and overtimeWages, so any
 * relation between them depends on whoever sets them.
 */
package com.syririo.linahu.alidriver.bean;

public class SalaryDetail {
    private int id;
    /**
     * A String, while the record's own id is an int, so the two cannot be compared without
     * conversion.
     */
    private String driverId;
    private String driverName;
    private String mobile;
    private int vehicleType;
    private String tonnageModel;
    private String ownerName;
    /**
     * All three wage fields are binary doubles, so sums made from them can carry rounding error;
     * for example, 0.1 + 0.2 does not equal 0.3 exactly.
     */
    private double basicWages;
    private double overtimeWages;
    private double actualWages;
    /**
     * Kept as text, with no parsing or format check.
     */
    private String extendTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public double getBasicWages() {
        return basicWages;
    }

    public void setBasicWages(double basicWages) {
        this.basicWages = basicWages;
    }

    public double getOvertimeWages() {
        return overtimeWages;
    }

    public void setOvertimeWages(double overtimeWages) {
        this.overtimeWages = overtimeWages;
    }

    public double getActualWages() {
        return actualWages;
    }

    public void setActualWages(double actualWages) {
        this.actualWages = actualWages;
    }

    public String getExtendTime() {
        return extendTime;
    }

    public void setExtendTime(String extendTime) {
        this.extendTime = extendTime;
    }
}
