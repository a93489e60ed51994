/*
 * Builds the work-record screen from a presenter and a view. The view receives this activity and
 * the presenter already made.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class WorkRecordActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<WorkRecordContract.WorkRecordViewContract> createView() {
        return new WorkRecordView(this, (WorkRecordContract.WorkRecordPresenter) getPresenter());
    }

    /**
     * Subclasses may override this, but createView casts the result, so it must implement
     * WorkRecordPresenter.
     */
    protected WorkRecordContract.WorkRecordPresenter newPresenter() {
        return new WorkRecordPresenterImpl();
    }
}
