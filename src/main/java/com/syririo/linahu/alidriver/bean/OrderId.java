/*
 * Wraps a single long order id, orginalid, which reads 0 until set.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 功能描述: 订单id bean
 */

public class OrderId {

    private long orginalid;

    public long getOrginalid() {
        return orginalid;
    }

    public void setOrginalid(long orginalid) {
        this.orginalid = orginalid;
    }
}
