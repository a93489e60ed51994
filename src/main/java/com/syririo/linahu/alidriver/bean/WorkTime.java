/*
 * Read-only wrapper holding a single WorkTimeDay under data.
 */
package com.syririo.linahu.alidriver.bean;

public class WorkTime {
    private WorkTimeDay data;

    public WorkTimeDay getData() {
        return data;
    }
}
