/*
 * Holds the money breakdown for one hire period: text for its date, time span and descriptions, a
 * set of separate double amounts, and a list of ToolsPrice entries. No method combines the
 * amounts, so total_money and actual_money are whatever their setters were given, not a sum of the
 * other parts. Whether they agree with the parts depends only on the values passed in.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class PriceDetail {

    /**
     * hire_date : 2019-03-20
     * hire_time : 09:00-12:00
     * hire_describe : 工作八个半小时
     * overtime_money : 0.0
     * overtime_describe : 无加班时间
     * section_money : 45.0
     * hire_describe : 每半小时45元
     * superlift_money : 0
     * superlift_describe : 0元 ( 0时 * 0斗 * 0天)
     * takuan_money : 0.0
     * total_money : 45.0
     */

    private String hire_date;
    /**
     * Free text for the time span, kept as given; nothing here splits it into a start and an end.
     */
    private String hire_time;
    private String hire_describe;
    private String overtime_describe;
    /**
     * All money fields here are doubles that read 0.0 until set, so an unset charge and a zero
     * charge look the same.
     */
    private double section_money;
    private double superlift_money;
    private double takuang_money;
    /**
     * Stored as set. For example, section_money 45.0 with every other charge at 0 does not by
     * itself make total_money 45.0; this value changes only through setTotal_money.
     */
    private double total_money;
    /**
     * Price keeps its own downPayment, and the two values are not linked.
     */
    private double down_payment; //定金
    /**
     * 运费
     */
    private double freight_money;

    /**
     * 距离
     */
    private double distance;
    /**
     * driver_money and actual_money are stored amounts with no formula behind them in this class.
     */
    private double driver_money;
    private double actual_money;
    private double overtime_money;
    private double commander_money;
    private double entry_exit_money;

    public double getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(double down_payment) {
        this.down_payment = down_payment;
    }

    public double getActual_money() {
        return actual_money;
    }

    public void setActual_money(double actual_money) {
        this.actual_money = actual_money;
    }

    public double getOvertime_money() {
        return overtime_money;
    }

    public void setOvertime_money(double overtime_money) {
        this.overtime_money = overtime_money;
    }

    public double getCommander_money() {
        return commander_money;
    }

    public void setCommander_money(double commander_money) {
        this.commander_money = commander_money;
    }

    public double getEntry_exit_money() {
        return entry_exit_money;
    }

    public void setEntry_exit_money(double entry_exit_money) {
        this.entry_exit_money = entry_exit_money;
    }

    public double getSuperlift_money() {
        return superlift_money;
    }

    public void setSuperlift_money(double superlift_money) {
        this.superlift_money = superlift_money;
    }

    public double getTakuang_money() {
        return takuang_money;
    }

    public void setTakuang_money(double takuang_money) {
        this.takuang_money = takuang_money;
    }

    public double getDriver_money() {
        return driver_money;
    }

    public void setDriver_money(double driver_money) {
        this.driver_money = driver_money;
    }

    public double getSection_money() {
        return section_money;
    }

    public void setSection_money(double section_money) {
        this.section_money = section_money;
    }

    public double getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(double freight_money) {
        this.freight_money = freight_money;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getHire_date() {
        return hire_date;
    }

    public void setHire_date(String hire_date) {
        this.hire_date = hire_date;
    }

    public String getHire_time() {
        return hire_time;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }

    public String getHire_describe() {
        return hire_describe;
    }

    public void setHire_describe(String hire_describe) {
        this.hire_describe = hire_describe;
    }


    public String getOvertime_describe() {
        return overtime_describe;
    }

    public void setOvertime_describe(String overtime_describe) {
        this.overtime_describe = overtime_describe;
    }


    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    /**
     * 配件信息
     */
    private List<ToolsPrice> toolsPrices;

    /**
     * Returns the stored list reference, or null if setToolsPrices was never called.
     */
    public List<ToolsPrice> getToolsPrices() {
        return toolsPrices;
    }

    public void setToolsPrices(List<ToolsPrice> toolsPrices) {
        this.toolsPrices = toolsPrices;
    }
}
