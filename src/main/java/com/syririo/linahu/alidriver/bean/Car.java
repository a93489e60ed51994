/*
 * Deprecated plain data holder for one vehicle, with an int id, logo and type strings, a plate
 * number, an int tonnage, int status and audit codes and a driver string. Each field has a getter
 * and setter pair that stores the value as given, with no checks.
 */
package com.syririo.linahu.alidriver.bean;

@Deprecated
public class Car {

    private int vehicleId;
    private String vehicleLogo;
    private String vehicleType;
    private String plateNumber;
    /**
     * Tonnage is a whole number, so a fractional tonnage cannot be stored here.
     */
    private int tonnage;
    /**
     * Status codes are plain ints whose meanings are not defined in this class, and an unset field
     * reads 0.
     */
    private int vehicleStatus;
    private int workStatus;
    private String driver;
    /**
     * Like the status fields, an unset audit state reads 0.
     */
    private int auditState;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleLogo() {
        return vehicleLogo;
    }

    public void setVehicleLogo(String vehicleLogo) {
        this.vehicleLogo = vehicleLogo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getTonnage() {
        return tonnage;
    }

    public void setTonnage(int tonnage) {
        this.tonnage = tonnage;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}
