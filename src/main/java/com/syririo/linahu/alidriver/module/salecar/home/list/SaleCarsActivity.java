/*
 * Screen for the car-for-sale market: it wires a SaleCarsPresenter to a SaleCarsView, which shows
 * the paged, type-filtered car list.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 买车市场
 */
public class SaleCarsActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SaleCarsContract.View> createView() {
        // The cast of getP() assumes the presenter came from newPresenter(), so any override of
        // newPresenter must still return a SaleCarsContract.Presenter.
        return new SaleCarsView(this, (SaleCarsContract.Presenter) getP());
    }

    protected SaleCarsContract.Presenter newPresenter() {
        return new SaleCarsPresenter();
    }
}
