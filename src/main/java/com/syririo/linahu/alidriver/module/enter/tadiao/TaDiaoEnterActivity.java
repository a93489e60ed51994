/*
 * Hosts the TaDiao entry screen by creating the contract presenter and handing it, through
 * getPresenter, to the TaDiaoEnterView delegate that runs the form.
 */
package com.syririo.linahu.alidriver.module.enter.tadiao;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class TaDiaoEnterActivity extends BaseActivity {
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<TaDiaoEnterContract.View> createDelegate() {
        // The cast holds because createPresenter returns the contract's presenter type.
        return new TaDiaoEnterView(this, (TaDiaoEnterContract.Presenter) getPresenter());
    }

    protected TaDiaoEnterContract.Presenter createPresenter() {
        return new TadiaoEnterPresenter();
    }


}
