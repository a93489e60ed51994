/*
 * Keeps the view attached to it and has no other behaviour yet.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner;

public class SalaryListPresenter implements SalaryListContract.Presenter {
    SalaryListContract.View2 view;

    @Override
    public void attachView(SalaryListContract.View2 view) {

        this.view = view;
    }
}
