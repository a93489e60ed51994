/*
 * Hosts the driver salary screen: createPresenter supplies the presenter from newPresenter, and
 * createView builds the view delegate with whatever getPresenter returns, cast to the salary
 * presenter contract.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MySalaryActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SalaryContract.SalaryViewContract> createView() {
        return new MySalaryView(this, (SalaryContract.SalaryPresenterContract) getPresenter());
    }

    /**
     * A subclass can override this to supply another SalaryPresenterContract; createView relies on
     * the presenter being of that type.
     */
    protected SalaryContract.SalaryPresenterContract newPresenter() {
        return new SalaryPresenter();
    }
}
