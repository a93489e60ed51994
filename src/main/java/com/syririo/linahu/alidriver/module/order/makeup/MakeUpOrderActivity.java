/*
 * Pairs a MakeUpOrderContract.Presenter with a MakeUpOrderView for this screen; the presenter
 * instance comes from the overridable createPresenterInstance.
 */
package com.syririo.linahu.alidriver.module.order.makeup;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 补单页面
 */
public class MakeUpOrderActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    @Override
    protected ActivityDelegate<MakeUpOrderContract.View2> createView() {
        return new MakeUpOrderView(this, (MakeUpOrderContract.Presenter) getPresenter());
    }

    /**
     * Overrides must still return a Contract.Presenter, because createView casts getPresenter() to
     * that type.
     */
    protected MakeUpOrderContract.Presenter createPresenterInstance() {
        return new MakeUpOrderPresenterImpl();
    }
}
