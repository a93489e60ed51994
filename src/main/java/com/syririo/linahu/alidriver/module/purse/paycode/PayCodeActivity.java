/*
 * Hosts the pay-code screen by giving BaseActivity's presenter and view factory hooks a
 * PayCodePresenter and a PayCodeView delegate.
 */
package com.syririo.linahu.alidriver.module.purse.paycode;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class PayCodeActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<PayCodeContract.View> createView() {
        return new PayCodeView(this);
    }

    /**
     * Returns the presenter typed as the contract; createPresenter passes it on as a plain
     * BasePresenter.
     */
    protected PayCodeContract.Presenter newPresenter() {
        return new PayCodePresenter();
    }
}
