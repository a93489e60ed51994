/*
 * Assembles the home screen. createPresenter builds the presenter through newPresenter. createView
 * passes getPresenter(), cast to HomeContract.Presenter, to a new HomeView, so newPresenter's
 * result must implement that interface.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class HomeFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentDelegate<HomeContract.View2> createView(Context context) {
        return new HomeView(context, (HomeContract.Presenter) getPresenter());
    }

    /**
     * A subclass can override this to supply another HomeContract.Presenter without changing
     * createPresenter.
     */
    protected HomeContract.Presenter newPresenter() {
        return new HomePresenter();
    }

}
