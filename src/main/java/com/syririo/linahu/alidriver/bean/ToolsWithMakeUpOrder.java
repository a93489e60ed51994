package com.syririo.linahu.alidriver.bean;

/**
 * Only count is writable, so the quantity can change while id and name stay as received.
 */
public class ToolsWithMakeUpOrder {
    /** The tool's id; the make-up order form sends it back as tools_id. */
    private int Id;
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
