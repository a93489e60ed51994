/*
 * Carries pricing data for one vehicle choice: vehicle and tonnage details, counts, totals, a
 * deposit and int codes, along with lists of PriceDetail rows and FreightInfo entries. Every field
 * is stored and returned unchanged. totalMoney and downPayment hold whatever they were given and
 * are not derived from the lists.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class Price {

    /**
     * An int code here, whereas OrderWithDriver keeps vehicleType as text, so values must be
     * converted when moving between the two classes.
     */
    private int vehicleType;
    private String vehicelTypeName;
    private String tonnageModel;
    private int vehicleNum;
    private double totalMoney;
    /**
     * Stored and returned by reference, and null until set, because no empty-list default is
     * created.
     */
    private List<PriceDetail> prices;
    private List<FreightInfo> freightInfoList; //运费
    private double downPayment;//定金
    private int hireType;//计价  1 按车  2按吨  5 清至 6 撒料除雪 7 长期车辆承包工程
    /**
     * A double with no listed meaning or range; reads 0.0 until set.
     */
    private double bonusPoint;
    private int orderPayType;//1 石材   2 材料

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicelTypeName() {
        return vehicelTypeName;
    }

    public void setVehicelTypeName(String vehicelTypeName) {
        this.vehicelTypeName = vehicelTypeName;
    }

    public String getTonnageModel() {
        return tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
    }

    public int getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(int vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<PriceDetail> getPrices() {
        return prices;
    }

    public void setPrices(List<PriceDetail> prices) {
        this.prices = prices;
    }

    public List<FreightInfo> getFreightInfoList() {
        return freightInfoList;
    }

    public void setFreightInfoList(List<FreightInfo> freightInfoList) {
        this.freightInfoList = freightInfoList;
    }

    public int getHireType() {
        return hireType;
    }

    public void setHireType(int hireType) {
        this.hireType = hireType;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public double getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(double bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }
}
