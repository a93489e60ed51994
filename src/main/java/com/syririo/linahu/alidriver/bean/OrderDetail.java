/*
 * Represents one order's full detail: linked drivers and contacts, hire type with time fields for
 * each hire mode, task flags, vehicle and address data, fee amounts, status codes and a WorkTime
 * value. Every method is a plain accessor that stores or returns a value unchanged; none computes,
 * validates or converts anything. Fields for the fixed-site, monthly and casual hire modes sit
 * side by side, and nothing clears or checks a group against hireType, so a caller must branch on
 * hireType before choosing which group to read. orderState and workStatus are raw ints, and the
 * orderState code list here adds 1024 to the one in Order.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class OrderDetail {
    /**
     * Both lists are kept as the given references, so a caller that changes a returned list also
     * changes this object's data.
     */
    private List<DriverWithOrder> driver; //关联司机列表

    /**
     * Going by the group comments below, 0 pairs with disBeginTime and disEndTime and 1 with the
     * monthly rent strings. The class itself never enforces this.
     */
    private int hireType;   //0定点 1包月 2散工

    private List<Leader> contactsUser;//用户联系人姓名电话


    //定点:
    private DisTime disBeginTime, disEndTime;

    /**
     * driverNeed is a primitive boolean, so it is false until set. Its getter uses the is-prefix
     * form, isDriverNeed, rather than get.
     */
    private boolean driverNeed;//是否可以接单


    //包月:
    private String monthlyRentBeginTime, monthlyRentEndTime; //包月:开始和结束时间

    //散工:
    private int vehicleState;   //车辆情况 0私车 1公车
    private int isCommander; //是否有指挥
    private int isNight;   //0否，1是
    private int isSuperlift;
    private int isTakuang;
    private int isBroken;



    //订单基本属性:
    private String electronicInvoice, extNeed;//订单额外需求
    /**
     * id is a long, so it can hold values past the int limit of about 2.1 billion. It is kept
     * separately from the orderNumber string.
     */
    private long id;
    private String orderNumber;
    private String orderCreateTime;
    private String vehicleType;//车辆类型
    private String licensePlate, tonnageModel;//车牌号,吨位
    private String workAddress;//目的地

    /**
     * The fee fields are independent doubles and nothing here adds them up. moneyTotal and
     * moneyActual hold whatever was set and need not equal any sum of the parts.
     */
    private double overTimeMoney; //超时费
    private double moneyTotal;//总金额
    private double moneyActual;//实际金额
    private double classMoney;//移机费
    private double distance;//起步价
    private double freightMoney;
    private double entryExitMoney;//入场费

    private double commandMoney;//指挥费

    private double superliftMoney;//超起费
    private double superliftTakuangMoney;//超起塔况费
    private double takuangMoney;//塔况费
    private double driverMoney;

    /**
     * workTonnageModel is a separate string from tonnageModel, so the tonnage used for the work
     * can differ from the one listed with the plate.
     */
    private String workTonnageModel;//施工吨位
    private double sectionMoney;//分段费

    //订单当前状态，1:未付款，2等待接单,4等待发车,8施工中, 16已过期, 32已取消, 64退款中,
    // 128 退款驳回, 256完成施工, 512已完成(已评价),1024配置司机失败,
    private int orderState;

    //等待施工时: 1 可操作
    //施工中:
    private int operateState;
    /**
     * 0:司机 1：用户派单
     */
    private int workStatus;

    /**
     * WorkTime is stored by reference and returned as is; it is null until set.
     */
    private WorkTime workTime;


    public String getWorkTonnageModel() {
        return workTonnageModel;
    }

    public void setWorkTonnageModel(String workTonnageModel) {
        this.workTonnageModel = workTonnageModel;
    }

    public double getOverTimeMoney() {
        return overTimeMoney;
    }

    public void setOverTimeMoney(double overTimeMoney) {
        this.overTimeMoney = overTimeMoney;
    }

    public boolean isDriverNeed() {
        return driverNeed;
    }

    public void setDriverNeed(boolean driverNeed) {
        this.driverNeed = driverNeed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHireType() {
        return hireType;
    }

    public void setHireType(int hireType) {
        this.hireType = hireType;
    }

    /**
     * DisTime values are returned by reference, so callers share the same objects this order
     * holds.
     */
    public DisTime getDisBeginTime() {
        return disBeginTime;
    }

    public void setDisBeginTime(DisTime disBeginTime) {
        this.disBeginTime = disBeginTime;
    }

    public DisTime getDisEndTime() {
        return disEndTime;
    }

    public void setDisEndTime(DisTime disEndTime) {
        this.disEndTime = disEndTime;
    }

    public int getIsNight() {
        return isNight;
    }

    public void setIsNight(int isNight) {
        this.isNight = isNight;
    }

    public int getIsCommander() {
        return isCommander;
    }

    public void setIsCommander(int isCommander) {
        this.isCommander = isCommander;
    }

    public int getIsSuperlift() {
        return isSuperlift;
    }

    public void setIsSuperlift(int isSuperlift) {
        this.isSuperlift = isSuperlift;
    }

    public int getIsTakuang() {
        return isTakuang;
    }

    public void setIsTakuang(int isTakuang) {
        this.isTakuang = isTakuang;
    }

    public int getIsBroken() {
        return isBroken;
    }

    public void setIsBroken(int isBroken) {
        this.isBroken = isBroken;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }

    public String getMonthlyRentBeginTime() {
        return monthlyRentBeginTime;
    }

    public void setMonthlyRentBeginTime(String monthlyRentBeginTime) {
        this.monthlyRentBeginTime = monthlyRentBeginTime;
    }

    public String getMonthlyRentEndTime() {
        return monthlyRentEndTime;
    }

    public void setMonthlyRentEndTime(String monthlyRentEndTime) {
        this.monthlyRentEndTime = monthlyRentEndTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getExtNeed() {
        return extNeed;
    }

    public void setExtNeed(String extNeed) {
        this.extNeed = extNeed;
    }

    public String getElectronicInvoice() {
        return electronicInvoice;
    }

    public void setElectronicInvoice(String electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    public double getClassMoney() {
        return classMoney;
    }

    public void setClassMoney(double classMoney) {
        this.classMoney = classMoney;
    }

    public double getSuperliftTakuangMoney() {
        return superliftTakuangMoney;
    }

    public void setSuperliftTakuangMoney(double superliftTakuangMoney) {
        this.superliftTakuangMoney = superliftTakuangMoney;
    }

    public double getCommandMoney() {
        return commandMoney;
    }

    public void setCommandMoney(double commandMoney) {
        this.commandMoney = commandMoney;
    }

    public double getEntryExitMoney() {
        return entryExitMoney;
    }

    public void setEntryExitMoney(double entryExitMoney) {
        this.entryExitMoney = entryExitMoney;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public double getMoneyActual() {
        return moneyActual;
    }

    public void setMoneyActual(double moneyActual) {
        this.moneyActual = moneyActual;
    }

    public double getSuperliftMoney() {
        return superliftMoney;
    }

    public void setSuperliftMoney(double superliftMoney) {
        this.superliftMoney = superliftMoney;
    }

    public double getTakuangMoney() {
        return takuangMoney;
    }

    public void setTakuangMoney(double takuangMoney) {
        this.takuangMoney = takuangMoney;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOperateState() {
        return operateState;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public List<Leader> getContactsUser() {
        return contactsUser;
    }

    public void setContactsUser(List<Leader> contactsUser) {
        this.contactsUser = contactsUser;
    }

    public List<DriverWithOrder> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverWithOrder> driver) {
        this.driver = driver;
    }

    /**
     * driverMoney is not derived from the other fees and is returned exactly as set.
     */
    public double getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(double driverMoney) {
        this.driverMoney = driverMoney;
    }

    public double getSectionMoney() {
        return sectionMoney;
    }

    public void setSectionMoney(double sectionMoney) {
        this.sectionMoney = sectionMoney;
    }
}
