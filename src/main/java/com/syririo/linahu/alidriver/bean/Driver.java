/*
 * Mutable record for one driver as listed by the app. It holds identity and profile text,
 * invitation details, the assigned car and work period, an overdue-salary flag, a checked flag and
 * fire and leave requests. Five overloaded constructors each fill a different subset of fields,
 * and every field a constructor skips keeps its Java default until a setter is called. There is no
 * no-argument constructor, so every instance needs at least the five shared fields.
 */
package com.syririo.linahu.alidriver.bean;

public class Driver {

    /**
     * Sets only the five shared identity and profile fields. Every other field keeps its Java
     * default, meaning null strings, 0 ints and false booleans, so isCheck() returns false.
     */
    public Driver(String id, String headImgUrl, String realName, String skill, String lastWorkTime) {
        this.id = id;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.skill = skill;
        this.lastWorkTime = lastWorkTime;
    }

    /**
     * Same as the five-argument form plus the checked flag, which setCheck can change later.
     */
    public Driver(String id, String headImgUrl, String realName, String skill, String lastWorkTime, boolean isCheck) {
        this.id = id;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.skill = skill;
        this.lastWorkTime = lastWorkTime;
        this.isCheck = isCheck;
    }


    /**
     * Fills the five shared fields plus the invitation fields. The car, work, fire and leave
     * fields stay null or 0, and isCheck stays false.
     */
    public Driver(String id, String headImgUrl, String realName, String skill, String lastWorkTime, String inviteTime,
                  int inviteStatus, String inviteWeight,
                  String inviteStartWorkDate, String inviteEndWorkDate) {

        this.id = id;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.skill = skill;
        this.lastWorkTime = lastWorkTime;
        this.inviteTime = inviteTime;
        this.inviteStatus = inviteStatus;
        this.inviteWeight = inviteWeight;
        this.inviteStartWorkDate = inviteStartWorkDate;
        this.inviteEndWorkDate = inviteEndWorkDate;
    }

    /**
     * Fills the shared fields, the car and work fields and the fire and leave fields, leaving the
     * invite fields and isCheck at their defaults. Many neighbouring parameters share a type:
     * fireTime, rejectMessage and leaveTime are all String, and fireStatus and leaveStatus are
     * both int. The compiler therefore cannot catch swapped arguments, so callers must follow the
     * declared order.
     */
    public Driver(String id, String headImgUrl, String realName, String skill, String lastWorkTime,
                  String carPlateNum, int carWeight, String startWorkDate,
                  String endWorkDate, int workStatus, boolean hasOverdueSalary, String fireTime,
                  int fireStatus, String rejectMessage, String leaveTime, int leaveStatus) {

        this.id = id;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.skill = skill;
        this.lastWorkTime = lastWorkTime;
        this.carPlateNum = carPlateNum;
        this.carWeight = carWeight;
        this.startWorkDate = startWorkDate;
        this.endWorkDate = endWorkDate;
        this.workStatus = workStatus;
        this.hasOverdueSalary = hasOverdueSalary;
        this.fireTime = fireTime;
        this.fireStatus = fireStatus;
        this.rejectMessage = rejectMessage;
        this.leaveStatus = leaveStatus;
        this.leaveTime = leaveTime;
    }

    /**
     * Same as the sixteen-argument form without its five trailing fire, reject and leave
     * parameters, which stay null or 0 here.
     */
    public Driver(String id, String headImgUrl, String realName, String skill, String lastWorkTime,
                  String carPlateNum, int carWeight, String startWorkDate,
                  String endWorkDate, int workStatus, boolean hasOverdueSalary) {

        this.id = id;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        this.skill = skill;
        this.lastWorkTime = lastWorkTime;
        this.carPlateNum = carPlateNum;
        this.carWeight = carWeight;
        this.startWorkDate = startWorkDate;
        this.endWorkDate = endWorkDate;
        this.workStatus = workStatus;
        this.hasOverdueSalary = hasOverdueSalary;
    }

    private String id;
    private String headImgUrl;//用户头像
    private String realName;//真实姓名
    private String skill;//技能
    private String lastWorkTime;//最近工作时间
    private String inviteTime;//邀请时间
    /**
     * An int code with no meaning defined in this class. It is 0 unless the invite constructor or
     * the setter sets it.
     */
    private int inviteStatus;
    /**
     * Kept as a String, unlike carWeight, which is an int.
     */
    private String inviteWeight;//车辆吨位
    private String inviteStartWorkDate;//开工日期
    private String inviteEndWorkDate;//收工日期
    private int workStatus;
    private boolean hasOverdueSalary;
    private String carPlateNum;//车牌号
    /**
     * Whole number, so it cannot hold a fractional tonnage the way the String inviteWeight can.
     */
    private int carWeight;
    private String startWorkDate;
    private String endWorkDate;

    /**
     * Exposed through isCheck() and setCheck(), so bean-style introspection sees a property named
     * check rather than isCheck.
     */
    private boolean isCheck;
    private String fireTime;//解雇时间
    /**
     * Set only by the sixteen-argument constructor or the setter; it is null otherwise.
     */
    private String rejectMessage;
    private int fireStatus;//申请解雇状态
    private String leaveTime;//离职时间
    private int leaveStatus;//离职状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getLastWorkTime() {
        return lastWorkTime;
    }

    public void setLastWorkTime(String lastWorkTime) {
        this.lastWorkTime = lastWorkTime;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public String getInviteWeight() {
        return inviteWeight;
    }

    public void setInviteWeight(String inviteWeight) {
        this.inviteWeight = inviteWeight;
    }

    public String getInviteStartWorkDate() {
        return inviteStartWorkDate;
    }

    public void setInviteStartWorkDate(String inviteStartWorkDate) {
        this.inviteStartWorkDate = inviteStartWorkDate;
    }

    public String getInviteEndWorkDate() {
        return inviteEndWorkDate;
    }

    public void setInviteEndWorkDate(String inviteEndWorkDate) {
        this.inviteEndWorkDate = inviteEndWorkDate;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public int getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(int carWeight) {
        this.carWeight = carWeight;
    }

    public String getStartWorkDate() {
        return startWorkDate;
    }

    public void setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
    }

    public String getEndWorkDate() {
        return endWorkDate;
    }

    public void setEndWorkDate(String endWorkDate) {
        this.endWorkDate = endWorkDate;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public boolean isHasOverdueSalary() {
        return hasOverdueSalary;
    }

    public void setHasOverdueSalary(boolean hasOverdueSalary) {
        this.hasOverdueSalary = hasOverdueSalary;
    }

    public String getFireTime() {
        return fireTime;
    }

    public void setFireTime(String fireTime) {
        this.fireTime = fireTime;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public int getFireStatus() {
        return fireStatus;
    }

    public void setFireStatus(int fireStatus) {
        this.fireStatus = fireStatus;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
