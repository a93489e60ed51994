/*
 * Groups BrandWithSaleCar entries under one word; getList hands back the stored list itself, not a
 * copy.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class BrandWithSaleCarHasTitle {
    private String word;
    private List<BrandWithSaleCar> list;

    public String getWord() {
        return word;
    }

    public List<BrandWithSaleCar> getList() {
        return list;
    }
}
