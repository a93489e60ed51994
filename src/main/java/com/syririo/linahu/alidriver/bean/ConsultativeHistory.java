/*
 * Plain data record for one consultation entry tied to an order. It holds ids for the entry, its
 * creator and its order, an int type, text for the reason, the refusal and the user's name and
 * head image, several time strings and four money amounts. Every field is private, with a getter
 * and setter that store the value as given and do no validation. Times are kept as strings, so
 * nothing here parses or orders them.
 */
package com.syririo.linahu.alidriver.bean;

public class ConsultativeHistory {

    /**
     * The field is spelled Id with a capital I, but its accessors are getId and setId. Code that
     * maps by field name sees Id, while bean-style code that maps by property sees id.
     */
    private int Id;
    private int create_user;
    private int type;

    private String head_image;
    /**
     * The order id is a long, while the entry id and the creator id are ints.
     */
    private long order_id;
    private String consult_reason;
    private String create_time;
    private String refuse_reason;
    private String user_name;
    private String end_time;
    /**
     * Money amounts are doubles, so sums or differences of them can carry binary rounding error.
     */
    private double refund_money;

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getConsult_reason() {
        return consult_reason;
    }

    public void setConsult_reason(String consult_reason) {
        this.consult_reason = consult_reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public double getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(double refund_money) {
        this.refund_money = refund_money;
    }


    private String postpone_time;
    private double deduct_money;

    private double money_total;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getPostpone_time() {
        return postpone_time;
    }

    public void setPostpone_time(String postpone_time) {
        this.postpone_time = postpone_time;
    }

    public double getDeduct_money() {
        return deduct_money;
    }

    public void setDeduct_money(double deduct_money) {
        this.deduct_money = deduct_money;
    }

    public double getMoney_total() {
        return money_total;
    }

    public void setMoney_total(double money_total) {
        this.money_total = money_total;
    }
}
