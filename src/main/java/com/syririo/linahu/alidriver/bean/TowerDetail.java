/*
 * Holds one tower crane's detail record, with a plain getter and setter for each field: an id, an
 * arm length, a rated weight, an arm-end weight and two heights.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 企业塔吊详情
 */
public class TowerDetail {
    private int id;
    private int armLength;
    private int ratedWeight;
    /**
     * The only double among these fields, so it can hold fractional values while the others hold
     * whole numbers.
     */
    private double armendWeight;
    /**
     * No check ties basicHeight to highestHeight. Either can be set to any int, including a
     * highestHeight below basicHeight.
     */
    private int basicHeight;
    private int highestHeight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArmLength() {
        return armLength;
    }

    public void setArmLength(int armLength) {
        this.armLength = armLength;
    }

    public int getRatedWeight() {
        return ratedWeight;
    }

    public void setRatedWeight(int ratedWeight) {
        this.ratedWeight = ratedWeight;
    }

    public double getArmendWeight() {
        return armendWeight;
    }

    public void setArmendWeight(double armendWeight) {
        this.armendWeight = armendWeight;
    }

    public int getBasicHeight() {
        return basicHeight;
    }

    public void setBasicHeight(int basicHeight) {
        this.basicHeight = basicHeight;
    }

    public int getHighestHeight() {
        return highestHeight;
    }

    public void setHighestHeight(int highestHeight) {
        this.highestHeight = highestHeight;
    }
}
