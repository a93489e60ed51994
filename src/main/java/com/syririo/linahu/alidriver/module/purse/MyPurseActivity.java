/*
 * Hosts the wallet screen: the overridable createPresenter supplies a MyPursePresenter, and
 * createView builds MyPurseView with the base presenter. The cast there requires that presenter to
 * be a MyPurseContract.Presenter.
 */
package com.syririo.linahu.alidriver.module.purse;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyPurseActivity extends BaseActivity {

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<MyPurseContract.View> createView() {
        return new MyPurseView(this, (MyPurseContract.Presenter) getBasePresenter());
    }

    protected MyPurseContract.Presenter createPresenter() {
        return new MyPursePresenter();
    }
}
