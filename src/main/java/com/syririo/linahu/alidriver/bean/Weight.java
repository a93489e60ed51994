/*
 * Mutable holder pairing an id and a vehicle tonnage string with a checked flag, stored exactly as
 * given with no checks.
 */
package com.syririo.linahu.alidriver.bean;

public class Weight {
    private int id;

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    private String vehicleTonnage;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The flag is read by isChecked and written by setChecked, and it starts false, so a new
     * Weight reads as unchecked.
     */
    private boolean isChecked;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
