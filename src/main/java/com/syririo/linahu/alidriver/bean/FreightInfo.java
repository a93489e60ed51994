/*
 * Plain data record for a freight quote on one vehicle. It holds a vehicle type id, a tonnage
 * model, the total freight money, the real and overstep distances, a flag for whether freight is
 * included, a nested Price breakdown, the plate, the owner's name and mobile and a partner id.
 * Every field is private, with a getter and setter that store the value as given and compute
 * nothing.
 */
package com.syririo.linahu.alidriver.bean;

public class FreightInfo {

    /**
     * Capitalised field with getId and setId accessors, so field-name and bean-property mapping
     * see different names.
     */
    private int Id;
    private int vehicle_type_id;//车型id
    private String tonnage_model;//车吨位
    /**
     * Money and distances are doubles, so arithmetic on them can carry binary rounding error.
     */
    private double freight_money;//总运费
    private double real_distance;//总距离

    private double overstep_distance;//超标距离
    /**
     * An int flag rather than a boolean, and 0 when unset.
     */
    private int no_freight;//是否含运费

    /**
     * Null until set. The setter stores the caller's reference, so later changes to that Price
     * object show through this record.
     */
    private Price price_detail;
    private String license_plate;//车牌号
    private String owner_name;//车主姓名
    private String owner_mobile;//车主电话

    /**
     * The partner id is an int, like the other ids in this record.
     */
    private int partner_id; //车队id

    public int getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(int partner_id) {
        this.partner_id = partner_id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(int vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getTonnage_model() {
        return tonnage_model;
    }

    public void setTonnage_model(String tonnage_model) {
        this.tonnage_model = tonnage_model;
    }

    public double getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(double freight_money) {
        this.freight_money = freight_money;
    }

    public double getReal_distance() {
        return real_distance;
    }

    public void setReal_distance(double real_distance) {
        this.real_distance = real_distance;
    }

    public double getOverstep_distance() {
        return overstep_distance;
    }

    public void setOverstep_distance(double overstep_distance) {
        this.overstep_distance = overstep_distance;
    }

    public Price getPrice_detail() {
        return price_detail;
    }

    public void setPrice_detail(Price price_detail) {
        this.price_detail = price_detail;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public int getNo_freight() {
        return no_freight;
    }

    public void setNo_freight(int no_freight) {
        this.no_freight = no_freight;
    }
}
