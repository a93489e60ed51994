/*
 * Carries a short summary of one vehicle of any type: a type id, a separate field for each kind of
 * identifier (certificate, device, sequence, digging machine, plate, crawler crane), the model,
 * tonnage, an open-state string and an open count. Every accessor is a plain pass-through with no
 * checks, and the class does not pick which identifier field applies to a given vehicleTypeId;
 * that choice is left to callers.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleDetail {
    private int vehicleTypeId;

    private String certificateNumber;
    private String deviceID;
    /**
     * openState is a String here, while VehicleCrawlerCrane and VehicleTruck keep it as an int, so
     * moving the value between these beans needs an explicit conversion.
     */
    private String openState;
    private String sequenceNumber;
    private String diggingMachineNumber;
    private String plateNumber;
    private String crawlerCraneNumber;
    private String model;

    private String tonnage;
    /**
     * An int count that reads 0 until set; nothing here increments it.
     */
    private int openCount;

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getDiggingMachineNumber() {
        return diggingMachineNumber;
    }

    public void setDiggingMachineNumber(String diggingMachineNumber) {
        this.diggingMachineNumber = diggingMachineNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCrawlerCraneNumber() {
        return crawlerCraneNumber;
    }

    public void setCrawlerCraneNumber(String crawlerCraneNumber) {
        this.crawlerCraneNumber = crawlerCraneNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
