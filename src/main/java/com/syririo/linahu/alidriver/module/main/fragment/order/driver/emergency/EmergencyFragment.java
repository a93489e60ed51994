/*
 * Fragment for the emergency dispatch list: initPresenter supplies an EmergencyPresenterImpl, and
 * createViewDelegate builds an EmergencyView that is handed the fragment's presenter cast to
 * OrderDetailPresenter.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class EmergencyFragment extends BaseFragment {

    @Override
    protected FragmentDelegate<OrderDetailContract.OrderDetailContractView> createViewDelegate(Context context) {
       // The cast holds only while the fragment's presenter is an OrderDetailPresenter, as
       // createPresenter returns.
       return new EmergencyView(context,(OrderDetailContract.OrderDetailPresenter) getFragmentPresenter());
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected OrderDetailContract.OrderDetailPresenter createPresenter(){
        return new EmergencyPresenterImpl();
    }
}
