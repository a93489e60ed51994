/*
 * Hosts the switch-driver screen: buildPresenter supplies a new
 * ChangeDriverWithOrderPresenterImpl, and createView wraps this activity in a
 * ChangeDriverWithOrderView that is given the presenter from getPresenter().
 */
package com.syririo.linahu.alidriver.module.order.driver.change;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class ChangeDriverWithOrderActivity extends BaseActivity {

    @Override
    protected ChangeDriverWithOrderContract.Presenter buildPresenter() {
        return new ChangeDriverWithOrderPresenterImpl();
    }

    @Override
    protected ActivityDelegate<ChangeDriverWithOrderContract.View2> createView() {
        return new ChangeDriverWithOrderView(this, (ChangeDriverWithOrderContract.Presenter) getPresenter());
    }
}
