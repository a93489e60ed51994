/*
 * Hosts the sale-car detail screen: newPresenter supplies a SaleCarDetailPresenter, and
 * createDelegate casts it back to the contract type and passes it to the SaleCarDetailView
 * delegate that loads and shows the car.
 */
package com.syririo.linahu.alidriver.module.salecar.detail;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SaleCarDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SaleCarDetailContract.View> createDelegate() {
        return new SaleCarDetailView(this, (SaleCarDetailContract.Presenter) getPresenter());
    }

    protected SaleCarDetailContract.Presenter newPresenter() {
        return new SaleCarDetailPresenter();
    }
}
