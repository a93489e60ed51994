/*
 * Holds per-status order totals as five int counters, each read and written directly with no link
 * between them. An unset counter reads 0, matching the sample values in the class comment.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 订单数量实体
 */

public class OrderCount {

    /**
     * unSureCount : 0
     * workingCount : 0
     * refundCount : 0
     * unWorkCount : 0
     * completeCount : 0
     */

    private int unSureCount;//待确认
    /**
     * No total is kept: summing the five counters (e.g. 1+2+0+3+4 = 10) is left to the caller.
     */
    private int workingCount;//等待施工
    private int refundCount;//已退款
    private int unWorkCount;//施工中
    private int completeCount;//已完成

    public int getUnSureCount() {
        return unSureCount;
    }

    public void setUnSureCount(int unSureCount) {
        this.unSureCount = unSureCount;
    }

    public int getWorkingCount() {
        return workingCount;
    }

    public void setWorkingCount(int workingCount) {
        this.workingCount = workingCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getUnWorkCount() {
        return unWorkCount;
    }

    public void setUnWorkCount(int unWorkCount) {
        this.unWorkCount = unWorkCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }
}
