/*
 * Read-only leave request as seen by a driver: begin and end dates, duration, reason, owner and
 * id.
 */
package com.syririo.linahu.alidriver.bean;

public class LeaveWithDriver {
    private String leaveBeginDate;
    private String leaveEndDate;
    private String duration;
    private String reason;
    /**
     * The class keeps both an integer state and a string status, and nothing in it ties one to the
     * other.
     */
    private int state;
    private String status;
    private String owner;
    private int id;

    public String getLeaveBeginDate() {
        return leaveBeginDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getReason() {
        return reason;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getOwner() {
        return owner;
    }

    public int getId() {
        return id;
    }
}
