/*
 * Read-only pair of a vehicle id and a count for it, with no setters.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleWithCount {
    private int vehicleId;
    private int count;

    public int getVehicleId() {
        return vehicleId;
    }

    public int getCount() {
        return count;
    }
}
