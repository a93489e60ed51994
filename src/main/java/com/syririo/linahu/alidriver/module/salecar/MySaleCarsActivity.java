/*
 * Screen that pairs a MySaleCarsView with a MySaleCarsPresenterImpl. createView casts the base
 * class's presenter back to the contract type so that the view can call loadSaleCars.
 */
package com.syririo.linahu.alidriver.module.salecar;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MySaleCarsActivity extends BaseActivity {
    @Override
    protected ActivityDelegate<MySaleCarsContract.View> createView() {
        return new MySaleCarsView(this,(MySaleCarsContract.Presenter) getPresenter());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overriding this changes the presenter that createPresenter hands to the base class.
     */
    protected MySaleCarsContract.Presenter newPresenter() {
        return new MySaleCarsPresenterImpl();
    }
}
