/*
 * Pairs a MoneyWithSalary value with one page of Salary entries held in a ListResponse; both start
 * null and are stored and returned as given without checks.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.MoneyWithSalary;
import com.syririo.linahu.alidriver.bean.Salary;

public class SalaryHistoryWithOwnerResponse {
    private MoneyWithSalary money;
    private ListResponse<Salary> page;

    public MoneyWithSalary getMoney() {
        return money;
    }

    public void setMoney(MoneyWithSalary money) {
        this.money = money;
    }

    public ListResponse<Salary> getPage() {
        return page;
    }

    public void setPage(ListResponse<Salary> page) {
        this.page = page;
    }
}
