/*
 * Wires the home short-video screen in MVP form: createPresenter supplies the presenter through
 * providePresenter, and createView builds a HomeVideoView around that presenter.
 */
package com.syririo.linahu.alidriver.module.video.home;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class HomeVideoActivity extends BaseActivity {


    @Override
    protected ActivityDelegate<HomeVideoContract.HomeVideoListView> createView() {
        return new HomeVideoView(this, (HomeVideoContract.HomeVideoPresenter) getPresenter());
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Subclasses may override this, but the result must implement HomeVideoPresenter because
     * createView casts getPresenter() to that type.
     */
    protected HomeVideoContract.HomeVideoPresenter providePresenter() {
        return new HomeVideoPresenterImpl();
    }

}
