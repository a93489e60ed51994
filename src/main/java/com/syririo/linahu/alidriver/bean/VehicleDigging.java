/*
 * Read-only record of one digging-machine vehicle, with one getter per field and no setters, so
 * values come only through reflection or stay at null, 0 and 0.0. It carries identifiers
 * (deviceID, sequenceNumber, diggingMachineId, diggingMachineNumber, model), int and String state
 * codes, photo and certificate strings, and the location both as address parts and as coordinates.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleDigging {
    private String deviceID;
    private String model;
    private String diggingMachineNumber;
    private String parkAddress;
    /**
     * broken is an int code, not a boolean.
     */
    private int broken;
    /**
     * openState is a String here but an int on VehicleTower, so code handling both classes needs a
     * conversion.
     */
    private String openState;
    private int shelfState;
    private int vehicleState;
    private String physicalPhotographs;
    private String certificate;
    private int auditingState;
    private String remark;
    private String sequenceNumber;
    private int diggingMachineId;
    /**
     * location is held apart from parkAddress, the province/city/area/address parts and the
     * coordinates; nothing here keeps them consistent.
     */
    private String location;
    private String logo;
    private int tonnageModelId;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * An unset coordinate reads as 0.0, which looks the same as a real zero value.
     */
    private double latitude;
    private double longitude;

    public String getDeviceID() {
        return deviceID;
    }

    public String getModel() {
        return model;
    }

    public String getDiggingMachineNumber() {
        return diggingMachineNumber;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public int getBroken() {
        return broken;
    }

    public String getOpenState() {
        return openState;
    }

    public int getShelfState() {
        return shelfState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public String getPhysicalPhotographs() {
        return physicalPhotographs;
    }

    public String getCertificate() {
        return certificate;
    }

    public int getAuditingState() {
        return auditingState;
    }

    public String getRemark() {
        return remark;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public int getDiggingMachineId() {
        return diggingMachineId;
    }

    public String getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public int getTonnageModelId() {
        return tonnageModelId;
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
