/*
 * Read-only car owner history entry: header, user name, contract begin and end times, an integer
 * relieve type and an id.
 */
package com.syririo.linahu.alidriver.bean;

public class CarOwnerHistory {
    private String header;
    private String userName;
    /**
     * The contract times stay raw strings; nothing here parses them or checks their format.
     */
    private String contractBeginTime;
    private String contractEndTime;
    private int relieveType;
    private int id;

    public String getHeader() {
        return header;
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

    public int getRelieveType() {
        return relieveType;
    }

    public int getId() {
        return id;
    }
}
