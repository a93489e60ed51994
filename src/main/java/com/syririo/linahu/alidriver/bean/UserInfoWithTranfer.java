/*
 * Mutable user summary with mobile, name, head image and a double amount, each with a getter and a
 * setter.
 */
package com.syririo.linahu.alidriver.bean;

public class UserInfoWithTranfer {
    private String mobile;
    private String name;
    private String headImage;
    private double amount;
    private int id;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * id can be set but has no getter, so code outside this class cannot read it back except by
     * reflection.
     */
    public void setId(int id) {
        this.id = id;
    }
}
