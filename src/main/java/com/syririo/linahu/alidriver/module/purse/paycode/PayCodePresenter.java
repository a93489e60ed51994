/*
 * Presenter for the pay-code screen that only keeps the view handed to attachView and has no other
 * logic.
 */
package com.syririo.linahu.alidriver.module.purse.paycode;

public class PayCodePresenter implements PayCodeContract.Presenter {

    PayCodeContract.View view;
    @Override
    public void attachView(PayCodeContract.View view) {
        this.view = view;
    }
}
