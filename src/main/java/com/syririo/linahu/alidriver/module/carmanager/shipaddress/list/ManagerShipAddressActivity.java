/*
 * Wires the address-list screen by supplying a ShipAddressPresenterImpl as its presenter and a
 * ManagerShipAddressView delegate that receives that same presenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class ManagerShipAddressActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected ActivityDelegate<ShipAddressContract.ShipAddressView> createDelegate() {
        // The cast requires getPresenter to return the object built by createPresenterImpl, so any
        // override of that method must still return a ShipAddressPresenter.
        return new ManagerShipAddressView(this, (ShipAddressContract.ShipAddressPresenter) getPresenter());
    }

    protected ShipAddressContract.ShipAddressPresenter createPresenterImpl() {
        return new ShipAddressPresenterImpl();
    }
}
