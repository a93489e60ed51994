/*
 * Wires the vehicle detail screen's presenter and view together. createPresenter delegates to
 * newPresenter, and createView hands that same presenter, cast back to the contract type, to the
 * view delegate.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CarDetailLDDActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<CarDetailLDDContract.CarDetailView> createView() {
        return new CarDetailLDDView(this, (CarDetailLDDContract.CarDetailPresenter) getPresenter());
    }

    /**
     * A protected hook, so a subclass can supply a different presenter without touching
     * createPresenter or createView.
     */
    protected CarDetailLDDContract.CarDetailPresenter newPresenter() {
        return new CraneDetailPresenter();
    }
}
