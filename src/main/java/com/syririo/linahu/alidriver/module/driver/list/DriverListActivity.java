/*
 * Builds the driver list screen by giving the base activity a list presenter and a DriverListView
 * that receives the same presenter as a ListContract.ListPresenter.
 */
package com.syririo.linahu.alidriver.module.driver.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class DriverListActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<ListContract.ListView> createView() {
        return new DriverListView(this, (ListContract.ListPresenter) getPresenter());
    }

    /**
     * Both createPresenter and the cast in createView depend on this; an override must still
     * return a ListContract.ListPresenter.
     */
    protected ListContract.ListPresenter newPresenter() {
        return new ListPresenterImpl();
    }

}
