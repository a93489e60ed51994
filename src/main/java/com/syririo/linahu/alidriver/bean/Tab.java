/*
 * Label for one tab: its name, a count that can be updated later, and a selected flag.
 */
package com.syririo.linahu.alidriver.bean;

public class Tab {
    private int count;
    private String name;
    private boolean isSelected;

    public Tab(String name, int count, boolean selected) {
        this.name = name;
        this.count = count;
        this.isSelected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets only this tab's flag; keeping a single tab selected among several is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
