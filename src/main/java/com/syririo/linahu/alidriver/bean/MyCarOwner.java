/*
 * Read-only car owner record: id, header, user name, mobile, insurance photo, contract begin and
 * end times, license plate and tonnage model. Every field except id is a string, and with no
 * setters an unset one reads as null, so callers must handle that.
 */
package com.syririo.linahu.alidriver.bean;

public class MyCarOwner {
    private int id;
    private String insurancePhoto;
    private String header;
    private String mobile;
    private String userName;
    private String contractBeginTime;
    private String contractEndTime;
    private String licensePlate;
    private String tonnageModel;

    public int getId() {
        return id;
    }

    public String getInsurancePhoto() {
        return insurancePhoto;
    }

    public String getHeader() {
        return header;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }
}
