/*
 * Activity for the car detail screen. It supplies a CarDetailPresenter and passes it to a
 * CarDetailView delegate, which does the screen's work.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarDetailActivity extends BaseActivity {
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<CarDetailContract.View2> createDelegate() {
        // The result of getPresenter is cast, so it must be a CarDetailContract.Presenter such as
        // the one createPresenter builds.
        return new CarDetailView(this, (CarDetailContract.Presenter) getPresenter());
    }

    protected CarDetailContract.Presenter createPresenter() {
        return new CarDetailPresenter();
    }
}
