package com.syririo.linahu.alidriver.module.purse.recharge.rerecharge;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 重新充值 -- 公账转账
 */
public class ReRechargeWithPublicActivity extends BaseActivity {

    /**
     * The presenter is created through newPresenter, so a subclass can swap the presenter by
     * overriding that one method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<ReRechargeContract.View2> createView() {
        // The view is handed the presenter created above; getPresenter must already return a
        // ReRechargeContract.Presenter or this cast fails.
        return new ReRechargeWithPublicView(this, (ReRechargeContract.Presenter)getPresenter());
    }

    protected ReRechargeContract.Presenter newPresenter() {
        return new ReRechargePresenter();
    }
}
