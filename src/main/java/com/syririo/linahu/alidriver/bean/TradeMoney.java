/*
 * Holds two money totals as independent doubles with plain accessors. Neither is derived from the
 * other, and no net figure is computed here.
 */
package com.syririo.linahu.alidriver.bean;

public class TradeMoney {

    private double paymoney;
    private double incomemoney;

    public double getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(double paymoney) {
        this.paymoney = paymoney;
    }

    public double getIncomemoney() {
        return incomemoney;
    }

    public void setIncomemoney(double incomemoney) {
        this.incomemoney = incomemoney;
    }
}
