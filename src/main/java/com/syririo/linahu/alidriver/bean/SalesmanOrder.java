/*
 * Records one order credited to a salesman. It holds the order's ids, number and amount, plus two
 * parallel groups of commission fields, one ending in _carowner and one ending in _user, each with
 * an amount, a rate, a withdraw state and a withdraw time. Every field is read and written only
 * through plain accessors. No commission is derived from order_amount and a rate here, so a stored
 * commission and its stored rate can disagree if they are set separately.
 */
package com.syririo.linahu.alidriver.bean;

public class SalesmanOrder {

    private int salesman_id;
    private int order_id;
    private int customer_id;
    private String order_number;
    private double order_amount;
    /**
     * Capitalised field behind getId and setId. It is separate from order_id, salesman_id and
     * customer_id.
     */
    private int Id;
    /**
     * Set on its own; nothing recomputes it when order_amount or commission_rate_carowner changes.
     */
    private double commission_carowner;
    /**
     * An int code whose values are not defined here. It defaults to 0 until set.
     */
    private int withdraw_state_carowner;
    /**
     * Kept as text with no format check, like the other time fields in this class.
     */
    private String withdraw_time_carowner;
    private double commission_rate_carowner;
    /**
     * Mirrors the _carowner group but is stored separately. Setting one group never touches the
     * other.
     */
    private double commission_user;
    private int withdraw_state_user;
    private String withdraw_time_user;
    private double commission_rate_user;
    private String create_time;

    public int getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(int salesman_id) {
        this.salesman_id = salesman_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public double getCommission_carowner() {
        return commission_carowner;
    }

    public void setCommission_carowner(double commission_carowner) {
        this.commission_carowner = commission_carowner;
    }

    public int getWithdraw_state_carowner() {
        return withdraw_state_carowner;
    }

    public void setWithdraw_state_carowner(int withdraw_state_carowner) {
        this.withdraw_state_carowner = withdraw_state_carowner;
    }

    public String getWithdraw_time_carowner() {
        return withdraw_time_carowner;
    }

    public void setWithdraw_time_carowner(String withdraw_time_carowner) {
        this.withdraw_time_carowner = withdraw_time_carowner;
    }

    public double getCommission_rate_carowner() {
        return commission_rate_carowner;
    }

    public void setCommission_rate_carowner(double commission_rate_carowner) {
        this.commission_rate_carowner = commission_rate_carowner;
    }

    public double getCommission_user() {
        return commission_user;
    }

    public void setCommission_user(double commission_user) {
        this.commission_user = commission_user;
    }

    public int getWithdraw_state_user() {
        return withdraw_state_user;
    }

    public void setWithdraw_state_user(int withdraw_state_user) {
        this.withdraw_state_user = withdraw_state_user;
    }

    public String getWithdraw_time_user() {
        return withdraw_time_user;
    }

    public void setWithdraw_time_user(String withdraw_time_user) {
        this.withdraw_time_user = withdraw_time_user;
    }

    public double getCommission_rate_user() {
        return commission_rate_user;
    }

    public void setCommission_rate_user(double commission_rate_user) {
        this.commission_rate_user = commission_rate_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
