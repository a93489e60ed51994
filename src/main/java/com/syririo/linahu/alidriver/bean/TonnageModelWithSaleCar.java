/*
 * Holds two lists, one of Integer values and one of String values, each with a plain getter and
 * setter.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class TonnageModelWithSaleCar {
    /**
     * The two lists are stored independently. Nothing makes them the same length or in matching
     * order.
     */
    private List<Integer> tonnage_number;
    private List<String> tonnage_model;

    public List<Integer> getTonnage_number() {
        return tonnage_number;
    }

    public void setTonnage_number(List<Integer> tonnage_number) {
        this.tonnage_number = tonnage_number;
    }

    public List<String> getTonnage_model() {
        return tonnage_model;
    }

    public void setTonnage_model(List<String> tonnage_model) {
        this.tonnage_model = tonnage_model;
    }
}
