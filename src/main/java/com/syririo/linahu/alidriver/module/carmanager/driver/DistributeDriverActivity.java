/*
 * Hosts the driver assignment screen by pairing a new presenter implementation with the screen
 * logic; the view receives the presenter the base activity has attached, cast to the assignment
 * contract.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class DistributeDriverActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createDistributePresenter();
    }

    @Override
    protected ActivityDelegate<DistributeContract.DistributeView> createView() {
        return new DistributeDiverView(this,(DistributeContract.DistributePresenter) getAttachedPresenter());
    }

    protected DistributeContract.DistributePresenter createDistributePresenter() {
        return new DistributePresenterImpl();
    }
}
