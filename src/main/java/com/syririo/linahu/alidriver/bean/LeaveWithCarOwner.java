/*
 * Read-only leave request as seen by a car owner: the driver's logo, name and vehicle type,
 * creation time, leave begin and end dates, duration, reason, an integer state and an id.
 */
package com.syririo.linahu.alidriver.bean;

public class LeaveWithCarOwner {
    private String driverLogo;
    private String driverName;
    private String createTime;
    private String vehicleType;
    private String leaveBeginDate;
    private String leaveEndDate;
    /**
     * Duration is a stored string, not derived from the begin and end dates, and nothing here
     * checks that they agree.
     */
    private String duration;
    private int state;
    private String reason;
    private int id;

    public String getDriverLogo() {
        return driverLogo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getLeaveBeginDate() {
        return leaveBeginDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public String getDuration() {
        return duration;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public int getId() {
        return id;
    }
}
