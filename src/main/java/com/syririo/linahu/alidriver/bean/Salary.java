/*
 * Salary row with name, salary, granted salary, grant date, id, an isExtend code, and refusal
 * reason and time. The no-argument constructor leaves everything unset. The four-argument one
 * fills the name, both amounts and the date, but leaves id, isExtend and the refusal fields at 0
 * or null.
 */
package com.syririo.linahu.alidriver.bean;

public class Salary {
    private String name;
    private double salary;
    private double grantSalary;
    private String grantDate;
    private int id;
    private int isExtend;
    private String refuseReason;
    private String refuseTime;

    public Salary() {
    }

    /**
     * Builds the totals row the salary lists append after the drivers' rows.
     */
    public Salary(String name, double grantSalary, double salary, String grantDate) {
        // The arguments arrive as grantSalary then salary, the reverse of the field order, so
        // callers pass the granted amount second and the base salary third.
        this.name = name;
        this.grantSalary = grantSalary;
        this.salary = salary;
        this.grantDate = grantDate;
    }

    public String getName() {
        return name;
    }

    public double getSalary() {
        return salary;
    }

    public double getGrantSalary() {
        return grantSalary;
    }

    public String getGrantDate() {
        return grantDate;
    }

    public int getId() {
        return id;
    }

    public int getIsExtend() {
        return isExtend;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRefuseTime() {
        return refuseTime;
    }
}
