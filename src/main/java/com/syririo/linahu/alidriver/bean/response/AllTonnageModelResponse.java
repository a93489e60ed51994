/*
 * Carries two lists, tonnage_model strings and tonnage_number integers, stored as given; nothing
 * checks that they are non-null or of the same length.
 */
package com.syririo.linahu.alidriver.bean.response;

import java.util.List;

public class AllTonnageModelResponse {
    List<String> tonnage_model;

    public List<String> getTonnage_model() {
        return tonnage_model;
    }

    public void setTonnage_model(List<String> tonnage_model) {
        this.tonnage_model = tonnage_model;
    }

    public List<Integer> getTonnage_number() {
        return tonnage_number;
    }

    public void setTonnage_number(List<Integer> tonnage_number) {
        this.tonnage_number = tonnage_number;
    }

    List<Integer> tonnage_number;
}
