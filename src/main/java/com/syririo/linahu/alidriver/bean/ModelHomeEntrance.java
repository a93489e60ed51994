/*
 * Name and int image pair set only by the constructor, with no setters; image holds an int, not a
 * path.
 */
package com.syririo.linahu.alidriver.bean;

public class ModelHomeEntrance {
    private String name;
    private int image;

    public ModelHomeEntrance(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
