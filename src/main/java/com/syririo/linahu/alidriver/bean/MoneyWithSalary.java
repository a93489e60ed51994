/*
 * Holds one month's driver income: the gross and paid-out amounts as doubles and a time string,
 * all with pass-through accessors. Nothing here relates the two amounts, so the caller must
 * compute any deduction.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 司机月收入信息
 */

public class MoneyWithSalary {
    private double all_salary;//总工资
    private String extend_time;
    private double  actual_salary;//实发工资

    public double getAll_salary() {
        return all_salary;
    }

    public void setAll_salary(double all_salary) {
        this.all_salary = all_salary;
    }

    public String getExtend_time() {
        return extend_time;
    }

    public void setExtend_time(String extend_time) {
        this.extend_time = extend_time;
    }

    public double getActual_salary() {
        return actual_salary;
    }

    public void setActual_salary(double actual_salary) {
        this.actual_salary = actual_salary;
    }
}
