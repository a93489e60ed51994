/*
 * Wraps a single double amount, 0.0 until set, read and written through one getter and setter
 * pair.
 */
package com.syririo.linahu.alidriver.bean;

public class ProceduresMoney {

    /**
     * procedures_money : 60.0
     */

    private double procedures_money;

    public double getProcedures_money() {
        return procedures_money;
    }

    public void setProcedures_money(double procedures_money) {
        this.procedures_money = procedures_money;
    }
}
