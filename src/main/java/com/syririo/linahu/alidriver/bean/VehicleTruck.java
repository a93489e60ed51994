/*
 * Holds one truck crane record as a mutable bean: an id and plate number, tonnage fields, status
 * flags, a location split into province, city, area, address, coordinates and parking details, and
 * document photo strings. It mirrors VehicleCrawlerCrane but keeps driving-licence and insurance
 * photos and an extra workTonnage field. Each accessor stores or returns its field with no checks
 * or derived values, and instances share no state.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleTruck {
    /**
     * Reads 0 until set, so a new object looks like one keyed 0.
     */
    private int truckCraneId;
    private String plateNumber;
    /**
     * tonnage, jobTonnage and workTonnage are three independent strings; setting one never updates
     * the others, so code that shows one must know which of them the source fills.
     */
    private String tonnage;//吨位 PS
    private String deviceID;
    /**
     * shelfState, auditingState, openState and vehicleState are bare ints with no constants or
     * range checks, and 0 is both the unset value and whatever state 0 means to callers.
     */
    private int shelfState;//上架状态
    private int auditingState;//审核状态
    /**
     * isSuperlift and isTower are int flags, and values outside 0 and 1 are kept as given.
     */
    private int isSuperlift;//是否超起
    private int isTower;//是否为塔吊
    private String address;
    private String area;
    private String city;
    private String logo;//设备logo
    /**
     * Coordinates are strings, as in VehicleCrawlerCrane but not the double pair in
     * VehicleDetailWithDistributed, so numeric use needs parsing, with null or bad text handled by
     * the caller.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String province;
    private int openState;//开工状态
    private int vehicleState;//设备状态
    /**
     * drivingLicense, insurancePhotos and physicalPhotographs hold one string each, and the bean
     * neither splits nor checks their contents.
     */
    private String drivingLicense;//行驶证
    private String insurancePhotos;//保险照片
    private String physicalPhotographs;//设备实体照
    /**
     * parkAddress and location are kept apart from province, city, area and address; nothing here
     * combines them.
     */
    private String parkAddress;//停放地址
    private String location;//详细地址
    private String remark;//备注
    private String sequenceNumber;
    private String jobTonnage;
    /**
     * An int key that reads 0 until set; this class does no lookup with it.
     */
    private int tonnageModelId;
    private String workTonnage;

    public String getWorkTonnage() {
        return workTonnage;
    }

    public void setWorkTonnage(String workTonnage) {
        this.workTonnage = workTonnage;
    }

    public int getTruckCraneId() {
        return truckCraneId;
    }

    public void setTruckCraneId(int truckCraneId) {
        this.truckCraneId = truckCraneId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public int getIsSuperlift() {
        return isSuperlift;
    }

    public void setIsSuperlift(int isSuperlift) {
        this.isSuperlift = isSuperlift;
    }

    public int getIsTower() {
        return isTower;
    }

    public void setIsTower(int isTower) {
        this.isTower = isTower;
    }

    /**
     * This setter sits apart from its getter further down; both are plain pass-throughs on the
     * same field.
     */
    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public int getShelfState() {
        return shelfState;
    }

    public void setShelfState(int shelfState) {
        this.shelfState = shelfState;
    }

    public String getJobTonnage() {
        return jobTonnage;
    }

    public void setJobTonnage(String jobTonnage) {
        this.jobTonnage = jobTonnage;
    }

    public String getPhysicalPhotographs() {
        return physicalPhotographs;
    }

    public void setPhysicalPhotographs(String physicalPhotographs) {
        this.physicalPhotographs = physicalPhotographs;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getInsurancePhotos() {
        return insurancePhotos;
    }

    public void setInsurancePhotos(String insurancePhotos) {
        this.insurancePhotos = insurancePhotos;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAuditingState() {
        return auditingState;
    }

    public void setAuditingState(int auditingState) {
        this.auditingState = auditingState;
    }

    public int getTonnageModelId() {
        return tonnageModelId;
    }

    public void setTonnageModelId(int tonnageModelId) {
        this.tonnageModelId = tonnageModelId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
