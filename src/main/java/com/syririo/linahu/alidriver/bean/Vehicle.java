/*
 * Holds one vehicle's display and status data: ids, logo, type, plate, tonnage, driver, status
 * codes and an order flag, each with a plain getter and setter. No field is derived from another,
 * and no setter checks its input.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 车辆信息
 */
public class Vehicle {
    /**
     * id and vehicleId are separate ints, and nothing here links them. Callers must pick the one
     * they mean.
     */
    private int id;
    private int vehicleId;
    private String vehicleLogo;
    /**
     * Kept as text next to the int vehicleTypeId. The two are set independently and can disagree.
     */
    private String vehicleType;
    private String plateNumber;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller.
     */
    private String tonnage;//吨位
    private int vehicleStatus;
    private int vehicleTypeId;
    private int workStatus;
    private String driver;
    /**
     * A boolean whose getter is isOrder. It reads false until set.
     */
    private boolean order;
    private String userHeadImage;

    /**
     * A new Vehicle reads 0 here until setAuditState runs. According to the codes in the comment,
     * 0 is the draft state.
     */
    private int auditState;//0 草稿  1 待审核  2 审核通 3 审核失败(有资质审核失败、车辆课审核失败)

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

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

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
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

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
