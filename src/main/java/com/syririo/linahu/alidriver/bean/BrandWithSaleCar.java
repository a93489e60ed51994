/*
 * Pairs a brand id with its name. toString returns only the name, so any text rendering of the
 * object shows the brand name and not the id.
 */
package com.syririo.linahu.alidriver.bean;

public class BrandWithSaleCar {
    private int id;
    private String brand_name;

    public BrandWithSaleCar() {
    }

    public BrandWithSaleCar(int id, String brand_name) {
        this.id = id;
        this.brand_name = brand_name;
    }

    public int getId() {
        return id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public String toString() {
        return brand_name;
    }
}
