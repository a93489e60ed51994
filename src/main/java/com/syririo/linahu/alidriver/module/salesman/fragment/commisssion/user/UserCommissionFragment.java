/*
 * Wires the commission screen's presenter and view together: createPresenter supplies the
 * presenter, and createView hands that presenter, obtained back from the base class, to a new
 * UserCommissionView.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class UserCommissionFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected FragmentDelegate<UserCommissionContract.UserCommissionViewContract> createView(Context context) {
        return new UserCommissionView(context, (UserCommissionContract.UserCommissionPresenter) obtainPresenter());
    }

    /**
     * Overridable hook; whatever it returns is the presenter that createView later casts back.
     */
    protected UserCommissionContract.UserCommissionPresenter providePresenter() {
        return new UserCommissionPresenterImpl();
    }
}
