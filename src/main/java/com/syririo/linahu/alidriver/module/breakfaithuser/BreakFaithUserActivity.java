/*
 * Hosts the list screen by pairing a new BreakFaithUserPresenter with a BreakFaithUserView
 * delegate; createDelegate casts the presenter returned by getPresenter to the contract type, so
 * newPresenter must return one.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class BreakFaithUserActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<BreakFaithUserContract.View2> createDelegate() {
        return new BreakFaithUserView(this,(BreakFaithUserContract.Presenter) getPresenter());
    }

    protected BreakFaithUserContract.Presenter newPresenter() {
        return new BreakFaithUserPresenter();
    }
}
