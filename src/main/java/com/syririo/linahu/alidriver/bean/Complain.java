/*
 * Complaint record with date, complainant and reason as read-only strings. type alone has a
 * setter, so callers can change it after the record is filled.
 */
package com.syririo.linahu.alidriver.bean;

public class Complain {
    private String complaintDate;
    private String complainter;
    private String reason;
    private int type;

    public String getComplaintDate() {
        return complaintDate;
    }

    public String getComplainter() {
        return complainter;
    }

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
