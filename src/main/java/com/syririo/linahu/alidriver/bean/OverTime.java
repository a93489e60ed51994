/*
 * Read-only overtime entry: order number, overtime section, duration, address and salary.
 */
package com.syririo.linahu.alidriver.bean;

public class OverTime {
    private String orderNum;
    private String overtimeSection;
    private String duration;
    /**
     * A double, so a sum over several entries can show binary rounding error.
     */
    private double salary;
    private String address;

    public String getOrderNum() {
        return orderNum;
    }

    public String getOvertimeSection() {
        return overtimeSection;
    }

    public String getDuration() {
        return duration;
    }

    public double getSalary() {
        return salary;
    }

    public String getAddress() {
        return address;
    }
}
