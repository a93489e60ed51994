/*
 * Pairs one page of Trade entries with a TradeMoney value; both fields are package-private, so
 * code in the same package can reach them without the accessors.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.Trade;
import com.syririo.linahu.alidriver.bean.TradeMoney;

public class TradeResponse {
    ListResponse<Trade> page;

    public ListResponse<Trade> getPage() {
        return page;
    }

    public void setPage(ListResponse<Trade> page) {
        this.page = page;
    }

    public TradeMoney getMoney() {
        return money;
    }

    public void setMoney(TradeMoney money) {
        this.money = money;
    }

    TradeMoney money;
}
