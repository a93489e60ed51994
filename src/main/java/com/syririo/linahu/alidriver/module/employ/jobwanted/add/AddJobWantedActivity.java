/*
 * Hosts the screen for publishing or editing a job-wanted record. It creates an
 * AddJobWantedPresenterImpl and an AddJobWantedView, and the view receives that presenter through
 * getPresenter cast to the contract type, so the two must stay compatible.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddJobWantedActivity extends BaseActivity {
    @Override
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<AddJobWantedContract.View> onCreateViewDelegate() {
        return new AddJobWantedView(this, (AddJobWantedContract.Presenter) getPresenter());
    }

    protected AddJobWantedContract.Presenter createPresenter() {
        return new AddJobWantedPresenterImpl();
    }
}
