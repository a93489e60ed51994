/*
 * Wires up the sale-car detail screen. createPresenterWrapper supplies a new detail presenter.
 * createView builds the view delegate around the presenter returned by obtainPresenter, cast to
 * the detail contract type.
 */
package com.syririo.linahu.alidriver.module.salecarnew.detail;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SaleCarDetailNewActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenterWrapper() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<SaleCarDetailContract.SaleCarDetailView> createView() {
        return new SaleCarDetailNewView(this, (SaleCarDetailContract.SaleCarDetailPresenter) obtainPresenter());
    }

    protected SaleCarDetailContract.SaleCarDetailPresenter createPresenter() {
        return new SaleCarDetailPresenterImpl();
    }
}
