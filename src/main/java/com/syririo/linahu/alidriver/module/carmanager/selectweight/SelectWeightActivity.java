/*
 * Hosts the tonnage-selection screen by creating a SelectWeightPresenter and passing it to a new
 * SelectWeightView delegate. The delegate receives whatever getPresenter returns, cast to the
 * contract's Presenter type, so it expects the object built by newPresenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SelectWeightActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SelectWeightContract.View> createDelegate() {
        return new SelectWeightView(this, (SelectWeightContract.Presenter) getPresenter());
    }

    protected SelectWeightContract.Presenter newPresenter() {
        return new SelectWeightPresenter();
    }
}
