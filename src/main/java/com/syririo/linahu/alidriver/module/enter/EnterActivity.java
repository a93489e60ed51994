/*
 * Screen host that pairs an EnterPresenter with an EnterView, handing the view the presenter
 * instance the base class created.
 */
package com.syririo.linahu.alidriver.module.enter;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class EnterActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createEnterPresenter();
    }

    @Override
    protected ActivityDelegate<EnterContract.EnterViewContract> createView() {
        return new EnterView(this, (EnterContract.EnterPresenterContract) getPresenterInstance());
    }

    /**
     * Subclasses can override this to supply another presenter; createPresenter returns its
     * result.
     */
    protected EnterContract.EnterPresenterContract createEnterPresenter() {
        return new EnterPresenter();
    }
}
