/*
 * Read-only refund record: refund, deducted and total money as doubles, apply date, explanation,
 * reason, account, process text and an integer refund type.
 */
package com.syririo.linahu.alidriver.bean;

public class RefundDetail {
    private double refundMoney;
    private String applyDate;
    private String refundExplain;
    private String refundReason;
    private String refundAccount;
    private String refundProcess;
    private int refundType;
    private double deductMoney;
    /**
     * moneyTotal is stored as given, not computed from refundMoney and deductMoney. Nothing checks
     * that the three agree, and as doubles they can differ by rounding.
     */
    private double moneyTotal;

    public double getRefundMoney() {
        return refundMoney;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public String getRefundProcess() {
        return refundProcess;
    }

    public int getRefundType() {
        return refundType;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }
}
