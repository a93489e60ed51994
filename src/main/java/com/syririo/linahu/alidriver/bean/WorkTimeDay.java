/*
 * Read-only work schedule for one day: the date, morning begin/end and afternoon begin/end, plus a
 * month range as begin/end dates and begin/end times. Every value is a String; nothing here parses
 * or orders them.
 */
package com.syririo.linahu.alidriver.bean;

public class WorkTimeDay {
    private String date;
    private String amBegin;
    private String amEnd;
    private String pmBegin;
    private String pmEnd;
    /**
     * The month fields are separate from the day's am/pm times; none of them is derived from the
     * others.
     */
    private String monthBeginDate;
    private String monthEndDate;
    private String monthBeginTime;
    private String monthEndTime;

    public String getDate() {
        return date;
    }

    public String getAmBegin() {
        return amBegin;
    }

    public String getAmEnd() {
        return amEnd;
    }

    public String getPmBegin() {
        return pmBegin;
    }

    public String getPmEnd() {
        return pmEnd;
    }

    public String getMonthBeginDate() {
        return monthBeginDate;
    }

    public String getMonthEndDate() {
        return monthEndDate;
    }

    public String getMonthBeginTime() {
        return monthBeginTime;
    }

    public String getMonthEndTime() {
        return monthEndTime;
    }
}
