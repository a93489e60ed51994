/*
 * Mutable holder for an id, a work tonnage string and a checked flag that starts false; the
 * accessors store and return values without checks.
 */
package com.syririo.linahu.alidriver.bean;

public class WorkWeight {
    private int id;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String workTonnage;

    public String getWorkTonnage() {
        return workTonnage;
    }

    public void setWorkTonnage(String workTonnage) {
        this.workTonnage = workTonnage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
