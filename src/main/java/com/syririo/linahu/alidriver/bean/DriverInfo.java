/*
 * Plain data record for one driver's profile. It holds ids, a head image, a vehicle and vehicle
 * type, four satisfaction vote counts, contact and contract details, insurance data and int flags
 * for invitation, dismissal and work state. Every field is private, with a getter and setter that
 * store the value unchanged and check nothing. Dates and contract data are strings, and yes/no
 * facts are ints rather than booleans.
 */
package com.syririo.linahu.alidriver.bean;

public class DriverInfo {

    /**
     * The record id is an int, while ownerAndDriverId is a String.
     */
    private int id;
    private String ownerAndDriverId;
    private String header;//头像
    /**
     * vehicleId is a String, but vehicleTypeId below is an int.
     */
    private String vehicleId;
    private int vehicleTypeId;//车型id
    /**
     * The four vote counts are separate ints that all start at 0. Any total or ratio must be
     * computed by the caller, and nothing here keeps them from going negative.
     */
    private int satisfactionNice;//票数 非常满意
    private int satisfactionGood;//票数 满意
    /**
     * Fourth vote count, next to the very-satisfied, satisfied and dissatisfied counts.
     */
    private int satisfactionPoor;
    private int satisfactionBad;//票数 不满意
    private String phone;
    private String name;
    private String type;
    private String contract;
    /**
     * Contract start and end are plain strings, so nothing here checks that the end comes after
     * the start.
     */
    private String contractBegin;
    private String contractEnd;
    /**
     * An int flag, not a boolean. Its getter is getIsInsurance, so bean-style code sees a property
     * named isInsurance.
     */
    private int isInsurance;
    /**
     * A String, separate from the int isInsurance flag.
     */
    private String isInsurancePhoto;
    /**
     * The invited, dismissed and driver-state values are ints read through getIsInvited,
     * getIsDismissal and getDriverState. Their codes are not defined in this class.
     */
    private int isInvited;//是否已邀请加入车队
    private int isDismissal;//是否已解雇
    private int driverState;//司机的工作状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwnerAndDriverId() {
        return ownerAndDriverId;
    }

    public void setOwnerAndDriverId(String ownerAndDriverId) {
        this.ownerAndDriverId = ownerAndDriverId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getSatisfactionNice() {
        return satisfactionNice;
    }

    public void setSatisfactionNice(int satisfactionNice) {
        this.satisfactionNice = satisfactionNice;
    }

    public int getSatisfactionGood() {
        return satisfactionGood;
    }

    public void setSatisfactionGood(int satisfactionGood) {
        this.satisfactionGood = satisfactionGood;
    }

    public int getSatisfactionPoor() {
        return satisfactionPoor;
    }

    public void setSatisfactionPoor(int satisfactionPoor) {
        this.satisfactionPoor = satisfactionPoor;
    }

    public int getSatisfactionBad() {
        return satisfactionBad;
    }

    public void setSatisfactionBad(int satisfactionBad) {
        this.satisfactionBad = satisfactionBad;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContractBegin() {
        return contractBegin;
    }

    public void setContractBegin(String contractBegin) {
        this.contractBegin = contractBegin;
    }

    public String getContractEnd() {
        return contractEnd;
    }

    public void setContractEnd(String contractEnd) {
        this.contractEnd = contractEnd;
    }

    public int getIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(int isInsurance) {
        this.isInsurance = isInsurance;
    }

    public String getIsInsurancePhoto() {
        return isInsurancePhoto;
    }

    public void setIsInsurancePhoto(String isInsurancePhoto) {
        this.isInsurancePhoto = isInsurancePhoto;
    }

    public int getIsInvited() {
        return isInvited;
    }

    public void setIsInvited(int isInvited) {
        this.isInvited = isInvited;
    }

    public int getIsDismissal() {
        return isDismissal;
    }

    public void setIsDismissal(int isDismissal) {
        this.isDismissal = isDismissal;
    }

    public int getDriverState() {
        return driverState;
    }

    public void setDriverState(int driverState) {
        this.driverState = driverState;
    }
}
