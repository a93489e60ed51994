/*
 * Holds a tonnage option with the same fields as VehicleTonnageWithDriver, plus a two-argument
 * constructor. toString shows only the label, so the amounts never appear in its text form.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleTonnageWithNoMoney {
    private int id;
    private String vehicleTonnage;
    private double classMoney;
    private double driverSalary;

    /**
     * Leaves classMoney and driverSalary at 0.0, so a caller cannot tell an omitted amount from a
     * real zero.
     */
    public VehicleTonnageWithNoMoney(int id, String vehicleTonnage) {
        this.id = id;
        this.vehicleTonnage = vehicleTonnage;
    }

    public VehicleTonnageWithNoMoney(int id, String vehicleTonnage, double classMoney, double driverSalary) {
        this.id = id;
        this.vehicleTonnage = vehicleTonnage;
        this.classMoney = classMoney;
        this.driverSalary = driverSalary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    @Override
    public String toString() {
        // Returns null when vehicleTonnage is null, rather than the text "null".
        return vehicleTonnage;
    }

    public double getClassMoney() {
        return classMoney;
    }

    public void setClassMoney(double classMoney) {
        this.classMoney = classMoney;
    }

    public double getDriverSalary() {
        return driverSalary;
    }

    public void setDriverSalary(double driverSalary) {
        this.driverSalary = driverSalary;
    }
}
