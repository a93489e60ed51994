/*
 * Groups one search result: a FreightInfo object, a Price object and three independent double
 * amounts, each with a plain getter and setter. No amount is derived from another, so taxMoney is
 * not computed from taxPoint or from the price.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 含有租车的搜索结果
 */
public class SearchResultWithRentCar {

    /**
     * The field and its accessors keep the spelling vehiclle, so callers must use getVehiclle and
     * setVehiclle.
     */
    private FreightInfo vehiclle;
    private double expressFee;
    private double taxPoint;
    private double taxMoney;
    private Price price;

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public FreightInfo getVehiclle() {
        return vehiclle;
    }

    public void setVehiclle(FreightInfo vehiclle) {
        this.vehiclle = vehiclle;
    }

    public double getTaxPoint() {
        return taxPoint;
    }

    public void setTaxPoint(double taxPoint) {
        this.taxPoint = taxPoint;
    }

    public double getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(double expressFee) {
        this.expressFee = expressFee;
    }

    public double getTaxMoney() {
        return taxMoney;
    }

    public void setTaxMoney(double taxMoney) {
        this.taxMoney = taxMoney;
    }
}
