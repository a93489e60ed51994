/*
 * Holds a full equipment record in one flat bean that can describe several equipment kinds: it has
 * a separate photo field for each kind, alongside shared tonnage, status, document, location and
 * audit fields. Every accessor simply stores or returns its field, with no validation and no link
 * between fields; for example, setting vehicleTypeId does not select or clear any of the per-kind
 * photo fields. Instances are independent and mutable, and callers decide which fields matter for
 * a given type.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleDetailWithDistributed {
    /**
     * The record key reads 0 until set; vehicleTypeId below is a separate int and is not derived
     * from it.
     */
    private int id;
    /**
     * Free text; workTonnage and tonnageModel hold other tonnage text as separate strings and are
     * never recomputed from this one.
     */
    private String vehicleTonnage;//吨位 PS
    /**
     * isSuperlift, isTakuang and isOpen are int flags; an unset flag reads 0, and any other int is
     * stored as given.
     */
    private int isSuperlift;//是否超起
    private int isTakuang;//是否为塔吊
    private int isOpen;//开工状态
    /**
     * auditingState and vehicleState are bare ints with no constants here, so 0 is both the unset
     * value and a possible real state.
     */
    private int auditingState;//审核状态
    private int  vehicleState;//设备状态
    private int vehicleTypeId;//设备类型ID

    /**
     * certificateNumber, licensePlate and engineNumber are identifier strings that stay null until
     * set; this class does not require any of them.
     */
    private String certificateNumber;
    /**
     * Each photo field holds a single string and the bean keeps no list, so if several images are
     * packed into one value, splitting them is up to the caller.
     */
    private String insurancePhoto;//交强险
    private String commercialInsurancePhoto;//商业保险
    private String yearReportPhoto;//年检
    private String certificatePhoto;//合格证
    private String drivingLicensePohot;//挖机操作证
    private String licensePlate;
    private String engineNumber;
    /**
     * One photo field per equipment kind sits side by side; changing vehicleTypeId leaves the
     * photo fields of the other kinds as they were.
     */
    private String diggerPhoto;//挖机实体照
    private String crawlerCranePhoto;//履带吊实体照
    private String carCranePhoto;//车载吊实体照
    private String tadiaoPhoto;//塔吊实体照
    private String equipmentPhoto;
    /**
     * address, area, city and province are independent strings, and location further down is a
     * separate field that is not built from them.
     */
    private String address;
    private String area;
    private String city;
    private String logo;//设备logo
    /**
     * latitude and longitude are doubles here, unlike the string pair in VehicleCrawlerCrane and
     * VehicleTruck; an unset coordinate reads 0.0 rather than null and cannot be told apart from a
     * real 0.0, and copying between these beans needs parsing or formatting.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * equipmentId is a string while id is an int; the two are stored separately and nothing checks
     * that they agree.
     */
    private String equipmentId;
    /**
     * isUpper and driver are ints that read 0 until set.
     */
    private int isUpper;
    private int driver;
    private String province;
    private String tonnageModel;
    /**
     * isDelete and isBroken are strings, not int flags like isSuperlift, so a test against them
     * must compare text, and an unset value is null rather than 0.
     */
    private String isDelete;
    /**
     * createUser is an int and createTime a string; the time is kept exactly as given, with no
     * parsing or format check.
     */
    private int createUser;
    private String createTime;
    private String isBroken;
    private String remark;
    private String sequenceNumber;
    private String workTonnage;
    private String location;

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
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

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getAuditingState() {
        return auditingState;
    }

    public void setAuditingState(int auditingState) {
        this.auditingState = auditingState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getDriver() {
        return driver;
    }

    public void setDriver(int driver) {
        this.driver = driver;
    }

    public int getIsUpper() {
        return isUpper;
    }

    public void setIsUpper(int isUpper) {
        this.isUpper = isUpper;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getDiggerPhoto() {
        return diggerPhoto;
    }

    public void setDiggerPhoto(String diggerPhoto) {
        this.diggerPhoto = diggerPhoto;
    }

    public String getCarCranePhoto() {
        return carCranePhoto;
    }

    public void setCarCranePhoto(String carCranePhoto) {
        this.carCranePhoto = carCranePhoto;
    }

    public String getCrawlerCranePhoto() {
        return crawlerCranePhoto;
    }

    public void setCrawlerCranePhoto(String crawlerCranePhoto) {
        this.crawlerCranePhoto = crawlerCranePhoto;
    }

    public String getTadiaoPhoto() {
        return tadiaoPhoto;
    }

    public void setTadiaoPhoto(String tadiaoPhoto) {
        this.tadiaoPhoto = tadiaoPhoto;
    }

    public String getCertificatePhoto() {
        return certificatePhoto;
    }

    public void setCertificatePhoto(String certificatePhoto) {
        this.certificatePhoto = certificatePhoto;
    }

    public String getDrivingLicensePohot() {
        return drivingLicensePohot;
    }

    public void setDrivingLicensePohot(String drivingLicensePohot) {
        this.drivingLicensePohot = drivingLicensePohot;
    }

    public String getInsurancePhoto() {
        return insurancePhoto;
    }

    public void setInsurancePhoto(String insurancePhoto) {
        this.insurancePhoto = insurancePhoto;
    }

    public String getCommercialInsurancePhoto() {
        return commercialInsurancePhoto;
    }

    public void setCommercialInsurancePhoto(String commercialInsurancePhoto) {
        this.commercialInsurancePhoto = commercialInsurancePhoto;
    }

    public String getYearReportPhoto() {
        return yearReportPhoto;
    }

    public void setYearReportPhoto(String yearReportPhoto) {
        this.yearReportPhoto = yearReportPhoto;
    }

    public String getEquipmentPhoto() {
        return equipmentPhoto;
    }

    public void setEquipmentPhoto(String equipmentPhoto) {
        this.equipmentPhoto = equipmentPhoto;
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

    public String getWorkTonnage() {
        return workTonnage;
    }

    public void setWorkTonnage(String workTonnage) {
        this.workTonnage = workTonnage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsBroken() {
        return isBroken;
    }

    public void setIsBroken(String isBroken) {
        this.isBroken = isBroken;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
