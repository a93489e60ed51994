/*
 * Read-only driver entry with id, name, an integer vehicle type code and a tonnage model string;
 * nothing here assigns these fields.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverWithDistribute {
    private int id;
    private String name;
    private int vehicleType;
    private String tonnageModel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }
}
