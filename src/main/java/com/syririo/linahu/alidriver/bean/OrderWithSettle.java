/*
 * Holds one settlement record as three mutable fields with plain getters and setters: an amount,
 * an order number and a time.
 */
package com.syririo.linahu.alidriver.bean;

public class OrderWithSettle {

    /**
     * Kept as a double, so amounts are binary floating point; the time beside it is plain text.
     */
    private double settlement_money;

    private String order_number;

    private String settlement_time;

    public double getSettlement_money() {
        return settlement_money;
    }

    public void setSettlement_money(double settlement_money) {
        this.settlement_money = settlement_money;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getSettlement_time() {
        return settlement_time;
    }

    public void setSettlement_time(String settlement_time) {
        this.settlement_time = settlement_time;
    }
}
