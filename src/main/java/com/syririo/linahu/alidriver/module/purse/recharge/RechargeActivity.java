/*
 * Wires a RechargePresenter and a RechargeView into BaseActivity. The view receives the presenter
 * from getPresenter, cast to the recharge contract type.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class RechargeActivity extends BaseActivity {

    protected RechargeContract.Presenter newPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<RechargeContract.View2> createView() {
        return new RechargeView(this, (RechargeContract.Presenter) getPresenter());
    }
}
