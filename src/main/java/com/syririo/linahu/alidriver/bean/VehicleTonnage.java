/*
 * Pairs a tonnage label and id with a shift fee and a driver salary. The constructor sets only the
 * id and the label, so both amounts stay 0.0 until their setters run.
 */
package com.syririo.linahu.alidriver.bean;

import com.syririo.linahu.alidriver.util.AppHelper;

public class VehicleTonnage {
    private int id;
    private String vehicleTonnage;
    private double classMoney;
    private double driverSalary;

    public VehicleTonnage(int id, String vehicleTonnage) {
        this.id = id;
        this.vehicleTonnage = vehicleTonnage;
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
        // Builds the display text from the label, a run of spaces, the fee label and classMoney
        // passed through AppHelper.formatTwoDecimals. A null label prints as "null", and a fee
        // that was never set is formatted from 0.0.
        return vehicleTonnage+"       "+"台班费：￥"+ AppHelper.formatTwoDecimals(classMoney);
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
