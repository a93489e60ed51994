/*
 * Read-only holder of a bank card's number, company name and bank name; no method in the class
 * assigns these fields.
 */
package com.syririo.linahu.alidriver.bean;

public class BankCardInfo {
    private String card_number;
    private String company_name;
    private String bank_name;

    public String getCard_number() {
        return card_number;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBank_name() {
        return bank_name;
    }
}
