/*
 * Hosts the add-or-edit shipping address screen by creating an AddShipAddressPresenter and giving
 * it, cast to the contract's Presenter type, to a new AddShipAddressView delegate. newPresenter
 * can be overridden to supply another presenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddShipAddressActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<AddShipAddressContract.View> createDelegate() {
        return new AddShipAddressView(this, (AddShipAddressContract.Presenter) getPresenter());
    }

    protected AddShipAddressContract.Presenter newPresenter() {
        return new AddShipAddressPresenter();
    }
}
