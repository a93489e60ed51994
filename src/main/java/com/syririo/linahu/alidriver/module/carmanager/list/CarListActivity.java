/*
 * Creates the vehicle list screen: the base activity asks for a presenter and a view delegate, and
 * the view is given that presenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarListActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected ActivityDelegate<CarListContract.View> createView() {
        // Throws ClassCastException if getPresenter returns something other than a list presenter.
        return new CarListView(this, (CarListContract.Presenter) getPresenter());
    }

    protected CarListContract.Presenter createListPresenter() {
        return new CarListPresenter();
    }
}
