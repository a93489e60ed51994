/*
 * Immutable pair of an int year and a description; unlike DownPayment it does not override
 * toString.
 */
package com.syririo.linahu.alidriver.bean.other;

public class FactoryTime {
    private String desc;
    private int year;

    public FactoryTime(int year, String desc) {
        this.year = year;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getYear() {
        return year;
    }
}
