/*
 * Hosts the screen for choosing work tonnages: it creates a WorkWeightPresenterImpl and hands it,
 * cast to the contract type, to a new SelectWorkWeightView.
 */
package com.syririo.linahu.alidriver.module.enter.workweight;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SelectWorkWeightActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<WorkWeightContract.WorkWeightView> createView() {
        return new SelectWorkWeightView(this, (WorkWeightContract.WorkWeightPresenter) getPresenter());
    }

    /**
     * createPresenter delegates to this method, so overriding it changes the presenter that
     * createView later reads back through getPresenter.
     */
    protected WorkWeightContract.WorkWeightPresenter providePresenter() {
        return new WorkWeightPresenterImpl();
    }
}
