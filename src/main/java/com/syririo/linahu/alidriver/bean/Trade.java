/*
 * Read-only summary of one trade: a description, two int type codes (tr_type and type), an int
 * state, money as a double but balance as a String, a creation time and an id. Callers that do
 * arithmetic on balance must parse it first.
 */
package com.syririo.linahu.alidriver.bean;

public class Trade {
    private String describe;
    private int tr_type;
    private double money;
    private String create_time;
    private int type;
    private int state;
    private String balance;
    private int id;

    public String getDescribe() {
        return describe;
    }

    public int getTr_type() {
        return tr_type;
    }

    public double getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getBalance() {
        return balance;
    }

    public int getId() {
        return id;
    }
}
