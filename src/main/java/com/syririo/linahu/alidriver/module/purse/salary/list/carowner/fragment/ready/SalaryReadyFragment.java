/*
 * Wires the salary list screen together: initPresenter makes the presenter through
 * createPresenter, and createViewDelegate builds a SalaryReadyView around the presenter that
 * getPresenter returns, cast to the contract type.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class SalaryReadyFragment extends BaseFragment {
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected FragmentDelegate<OrderDetailContract.OrderDetailContractView> createViewDelegate(Context context) {
        return new SalaryReadyView(context, (OrderDetailContract.OrderDetailPresenter) getPresenter());
    }

    /**
     * Override to swap the presenter; createViewDelegate casts it, so it must implement
     * OrderDetailPresenter.
     */
    protected OrderDetailContract.OrderDetailPresenter createPresenter() {
        return new SalaryReadyPresenterImpl();
    }
}
