/*
 * Read-only commission record: order number and amount, commission, an integer state, withdrawal
 * time and transaction number. Amounts are doubles and times are strings; no method writes the
 * fields.
 */
package com.syririo.linahu.alidriver.bean;

public class SalesmanCommission {
    private double order_amount;
    private int state;
    private double commission;
    private String order_number;
    private String withdraw_time;
    private String transation_number;

    public double getOrder_amount() {
        return order_amount;
    }

    public int getState() {
        return state;
    }

    public double getCommission() {
        return commission;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public String getTransation_number() {
        return transation_number;
    }
}
