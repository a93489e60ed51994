/*
 * Assembles the enter screen. createPresenter builds the presenter through newPresenter.
 * createView passes getPresenter(), cast to EnterContract.Presenter, to a new EnterView, so
 * whatever newPresenter returns must implement that interface.
 */
package com.syririo.linahu.alidriver.module.main.fragment.enter;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class EnterFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentDelegate<EnterContract.View2> createView(Context context) {
        return new EnterView(context, (EnterContract.Presenter) getPresenter());
    }

    /**
     * A subclass can override this to supply another EnterContract.Presenter without changing
     * createPresenter.
     */
    protected EnterContract.Presenter newPresenter() {
        return new EnterPresenter();
    }
}
