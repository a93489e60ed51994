/*
 * Hosts the "my job wanted" screen and pairs it with the presenter from newPresenter and the
 * MyJobWantedView delegate that does the screen's work.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyJobWantedActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<JobWantedContract.JobWantedView> createView() {
        // The cast requires the base presenter to implement JobWantedPresenter.
        return new MyJobWantedView(this, (JobWantedContract.JobWantedPresenter) getBasePresenter());
    }



    /**
     * This hook lets a subclass supply a different presenter implementation.
     */
    protected JobWantedContract.JobWantedPresenter newPresenter() {
        return new JobWantedPresenterImpl();
    }
}
