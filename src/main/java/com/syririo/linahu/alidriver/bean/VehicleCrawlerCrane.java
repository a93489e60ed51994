/*
 * Holds one crawler crane record as a mutable bean: identity and number, tonnage fields, status
 * flags, a location split into province, city, area, address and coordinates, and document photo
 * strings. Each field is read and written through a plain getter and setter with no checks,
 * conversion or derived values, so a caller reads back exactly what was stored. Instances share no
 * state, and the accessors can be called in any order.
 */
package com.syririo.linahu.alidriver.bean;

public class VehicleCrawlerCrane {
    /**
     * The record key reads 0 until it is set, so a freshly built object cannot be told apart from
     * one whose key really is 0.
     */
    private int crawlerCraneId;
    private String crawlerCraneNumber;
    /**
     * Kept as text, not a number, so any unit suffix or formatting passes through untouched;
     * jobTonnage and tonnageModelId are stored separately and are never kept in step with it.
     */
    private String tonnage;//吨位 PS
    private String deviceID;
    /**
     * shelfState, auditingState, openState and vehicleState are bare ints with no constants or
     * range checks here; an unset one reads 0, so code that gives 0 a meaning will treat a
     * never-filled object as being in that state.
     */
    private int shelfState;//上架状态
    private int auditingState;//审核状态
    /**
     * isSuperlift and isTower are int flags rather than booleans, so values other than 0 and 1 are
     * stored as given.
     */
    private int isSuperlift;//是否超起
    private int isTower;//是否为塔吊
    private String address;
    private String area;
    private String city;
    /**
     * logo and the document fields below are plain strings, and the bean does not check whether
     * they hold a path, a link or several values.
     */
    private String logo;//设备logo
    /**
     * Coordinates are held as strings here, unlike the double pair in
     * VehicleDetailWithDistributed, so a caller that needs numbers must parse them and deal with
     * null or non-numeric text itself.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String province;
    private int openState;//开工状态
    private int vehicleState;//设备状态
    private String annualSurvey;//年检
    private String certificate;//合格证
    private String commercialInsurance;//商业保险
    private String registrationCertificate;//登记证
    private String physicalPhotographs;//设备实体照
    /**
     * parkAddress and location are separate from the province, city, area and address fields, and
     * setting one never updates the others.
     */
    private String parkAddress;//停放地址
    private String remark;//备注
    private String sequenceNumber;
    private String location;
    private String jobTonnage;
    /**
     * An int key that reads 0 until set; this class does no lookup against any tonnage list with
     * it.
     */
    private int tonnageModelId;

    public int getCrawlerCraneId() {
        return crawlerCraneId;
    }

    public void setCrawlerCraneId(int crawlerCraneId) {
        this.crawlerCraneId = crawlerCraneId;
    }

    public String getCrawlerCraneNumber() {
        return crawlerCraneNumber;
    }

    public void setCrawlerCraneNumber(String crawlerCraneNumber) {
        this.crawlerCraneNumber = crawlerCraneNumber;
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

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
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

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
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

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCommercialInsurance() {
        return commercialInsurance;
    }

    public void setCommercialInsurance(String commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public String getAnnualSurvey() {
        return annualSurvey;
    }

    public void setAnnualSurvey(String annualSurvey) {
        this.annualSurvey = annualSurvey;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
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
