/*
 * Holds a tonnage option with its id, shift fee and driver salary, all set at construction and
 * changeable later through the setters. toString returns only the label, so any list that shows
 * these objects through toString displays the tonnage without the amounts.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleTonnageWithDriver {
    private int id;
    private String vehicleTonnage;
    private double classMoney;
    private double driverSalary;

    public VehicleTonnageWithDriver(int id, String vehicleTonnage, double classMoney, double driverSalary) {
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
        // If vehicleTonnage is null, this returns null itself, not the text "null".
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
