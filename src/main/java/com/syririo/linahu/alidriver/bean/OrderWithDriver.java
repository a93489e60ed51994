/*
 * Holds one work order as mutable properties, each read and written through a plain getter and
 * setter pair, with no validation and no rules linking one field to another. Most status flags are
 * int codes whose meanings sit in the field comments. Java sets unset fields to zero, so an int
 * that was never set reads as 0, and 0 is itself a listed code for several of these flags. Only
 * getOtherDemand and getFinishTime change what they return, turning missing text into fixed
 * fallback strings. The three list fields and the nested OrderToolsBean entries are stored and
 * returned by reference, so callers share them and can change them.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

/**
 * 时长工
 * 单独按小时  8小时
 * 包月工   26天
 * 按方砂石   3-说明
 * 约方来电询价、工程计价 2
 */
public class OrderWithDriver {


    /**
     * 时长单个司机工单至  清至等 多个司机工单
     */
    private String equipmentId; //机器编号
    /**
     * Reads false until it is set. Nothing in this class ties it to togetherDriverInfo, so that
     * list may be filled or empty whatever this flag holds.
     */
    private boolean driverNeed; //工单是否需要司机， flase不需要，true  需要司机
    /**
     * The list reference is kept as given, so it is null when nothing set it, and a caller that
     * changes the list returned by the getter changes it here too.
     */
    private List<DriverWithOrder> togetherDriverInfo; //工单多人信息
    /**
     * 0，是本公司合作工单 ， 1 是政府工单，
     */
    private int isBroken;//0正常，1政策性订单

    /**
     * 0 是领导指挥
     * 1 否者null
     */
    private int isCommander;

    /**
     * 0 不准进出
     * 1 准进出
     */
    private int isTakuang;

    /**
     * 是否以撤销
     * 1已撤销
     * 0 未撤销
     * 2 终止
     */
    private int operateState;

    /**
     * 0 是超重
     * 1 是正常
     */
    private int isSuperlift;

    /**
     * 1 夜间
     * 0 白天
     */

    private int isNight;

    /**
     * 创建人类型  1普通用户 2司机  3 车队长 4 维修司机
     */
    private int createUser;

    /**
     * 工地定位 坐标
     */
    private String location;


    /**
     * 蓝牙状态   1 已唤起  2 未唤起
     */
    private int bluetoothState;

    /**
     * 1 手动完结  2  正常完结   哪其他走程序
     */
    private int isManualFinish;


    /**
     * 手动设置完结后的完结时间
     */
    private String finishTime;


    /**
     *     2     完结人
     */
    private  Long finishUserId;
    /**
     * 2    完结人角色   1普通用户 2司机  3 车队长 4 维修司机
     */

    private int finishUserRoleType;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 工单Id
     */
    private long id;
    /**
     * 工单编号
     */
    private String orderNumber;
    /**
     * 司机工作状态
     */
    private int workStatus;

    /**
     * 订单起始时间
     */
    private DisTime disBeginTime;

    /**
     * 订单结束时间
     */
    private DisTime disEndTime;
    /**
     * Plain text with no default; getLogo returns null until setLogo is called.
     */
    private String logo;
    /**
     * 用户名称
     */
    private String userName;

    /**
     * 车辆型号
     */
    private String vehicleType;
    /**
     * 车辆牌号
     */
    private String licensePlate;

    /**
     * 吨位
     */
    private String tonnageModel;
    /**
     * 计价类型
     */
    private int hireType;

    /**
     * 工作地址
     */
    private String workAddress;
    /**
     * 工作时间
     */
    private WorkTime workTime;
    /**
     * 包月开工时间
     */
    private String monthlyRentBeginTime;

    /**
     * 包月结束时间
     */
    private String monthlyRentEndTime;

    /**
     * 司机的评价，用来标记操作栏的状态，如果为-1表示已评价
     */
    private int evaluate;

    /**
     * 分配工单的司机id
     */
    private int userId;

    /**
     * Kept as raw text; unlike finishTime, its getter gives no fallback for null.
     */
    private String refundExplain;

    /**
     * Held as a string rather than a date type, so no parsing or format check is done here.
     */
    private String refundTime;
    /**
     * An int code with no values listed in this class. It is separate from originalOrderState, and
     * setting one never updates the other.
     */
    private int orderState;

    /**
     * Read only through getOtherDemand, which replaces a null value or the literal text "null".
     */
    private String otherDemand;

    /**
     * Stored and returned as the same list instance; the getter gives no empty-list fallback, so a
     * null here reaches callers.
     */
    private List<Leader> contactsUser;

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    /**
     * Declared after its accessors, which Java allows because instance fields are visible across
     * the whole class body; like the other int codes, it reads 0 until set.
     */
    private int complaint;

    /**
     * Returns the fixed text "无" when the field is null or is exactly the four-letter string
     * "null", so a stored "null" comes back as "无". The comparison is case-sensitive, so "NULL" or
     * an empty string is returned unchanged.
     */
    public String getOtherDemand() {
        return otherDemand == null || otherDemand.equals("null") ? "无" : otherDemand;
    }

    /**
     * Stores the raw value, including null or "null". The replacement happens only on read, so the
     * field holds "无" only if a caller sets it.
     */
    public void setOtherDemand(String otherDemand) {
        this.otherDemand = otherDemand;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }


    public boolean isDriverNeed() {
        return driverNeed;
    }

    public void setDriverNeed(boolean driverNeed) {
        this.driverNeed = driverNeed;
    }


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * The order id is a primitive long that reads 0 before setId. userId is an int and
     * finishUserId is a boxed Long, so moving values between these id fields needs conversion.
     */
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

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Returns the stored DisTime reference without making a copy.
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

    /**
     * A bare int code. Price lists codes for its own hireType field, but nothing here checks that
     * this value is one of them.
     */
    public int getHireType() {
        return hireType;
    }

    public void setHireType(int hireType) {
        this.hireType = hireType;
    }

    /**
     * Returns the stored code unchanged. Both 0 and 1 have listed meanings, so an order that was
     * never given a value cannot be told apart from one explicitly set to 0.
     */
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

    public int getIsCommander() {
        return isCommander;
    }

    public void setIsCommander(int isCommander) {
        this.isCommander = isCommander;
    }


    public int getIsNight() {
        return isNight;
    }

    public void setIsNight(int isNight) {
        this.isNight = isNight;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }

    /**
     * Both monthly rent bounds are kept as strings with no ordering check, so the begin value is
     * not guaranteed to come before the end value.
     */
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

    /**
     * No range check: any int, including -1, is stored and returned as it is.
     */
    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * operateState has three listed codes. Because an unset int reads 0, a new object reports the
     * code listed for 0.
     */
    public int getOperateState() {
        return operateState;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public List<Leader> getContactsUser() {
        return contactsUser;
    }

    public void setContactsUser(List<Leader> contactsUser) {
        this.contactsUser = contactsUser;
    }


    public List<DriverWithOrder> getTogetherDriverInfo() {
        return togetherDriverInfo;
    }

    public void setTogetherDriverInfo(List<DriverWithOrder> togetherDriverInfo) {
        this.togetherDriverInfo = togetherDriverInfo;
    }

    public int getIsBroken() {
        return isBroken;
    }

    public void setIsBroken(int isBroken) {
        this.isBroken = isBroken;
    }


    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The listed codes are 1 and 2, so the 0 of a field that was never set falls outside them and
     * any reader that switches on the value must handle it.
     */
    public int getBluetoothState() {
        return bluetoothState;
    }

    public void setBluetoothState(int bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    /**
     * As with bluetoothState, the listed codes are 1 and 2, and a field that was never set reads
     * 0, which is neither.
     */
    public int getIsManualFinish() {
        return isManualFinish;
    }

    public void setIsManualFinish(int isManualFinish) {
        this.isManualFinish = isManualFinish;
    }

    /**
     * Returns "" instead of null, so callers can show or concatenate the value directly. A finish
     * time explicitly set to "" also comes back as "", so the two cases look the same.
     */
    public String getFinishTime() {
        return finishTime==null?"":finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * A boxed Long, so it is null until set; assigning a null result to a primitive long throws
     * NullPointerException.
     */
    public Long getFinishUserId() {
        return finishUserId;
    }

    public void setFinishUserId(Long finishUserId) {
        this.finishUserId = finishUserId;
    }

    /**
     * Uses the same role codes as createUser, according to both field comments, and reads 0, which
     * is outside those codes, until set.
     */
    public int getFinishUserRoleType() {
        return finishUserRoleType;
    }

    public void setFinishUserRoleType(int finishUserRoleType) {
        this.finishUserRoleType = finishUserRoleType;
    }

    /**
     * 不沙石的
     */
    private int orderPayType;

    /**
     * Entries carried with the order. Each entry stores its price and count separately, and no
     * total is computed from them here.
     */
    private List<OrderToolsBean> orderTools;

    public List<OrderToolsBean> getOrderTools() {
        return orderTools;
    }

    public void setOrderTools(List<OrderToolsBean> orderTools) {
        this.orderTools = orderTools;
    }

    /**
     * 原订单状态
     */
    private int originalOrderState;

    /**
     * Kept alongside orderState. Neither setter touches the other field, so a caller that changes
     * orderState must decide for itself whether to keep the earlier value here.
     */
    public int getOriginalOrderState() {
        return originalOrderState;
    }

    public void setOriginalOrderState(int originalOrderState) {
        this.originalOrderState = originalOrderState;
    }

    /**
     * Static nested class, so entries can be created without an OrderWithDriver instance. It holds
     * a name, a price and a count, but no computed line total.
     */
    public static class OrderToolsBean {

        /**
         * tools_name : 工具1
         * tools_price : 10
         */

        private String tools_name;
        /**
         * Stored as a double, so sums of prices can carry binary rounding error; for example, 0.1
         * + 0.2 gives 0.30000000000000004.
         */
        private double tools_price;
        /**
         * Plain int with no lower bound; reads 0 until set.
         */
        private int count;

        public String getTools_name() {
            return tools_name;
        }

        public void setTools_name(String tools_name) {
            this.tools_name = tools_name;
        }

        public double getTools_price() {
            return tools_price;
        }

        public void setTools_price(double tools_price) {
            this.tools_price = tools_price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * An int code. Price carries a field of the same name with its own listed codes, and nothing
     * here links the two objects.
     */
    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }
}
