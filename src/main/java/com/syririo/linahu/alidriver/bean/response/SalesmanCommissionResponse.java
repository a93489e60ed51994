/*
 * Combines a list of Long ids, a total withdraw amount and one page of SalesmanCommission entries,
 * and the accessors store and return each value unchanged.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.SalesmanCommission;

import java.util.List;

public class SalesmanCommissionResponse {

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    private List<Long> ids;

    public double getTotalWithdrawAmount() {
        return totalWithdrawAmount;
    }

    public void setTotalWithdrawAmount(double totalWithdrawAmount) {
        this.totalWithdrawAmount = totalWithdrawAmount;
    }

    /**
     * Held as a double, so it reads 0.0 until set; nothing here relates it to the ids or to the
     * page.
     */
    private double totalWithdrawAmount;

    public ListResponse<SalesmanCommission> getPage() {
        return page;
    }

    public void setPage(ListResponse<SalesmanCommission> page) {
        this.page = page;
    }

    private ListResponse<SalesmanCommission> page;


}
