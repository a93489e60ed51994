/*
 * Hosts the car-owner leave management screen by pairing a LeaveManagerPresenterImpl with a
 * LeaveManagerView that receives that same presenter.
 */
package com.syririo.linahu.alidriver.module.leave.carowner;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class LeaveManagerActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<LeaveManagerContract.ViewContract> createView() {
        // The cast holds because createPresenter returns newPresenter, so any override of
        // newPresenter must still return a LeaveManagerContract.Presenter.
        return new LeaveManagerView(this, (LeaveManagerContract.Presenter) getPresenter());
    }

    protected LeaveManagerContract.Presenter newPresenter(){
        return new LeaveManagerPresenterImpl();
    }
}
