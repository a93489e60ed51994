/*
 * Wires up the keyword search screen: the base activity asks for a presenter, then for a view
 * delegate that gets that presenter cast to the search contract, so newPresenter must return that
 * contract's presenter type.
 */
package com.syririo.linahu.alidriver.module.salecar.home.search;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SaleCarsSearchActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SaleCarsSearchContract.SaleCarsSearchView> createView() {
        return new SaleCarsSearchView(this, (SaleCarsSearchContract.SaleCarsSearchPresenter) getPresenter());
    }

    protected SaleCarsSearchContract.SaleCarsSearchPresenter newPresenter() {
        return new SaleCarsSearchPresenterImpl();
    }

}
