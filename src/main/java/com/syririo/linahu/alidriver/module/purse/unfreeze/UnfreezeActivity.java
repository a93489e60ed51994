/*
 * Hosts the unfreeze application screen by pairing an UnfreezePresenterImpl with an UnfreezeView,
 * which gets the presenter through getPresenter() cast to the unfreeze contract type.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
  解冻申请
 */

public class UnfreezeActivity extends BaseActivity
{
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected ActivityDelegate<UnfreezeContract.View2> createView() {
        return new UnfreezeView(this, (UnfreezeContract.Presenter) getPresenter());
    }

    /**
     * Declared with the contract return type so the cast in createView holds for whatever this
     * returns.
     */
    protected UnfreezeContract.Presenter createPresenterImpl()
    {
        return new UnfreezePresenterImpl();
    }
}
