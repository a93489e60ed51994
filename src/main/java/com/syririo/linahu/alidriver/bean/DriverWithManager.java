/*
 * Read-only driver record with profile, contract, vehicle, status and dismissal fields. No method
 * writes them, so an unset string reads as null and an unset int as 0.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverWithManager {
    private String header;
    private String name;
    private String type;
    private String contract;
    private String time;
    /**
     * inviteTonnage and vehicleTypeId are ints while tonnageModel is a string, so vehicle data
     * comes in both numeric and text form.
     */
    private int inviteTonnage;
    private int vehicleTypeId;
    private String status;
    private String tonnageModel;
    private String license;
    /**
     * status and jobStatus are separate strings; nothing in the class keeps them consistent.
     */
    private String jobStatus;
    /**
     * Unpaid wages are held as a string, so any arithmetic on them needs parsing first.
     */
    private String unpaidWages;
    private String terminationTime;
    private String dimissionReason;
    private int id;

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContract() {
        return contract;
    }

    public String getTime() {
        return time;
    }

    public int getInviteTonnage() {
        return inviteTonnage;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getStatus() {
        return status;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public String getLicense() {
        return license;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getUnpaidWages() {
        return unpaidWages;
    }

    public String getTerminationTime() {
        return terminationTime;
    }

    public String getDimissionReason() {
        return dimissionReason;
    }

    public int getId() {
        return id;
    }
}
