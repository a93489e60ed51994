/*
 * Hosts the screen for adding a car for sale: newPresenter supplies an AddSaleCarPresenter, and
 * createDelegate casts it back to the contract type and passes it to the AddSaleCarView delegate
 * that runs the form.
 */
package com.syririo.linahu.alidriver.module.salecar.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddSaleCarActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<AddSaleCarContract.View> createDelegate() {
        return new AddSaleCarView(this, (AddSaleCarContract.Presenter) getPresenter());
    }

    protected AddSaleCarContract.Presenter newPresenter() {
        return new AddSaleCarPresenter();
    }
}
