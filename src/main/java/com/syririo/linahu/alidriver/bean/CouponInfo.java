/*
 * Holds whether a coupon exists as an int flag and the coupon's amount as a double, each with a
 * plain getter and setter.
 */
package com.syririo.linahu.alidriver.bean;

public class CouponInfo {

    private int hasCoupon;//是否有优惠卷
    private double couponAmount;//优惠卷金额

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }
}
