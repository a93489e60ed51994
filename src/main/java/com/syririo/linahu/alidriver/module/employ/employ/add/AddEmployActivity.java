/*
 * Hosts the employment-posting screen by pairing a new EmployPresenterImpl with an AddEmployView.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddEmployActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createEmployPresenter();


    }

    @Override
    protected ActivityDelegate<EmployContract.View2> createView() {
        // getPresenter() is cast to EmployContract.Presenter, so createPresenter must return that
        // type or this line throws ClassCastException.
        return new AddEmployView(this, (EmployContract.Presenter) getPresenter());
    }

    /**
     * Subclasses can override this to supply a different presenter implementation.
     */
    protected EmployContract.Presenter createEmployPresenter() {
        return new EmployPresenterImpl();
    }
}
