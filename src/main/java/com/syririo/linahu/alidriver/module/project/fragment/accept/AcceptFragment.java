/*
 * Fragment host for the accept-project list. The base fragment builds the presenter from
 * providePresenter, then the view delegate, which gets that same presenter cast to the contract
 * type.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class AcceptFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected FragmentDelegate<AcceptContract.AcceptView> createView(Context context) {
        return new AcceptProjectView(context, (AcceptContract.AcceptPresenter) getPresenter());
    }

    /**
     * Overridable so a subclass can swap in another presenter.
     */
    protected AcceptContract.AcceptPresenter providePresenter() {
        return new AcceptPresenterImpl();
    }
}
