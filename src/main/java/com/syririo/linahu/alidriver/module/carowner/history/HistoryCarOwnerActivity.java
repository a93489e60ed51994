/*
 * Hosts the car owner history list screen: the base activity obtains its presenter through
 * getPresenter, which builds a HistoryCarOwnerPresenter, and its view delegate through createView.
 */
package com.syririo.linahu.alidriver.module.carowner.history;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class HistoryCarOwnerActivity extends BaseActivity {
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<HistoryCarOwnerContract.HistoryCarOwnerViewContract> createView() {
        // The presenter from getPresenterInstance is cast to the history contract; an object of
        // another type throws ClassCastException before the view is created.
        return new HistoryCarOwnerView(this, (HistoryCarOwnerContract.HistoryCarOwnerPresenterContract) getPresenterInstance());
    }

    protected HistoryCarOwnerContract.HistoryCarOwnerPresenterContract createPresenter() {

        return new HistoryCarOwnerPresenter();
    }
}
