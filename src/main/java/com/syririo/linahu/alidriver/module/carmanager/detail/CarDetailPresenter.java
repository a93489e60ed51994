/*
 * Presenter for the car detail screen. It keeps the view passed to attachView, and its loadData
 * has an empty body.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail;

public class CarDetailPresenter implements CarDetailContract.Presenter {
    private CarDetailContract.View2 view;

    @Override
    public void loadData() {

    }

    @Override
    public void attachView(CarDetailContract.View2 view) {
        this.view = view;
    }
}
