package com.syririo.linahu.alidriver.bean;

public class ModelHomeEntrance {
    private int name;
    private int image;

    public int getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
