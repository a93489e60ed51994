/*
 * Hosts the screen for adding a driver to an order: it creates the presenter, then a view delegate
 * that is handed that presenter through getPresenter.
 */
package com.syririo.linahu.alidriver.module.order.driver.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddDriverWithOrderActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected ActivityDelegate<AddDriverWithOrderContract.View2> createView() {
        // The cast holds as long as createPresenter returns an
        // AddDriverWithOrderContract.Presenter, which createPresenterImpl does unless a subclass
        // overrides it.
        return new AddDriverWithOrderView(this, (AddDriverWithOrderContract.Presenter) getPresenter());
    }

    protected AddDriverWithOrderContract.Presenter createPresenterImpl(){
        return new AddDriverWithOrderPresenter();
    };

}
