/*
 * Describes one payment choice as four mutable fields, set either all at once through the
 * four-argument constructor or one by one after the no-argument constructor.
 */
package com.syririo.linahu.alidriver.bean;

public class PayWay {

    private int logoImg;
    private String desc;
    private boolean isAdd;
    private int payWay;

    public PayWay() {
    }

    /**
     * Takes payWay first even though it is declared last among the fields, so callers must pass
     * arguments in this parameter order, not in declaration order.
     */
    public PayWay(int payWay, int logoImg, String desc, boolean isAdd) {
        this.logoImg = logoImg;
        this.desc = desc;
        this.isAdd = isAdd;
        this.payWay = payWay;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(int logoImg) {
        this.logoImg = logoImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
