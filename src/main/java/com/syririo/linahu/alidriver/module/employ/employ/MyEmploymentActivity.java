/*
 * Hosts the employment list screen. It creates an EmploymentPresenterImpl and a MyEmploymentView
 * delegate, and the delegate receives that same presenter through getPresenter.
 */
package com.syririo.linahu.alidriver.module.employ.employ;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyEmploymentActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createEmploymentPresenter();
    }

    @Override
    protected ActivityDelegate<EmploymentContract.EmploymentView> createViewDelegate() {
        return new MyEmploymentView(this,(EmploymentContract.EmploymentPresenter)getPresenter());
    }

    /**
     * Protected, so a subclass can override it to supply another presenter.
     */
    protected EmploymentContract.EmploymentPresenter createEmploymentPresenter(){
        return new EmploymentPresenterImpl();
    }
}
