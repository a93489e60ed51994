package com.syririo.linahu.alidriver.bean;

public class ToolsWithMakeUpOrder {
    private int count;
    private String name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
