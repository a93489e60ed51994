/*
 * Activity for the car owner's salary list: it creates the presenter first, then builds the
 * screen's view delegate around that presenter.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SalaryListActivity extends BaseActivity {

    @Override
    protected BasePresenter onCreatePresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SalaryListContract.View2> onCreateView() {
        // The cast assumes the presenter created by onCreatePresenter is the salary-list
        // presenter, which newPresenter provides.
        return new SalaryListView(this, (SalaryListContract.Presenter) getPresenter());
    }

    protected SalaryListContract.Presenter newPresenter() {
        return new SalaryListPresenter();
    }

}
