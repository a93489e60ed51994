/*
 * Activity that wires a WaJiEnterView to a presenter: createPresenter takes it from newPresenter,
 * and createView casts getPresenter() back to WaJiEnterContract.Presenter.
 */
package com.syririo.linahu.alidriver.module.enter.waji;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class WaJiEnterActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<WaJiEnterContract.ViewContract> createView() {
        return new WaJiEnterView(this, (WaJiEnterContract.Presenter) getPresenter());
    }

    /**
     * Override hook for the presenter; its result must implement WaJiEnterContract.Presenter or
     * the cast in createView fails.
     */
    protected WaJiEnterContract.Presenter newPresenter() {
        return new DiggingPresenterImpl();
    }

}
