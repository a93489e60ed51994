/*
 * Hosts the driver order search screen. The base activity gets an OrderSearchPresenterImpl from
 * createSearchPresenter, and an OrderSearchWithDriverView delegate that is given that presenter.
 */
package com.syririo.linahu.alidriver.module.order.search.driver;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class OrderSearchWithDriverActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected ActivityDelegate<OrderSearchContract.View2> createDelegate() {
        // getPresenter must already return a presenter implementing OrderSearchContract.Presenter,
        // or this cast fails.
        return new OrderSearchWithDriverView(this, (OrderSearchContract.Presenter) getPresenter());
    }


    protected OrderSearchContract.Presenter createSearchPresenter() {
        return new OrderSearchPresenterImpl();
    }
}
