/*
 * Builds the vehicle detail screen. createPresenter takes its presenter from newPresenter, and
 * createView wraps getPresenter() in a CarDetailWJJView, cast to the contract's Presenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.wjj;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarDetailWJJActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<CarDetailWJJContract.View2> createView() {
        return new CarDetailWJJView(this, (CarDetailWJJContract.Presenter) getPresenter());
    }

    /**
     * Subclasses can override this to supply another presenter. The return type keeps the cast in
     * createView valid.
     */
    protected CarDetailWJJContract.Presenter newPresenter() {
        return new CarDetailWJJPresenter();
    }
}
