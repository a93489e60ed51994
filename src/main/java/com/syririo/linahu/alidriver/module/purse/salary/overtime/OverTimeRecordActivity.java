/*
 * Hosts the overtime record screen. initPresenter supplies the presenter from createPresenter, and
 * createDelegate wraps that presenter in an OverTimeRecordView.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class OverTimeRecordActivity extends BaseActivity {
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<OverTimeRecordContract.OverTimeRecordUi> createDelegate() {
        // The cast holds only while getPresenter returns an OverTimeRecordPresenter, which is what
        // createPresenter builds.
        return new OverTimeRecordView(this, (OverTimeRecordContract.OverTimeRecordPresenter) getPresenter());
    }

    protected OverTimeRecordContract.OverTimeRecordPresenter createPresenter() {
        return new OverTimeRecordPresenterImpl();
    }
}
