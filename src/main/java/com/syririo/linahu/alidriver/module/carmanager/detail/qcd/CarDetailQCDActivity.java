/*
 * Hosts the truck detail page by creating a TruckDetailPresenterImpl and wrapping it in a
 * CarDetailQCDView.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.qcd;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarDetailQCDActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<CarDetailContract.CarDetailView> createView() {
        // The cast holds as long as the presenter BaseActivity keeps is the one built by
        // newPresenter.
        return new CarDetailQCDView(this, (CarDetailContract.CarDetailPresenter) getPresenter());
    }

    /**
     * Subclasses can override this to supply a different presenter for the same view.
     */
    protected CarDetailContract.CarDetailPresenter newPresenter() {
        return new TruckDetailPresenterImpl();
    }


}
