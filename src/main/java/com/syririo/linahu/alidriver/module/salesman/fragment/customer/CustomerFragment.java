/*
 * Hosts the customer list screen. getPresenter builds a new CustomerPresenter through
 * createPresenter, and createView pairs a CustomerView with the fragment's presenter() result,
 * cast to the customer contract.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class CustomerFragment extends BaseFragment {
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected FragmentDelegate<CustomerContract.View2> createView(Context context) {
        return new CustomerView(context, (CustomerContract.Presenter) presenter());
    }

    /**
     * getPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected CustomerContract.Presenter createPresenter() {
        return new CustomerPresenter();
    }
}
