/*
 * Wires the month work-time screen together. The base activity gets its presenter from
 * createPresenterImpl and its view from createView. createView casts getPresenter() back to the
 * contract's Presenter, so a subclass overriding createPresenterImpl must still return that type.
 */
package com.syririo.linahu.alidriver.module.order.worktime;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class WorkTimeInfoWithMonthActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected ActivityDelegate<WorkTimeInfoWithMonthContract.View2> createView() {
        return new WorkTimeInfoWithMonthView(this, (WorkTimeInfoWithMonthContract.Presenter) getPresenter());
    }

    protected WorkTimeInfoWithMonthContract.Presenter createPresenterImpl() {
        return new WorkTimeInfoWithMonthPresenter();
    }

}
