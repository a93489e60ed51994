/*
 * Wraps one row of a multi-type list: getItemType reports the row kind, and either a header word
 * or a BrandWithSaleCar carries the row's content. Each constructor sets the type plus at most one
 * payload and leaves the other null.
 */
package com.syririo.linahu.alidriver.bean.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;

public class BrandWithBrandAdapter implements MultiItemEntity {
    private int itemType;
    private String word;
    private BrandWithSaleCar brandWithSaleCar;

    /**
     * Leaves both word and brandWithSaleCar null, so they have to be filled later through the
     * setters.
     */
    public BrandWithBrandAdapter(int itemType) {
        this.itemType = itemType;
    }

    public BrandWithBrandAdapter(int itemType, String word) {
        this.itemType = itemType;
        this.word = word;
    }

    public BrandWithBrandAdapter(int itemType, BrandWithSaleCar brandWithSaleCar) {
        this.itemType = itemType;
        this.brandWithSaleCar = brandWithSaleCar;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public BrandWithSaleCar getBrandWithSaleCar() {
        return brandWithSaleCar;
    }

    public void setBrandWithSaleCar(BrandWithSaleCar brandWithSaleCar) {
        this.brandWithSaleCar = brandWithSaleCar;
    }

    /**
     * Row kinds meant for itemType; nothing checks that a given type is one of these or that it
     * matches the payload supplied.
     */
    public static final int HEAD = 1;

    public static final int CONTENT = 2;
}
