/*
 * Hosts the current car owner screen: the base activity gets its presenter from getPresenter,
 * which builds a MyCarOwnerPresenter, and its view delegate from createView, which receives the
 * presenter returned by getPresenterInstance.
 */
package com.syririo.linahu.alidriver.module.carowner;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyCarOwnerActivity extends BaseActivity {
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<MyCarOwnerContract.MyCarOwnerViewContract>  createView() {
        // The cast works only if getPresenterInstance returns an object implementing the car owner
        // presenter contract; any other type throws ClassCastException here.
        return new MyCarOwnerView(this, (MyCarOwnerContract.MyCarOwnerPresenterContract) getPresenterInstance());
    }

    protected MyCarOwnerContract.MyCarOwnerPresenterContract createPresenter() {

        return new MyCarOwnerPresenter();
    }
}
