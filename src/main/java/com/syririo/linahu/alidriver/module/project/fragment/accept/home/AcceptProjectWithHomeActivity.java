/*
 * Hosts the home-page accepted-project list. It creates an AcceptProjectWithHomePresenter and
 * hands it, cast to the contract's Presenter type, to an AcceptProjectWithHomeView, which does the
 * drawing.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 项目首页承接工程
 */

public class AcceptProjectWithHomeActivity extends BaseActivity{

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<AcceptProjectWithHomeContract.View> createView() {
        return new AcceptProjectWithHomeView(this,(AcceptProjectWithHomeContract.Presenter) getPresenter());
    }

    protected AcceptProjectWithHomeContract.Presenter newPresenter() {
        return new AcceptProjectWithHomePresenter();
    }
}
