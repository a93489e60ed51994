/*
 * Read-only holder of verification details in camelCase, with one getter per field. It covers
 * auditing state and remark, role, company name and licence, identity, contact and place fields,
 * coordinates, tonnage fields, the operation certificate and the driver licence. Unlike AuthData
 * it carries coName and coLicense and has no id, and it names its tonnage text
 * tonnageModelTonnage.
 */
package com.syririo.linahu.alidriver.bean;

public class AuthInfo {
    /**
     * auditingState and roleId are plain ints, and nothing here gives the meaning of their values.
     */
    private int auditingState;
    private String remark;
    private int roleId;
    private String coName;
    private String coLicense;
    private String idcardName;
    private String idcardNumber;
    private String phoneNumber;
    private String address;
    private String location;
    private String idcardPhoto;
    private String province;
    private String city;
    private String area;
    private double latitude;
    private double longitude;
    /**
     * tonnageModelTonnage is text while tonnageModel is an int.
     */
    private String tonnageModelTonnage;
    private int tonnageModel;
    private String operationCert;
    private String driverLicense;

    public int getAuditingState() {
        return auditingState;
    }

    public String getRemark() {
        return remark;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getCoName() {
        return coName;
    }

    public String getCoLicense() {
        return coLicense;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getIdcardPhoto() {
        return idcardPhoto;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTonnageModelTonnage() {
        return tonnageModelTonnage;
    }

    public int getTonnageModel() {
        return tonnageModel;
    }

    public String getOperationCert() {
        return operationCert;
    }

    public String getDriverLicense() {
        return driverLicense;
    }
}
