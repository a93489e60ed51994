/*
 * Read-only recharge record with a double amount, a screenshot string, a recharge number and a
 * nested BankCardInfo; getBank_info returns that object itself, which can be null.
 */
package com.syririo.linahu.alidriver.bean;

public class RechargeInfo {
    private double amount;
    private String screenshot;
    private BankCardInfo bank_info;
    private String recharge_number;

    public double getAmount() {
        return amount;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public BankCardInfo getBank_info() {
        return bank_info;
    }

    public String getRecharge_number() {
        return recharge_number;
    }
}
