/*
 * Read-only invitation record with the invitee's header, name and mobile, creation time, vehicle
 * tonnage and type ids, contract begin and end strings, and three integer codes: invititation,
 * type and deleteType. No method assigns the fields, so unset codes read as 0.
 */
package com.syririo.linahu.alidriver.bean;

public class Invite {
    private int id;
    private String header;
    private String name;
    private String createTime;
    /**
     * An int here, unlike the vehicle_tonnage strings in Emergency and Repair.
     */
    private int vehicleTonage;
    private int vehicleTypeId;
    private String contractBeginTime;
    private String contractEndTime;
    private int invititation;
    private int type;
    private String mobile;
    private int deleteType;

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getVehicleTonage() {
        return vehicleTonage;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public int getInvititation() {
        return invititation;
    }

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getDeleteType() {
        return deleteType;
    }
}
