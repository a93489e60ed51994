/*
 * Screen that hosts the sale car market list, joining a new SaleCarNewPresenter to a
 * SaleCarNewView delegate.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SaleCarNewActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    protected ActivityDelegate<SaleCarNewContract.View2> createViewDelegate() {
        // The delegate gets the presenter that createPresenter built, cast to the list contract.
        return new SaleCarNewView(this, (SaleCarNewContract.Presenter) getPresenter());
    }

    /**
     * A separate factory that subclasses can override to supply another presenter.
     */
    protected SaleCarNewContract.Presenter newPresenter(){
        return new SaleCarNewPresenter();
    }
}
