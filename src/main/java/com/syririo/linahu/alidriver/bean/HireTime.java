package com.syririo.linahu.alidriver.bean;

/**
 * A hire period inside RentCart: the day and its morning and afternoon slots, as the make-up order
 * form writes them ("yyyy-MM-dd HH:mm:ss"); the form's order goes through RentCart, so these fields
 * carry its times on.
 */
public class HireTime {
    /**
     * There are no getters or setters, so these fields are reached only through reflection.
     */
    private String workDate;
    private String amBeginTime;
    private String amEndTime;
    private String pmBeginTime;
    private String pmEndTime;
}
