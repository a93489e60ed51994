/*
 * Wires up the screen listing the user's own sale cars: the base activity takes the presenter from
 * newPresenter and passes it, cast to the list contract, to the view delegate, so any override
 * must return that contract's presenter type.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MySaleCarsNewActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<MySaleCarsNewContract.MySaleCarsNewViewContract> createView() {
        return new MySaleCarsNewView(this, (MySaleCarsNewContract.MySaleCarsNewPresenter) getPresenter());
    }

    protected MySaleCarsNewContract.MySaleCarsNewPresenter newPresenter() {
        return new SaleCarNewPresenterImpl();
    }

}
