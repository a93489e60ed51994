/*
 * Read-only detail of one trade, a flat set of snake_case fields with one getter each and no
 * setters. Amounts use mixed types: money, ally_amount, platform_subsidy, both deductions,
 * refund_money and agent_bonus are doubles, while balance, procedures_money, tax_money,
 * settlement_money, toaccount_money and money_total are Strings. Nothing here derives one amount
 * from the others, so every total is taken as given and a String amount must be parsed before any
 * sum.
 */
package com.syririo.linahu.alidriver.bean;

public class TradeDetail {
    private String describe;
    private int tr_type;
    private double money;
    private String account_name;
    private String create_time;
    private String transaction_number;
    private String balance;
    private String original_number;
    private String order_number;
    /**
     * Named like a type code but stored as a double, so a whole-number value such as 1 reads back
     * as 1.0 and cannot be used in a switch without a cast.
     */
    private double commission_type;
    private String procedures_money;
    private String tax_money;
    private double ally_amount;
    private double platform_subsidy;
    private String settlement_money;
    private double deduct_coupon_amount;
    private double deduct_equipment_amount;
    private double refund_money;
    /**
     * way sits next to account and to_way next to toaccount_money; both are free strings with no
     * check on their values.
     */
    private String way;
    private String account;
    private String to_way;
    private String toaccount_money;
    private double agent_bonus;
    private String invoice_no;
    private int state;
    private String remark;
    /**
     * A String like the other text amounts; it is not checked against money or the parts above.
     */
    private String money_total;
    private String screenshot;

    public String getDescribe() {
        return describe;
    }

    public int getTr_type() {
        return tr_type;
    }

    public double getMoney() {
        return money;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public String getBalance() {
        return balance;
    }

    public String getOriginal_number() {
        return original_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public double getCommission_type() {
        return commission_type;
    }

    public String getProcedures_money() {
        return procedures_money;
    }

    public String getTax_money() {
        return tax_money;
    }

    public double getAlly_amount() {
        return ally_amount;
    }

    public double getPlatform_subsidy() {
        return platform_subsidy;
    }

    public String getSettlement_money() {
        return settlement_money;
    }

    public double getDeduct_coupon_amount() {
        return deduct_coupon_amount;
    }

    public double getDeduct_equipment_amount() {
        return deduct_equipment_amount;
    }

    public double getRefund_money() {
        return refund_money;
    }

    public String getWay() {
        return way;
    }

    public String getAccount() {
        return account;
    }

    public String getTo_way() {
        return to_way;
    }

    public String getToaccount_money() {
        return toaccount_money;
    }

    public double getAgent_bonus() {
        return agent_bonus;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public int getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public String getMoney_total() {
        return money_total;
    }

    public String getScreenshot() {
        return screenshot;
    }
}
