/*
 * Pairs a CarOwnerCommissionPresenter with a CarOwnerCommissionView delegate. The view receives
 * the fragment's presenter through getPresenter().
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class CarOwnerCommissionFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected FragmentDelegate<CarOwnerContract.CarOwnerView> createView(Context context) {
        // The cast matches what createPresenter returns through providePresenter.
        return new CarOwnerCommissionView(context,(CarOwnerContract.CarOwnerPresenter)getPresenter());
    }

    /**
     * Factory hook that createPresenter delegates to; an override must still return a
     * CarOwnerPresenter.
     */
    protected CarOwnerContract.CarOwnerPresenter providePresenter() {
        return new CarOwnerCommissionPresenter();
    }
}
