/*
 * Hosts the repair list screen by pairing a RepairPresenter with a RepairView.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class RepairFragment extends BaseFragment {
    @Override
    protected FragmentDelegate<RepairContract.View2> createView(Context context) {
        // The cast holds when getPresenter returns the object built by createPresenter, and that
        // object always comes from newPresenter.
        return new RepairView(context, (RepairContract.Presenter) getPresenter());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected RepairContract.Presenter newPresenter() {
        return new RepairPresenter();
    }
}
