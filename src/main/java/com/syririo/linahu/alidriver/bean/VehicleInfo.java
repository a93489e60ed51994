/*
 * Read-only vehicle record: licence plate, owner name and owner id, tonnage as a String, and int
 * values for install state, vehicle type and vehicle id.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleInfo {
    private String licencePlate;
    private String ownerName;
    private String vehicleTonnage;
    private int ownerId;
    private int installState;
    private int vehicleTypeId;
    /**
     * The vehicle's own id lives here; the class has no field named id, unlike most of the beans
     * around it.
     */
    private int vehicleId;

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getInstallState() {
        return installState;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getVehicleId() {
        return vehicleId;
    }
}
