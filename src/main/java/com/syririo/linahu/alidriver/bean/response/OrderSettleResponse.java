/*
 * Settlement response: a count, a money total as a double and the list of OrderWithSettle rows;
 * nothing here checks count against the list size.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.OrderWithSettle;

import java.util.List;

public class OrderSettleResponse {
    private int count;
    private double money;
    private List<OrderWithSettle> list;

    public int getCount() {
        return count;
    }

    public double getMoney() {
        return money;
    }

    public List<OrderWithSettle> getList() {
        return list;
    }
}
