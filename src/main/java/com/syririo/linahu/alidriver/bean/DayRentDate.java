/*
 * Mutable holder of one work date and its morning and afternoon begin and end times, all as
 * strings. The one-argument constructor sets only the date, so the four times stay null until
 * their setters run. The setters store values as given, with no format or order check, so an end
 * time earlier than its begin time is kept as is.
 */
package com.syririo.linahu.alidriver.bean;

public class DayRentDate {
    private String workDate;
    private String amEndTime;
    private String amBeginTime;
    private String pmBeginTime;
    private String pmEndTime;

    public DayRentDate() {
    }

    public DayRentDate(String workDate) {
        this.workDate = workDate;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getAmEndTime() {
        return amEndTime;
    }

    public void setAmEndTime(String amEndTime) {
        this.amEndTime = amEndTime;
    }

    public String getAmBeginTime() {
        return amBeginTime;
    }

    public void setAmBeginTime(String amBeginTime) {
        this.amBeginTime = amBeginTime;
    }

    public String getPmBeginTime() {
        return pmBeginTime;
    }

    public void setPmBeginTime(String pmBeginTime) {
        this.pmBeginTime = pmBeginTime;
    }

    public String getPmEndTime() {
        return pmEndTime;
    }

    public void setPmEndTime(String pmEndTime) {
        this.pmEndTime = pmEndTime;
    }
}
