/*
 * Employment-list fragment that pairs an EmployView with an EmployPresenterImpl through the base
 * fragment's view and presenter factories.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class EmployFragment extends BaseFragment {




    @Override
    protected FragmentDelegate<EmployContract.EmployContractView> createView(Context context) {
        // The cast requires the base presenter to be the one createPresenter returned, an
        // EmployPresenter.
        return new EmployView(context,(EmployContract.EmployPresenter)getBasePresenter());
    }

    @Override
    protected BasePresenter createPresenter() {
        return  newPresenter();
    }
    protected EmployContract.EmployPresenter newPresenter(){
        return new EmployPresenterImpl();
    };




}
