/*
 * Vehicle type as an int id and a type_name.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleType {
    private int id;
    private String type_name;

    public VehicleType() {
    }

    public VehicleType(int id, String type_name) {
        this.id = id;
        this.type_name = type_name;
    }

    public int getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    /**
     * Returns type_name alone, so a picker listing these shows the name; null after the no-arg
     * constructor.
     */
    @Override
    public String toString() {
        return type_name;
    }
}
