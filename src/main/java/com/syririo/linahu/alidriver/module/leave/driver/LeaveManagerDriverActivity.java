/*
 * Hosts the driver's leave management screen by pairing a LeaveManagerPresenter with a
 * LeaveManagerDriverView delegate.
 */
package com.syririo.linahu.alidriver.module.leave.driver;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class LeaveManagerDriverActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<LeaveManagerContract.View2> createDelegate() {
        // The cast expects getPresenter to return the object built by createPresenter. A subclass
        // that overrides newPresenter keeps this working, since that method is typed as the
        // contract presenter.
        return new LeaveManagerDriverView(this, (LeaveManagerContract.Presenter)getPresenter());
    }

    protected LeaveManagerContract.Presenter newPresenter() {
        return new LeaveManagerPresenter();
    }
}
