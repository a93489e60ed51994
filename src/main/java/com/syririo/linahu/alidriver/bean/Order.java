/*
 * Represents one order as shown in a list: status codes, hire and vehicle details, the work place,
 * amounts, refund and postponement data, the linked drivers and a WorkTime value. Accessors pass
 * fields through unchanged except getOtherDemand, which substitutes a placeholder for missing
 * text. Status fields are raw int codes, and nothing in the class checks them against the
 * documented values or keeps workStatus and orderState consistent.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class Order {
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * up in this order.
     */
    private List<DriverWithOrder> driver; //关联司机列表

    //是否可以查看指派
    private int operateState;

    private String licensePlate;//车牌号: 车牌号 + 车辆类型 + 品牌 + 型号 + 吨位
    private String carCraneTonnage;//车牌号，车辆信息。
    private int isNight;   //0否，1是
    private String postponeUpTime;//顺延时间
    private String postponeTime;//上蔟时间
    private String workAddress;//工作地点
    private String userName;//用户名
    private String logo;//用户logo地址
    private int vehicleState;   //0私车，1公车
    private int hireType;   //0定点 1包月 2散工
    /**
     * id is a long and orderNumber a separate string; they are stored independently, so nothing
     * here keeps them in step.
     */
    private long id;    //订单id
    private String orderNumber; //订单号
    private String typeName; //车辆类型名称
    private String otherDemand;  //其他需求
    /**
     * 订单状态 -1:未完成,1等待付款,2等待施工，4施工中，8退款中，16退款完成，32退款失败，64施工完成，128评价完成（订单完成），256申诉成功，512申诉失败
     */
    private int workStatus;

    //拒绝顺延原因
    private String refusePostPoneReason;
    private String faultTime;
    private WorkTime workTime;
    private int isRefund;
    //退款金额
    private double refundMoney;

    //订单状态，1:未付款，2等待接单等待派单，4等待发车，8施工中，16已过期， 32已取消，64退款中，128退款驳回，256完成施工，512已完成
    private int orderState;
    //总金额 实际金额
    private double moneyTotal;
    private String refundReason;

    public String getOtherDemand() {
        // Returns the literal 无 ("none") when otherDemand is null or the four-character string
        // "null", and the stored text otherwise. For example, setOtherDemand("null") then
        // getOtherDemand() gives 无, while an empty string is returned as is.
        return otherDemand != null && !otherDemand.equals("null") ? otherDemand : "无";
    }

    public void setOtherDemand(String otherDemand) {
        // The setter keeps the raw value, so the substitution happens on every read and the stored
        // field may still be null.
        this.otherDemand = otherDemand;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCarCraneTonnage() {
        return carCraneTonnage;
    }

    public void setCarCraneTonnage(String carCraneTonnage) {
        this.carCraneTonnage = carCraneTonnage;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public int getHireType() {
        return hireType;
    }

    public void setHireType(int hireType) {
        this.hireType = hireType;
    }

    public String getPostponeTime() {
        return postponeTime;
    }

    public void setPostponeTime(String postponeTime) {
        this.postponeTime = postponeTime;
    }

    public String getPostponeUpTime() {
        return postponeUpTime;
    }

    public void setPostponeUpTime(String postponeUpTime) {
        this.postponeUpTime = postponeUpTime;
    }

    public String getRefusePostPoneReason() {
        return refusePostPoneReason;
    }

    public void setRefusePostPoneReason(String refusePostPoneReason) {
        this.refusePostPoneReason = refusePostPoneReason;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getIsNight() {
        return isNight;
    }

    public void setIsNight(int isNight) {
        this.isNight = isNight;
    }

    public int getOperateState() {
        return operateState;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public List<DriverWithOrder> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverWithOrder> driver) {
        this.driver = driver;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }
}
