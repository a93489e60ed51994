/*
 * Hosts the switch-driver screen, creating its presenter and a SwitchDriverView delegate that is
 * given that presenter.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SwitchDriverActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<SwitchDriverContract.View2> createView() {
        return new SwitchDriverView(this, (SwitchDriverContract.Presenter) getPresenter());
    }

    /**
     * Because this method is protected, a subclass can return a different presenter without
     * changing createPresenter.
     */
    protected SwitchDriverContract.Presenter providePresenter() {
        return new SwitchDriverPresenterImpl();
    }


}
