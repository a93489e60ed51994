/*
 * Screen host that builds a VehicleInfoPresenter and gives it to an LvDaiDiaoView, cast to the
 * LvDaiDiaoContract.Presenter type the view takes.
 */
package com.syririo.linahu.alidriver.module.enter.lvdadiao;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class LvDaiDiaoEnterActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createLvDaiDiaoPresenter();
    }

    @Override
    protected ActivityDelegate<LvDaiDiaoContract.View2> createView() {
        return new LvDaiDiaoView(this, (LvDaiDiaoContract.Presenter) getPresenterInstance());
    }

    /**
     * Override to supply another presenter; createPresenter returns whatever this gives.
     */
    protected LvDaiDiaoContract.Presenter createLvDaiDiaoPresenter() {
        return new VehicleInfoPresenter();
    }
}
