/*
 * Read-only monthly work schedule: begin and end dates, morning and afternoon begin/end times, all
 * as Strings, plus an int state.
 */
package com.syririo.linahu.alidriver.bean;

public class WorkTimeWithMonth {
    private String beginDate;
    private String endDate;
    private String morningBeginTime;
    private String morningEndTime;
    private String afternoonBeginTime;
    private String afternoonEndTime;
    /**
     * state is an int code; with no setter it stays 0 unless filled by reflection.
     */
    private int state;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMorningBeginTime() {
        return morningBeginTime;
    }

    public String getMorningEndTime() {
        return morningEndTime;
    }

    public String getAfternoonBeginTime() {
        return afternoonBeginTime;
    }

    public String getAfternoonEndTime() {
        return afternoonEndTime;
    }

    public int getState() {
        return state;
    }
}
