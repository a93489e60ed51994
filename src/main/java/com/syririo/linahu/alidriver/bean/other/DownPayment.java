/*
 * Down-payment option pairing a description for display with an int percent.
 */
package com.syririo.linahu.alidriver.bean.other;

public class DownPayment {
    private int percent;
    private String desc;

    public DownPayment(String desc, int percent) {
        this.desc = desc;
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns desc, so a list or spinner shows the description rather than the percent.
     */
    @Override
    public String toString() {
        return desc;
    }
}
