/*
 * Hosts the tower-crane detail screen, pairing a TowerDetailPresenterImpl with a CarDetailTDView
 * that receives that presenter.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.td;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarDetailTDActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createTowerPresenter();
    }


    @Override
    protected ActivityDelegate<TowerDetailContract.TowerDetailView> createView() {
        // The cast holds because createPresenter returns the result of createTowerPresenter, which
        // is typed as the tower presenter.
        return new CarDetailTDView(this, (TowerDetailContract.TowerDetailPresenter) getBasePresenter());
    }

    /**
     * This method is protected, so a subclass can supply a different tower presenter, and
     * createPresenter and the cast in createView will both use it.
     */
    protected TowerDetailContract.TowerDetailPresenter createTowerPresenter() {
        return new TowerDetailPresenterImpl();
    }
}
