/*
 * Response carrying one int count, 0 when the value is absent.
 */
package com.syririo.linahu.alidriver.bean.response;

public class AllMessageCountResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
