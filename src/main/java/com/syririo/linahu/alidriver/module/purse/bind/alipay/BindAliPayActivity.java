/*
 * Hosts the Alipay binding screen: createPresenter gets a BindAliPayPresenter through the
 * overridable providePresenter, and createView casts the stored presenter back to the contract and
 * hands it to a new BindAliPayView.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 绑定支付宝页面
 */

public class BindAliPayActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<BindAliPayContract.View> createView() {
        return new BindAliPayView(this, (BindAliPayContract.Presenter) getPresenter());
    }

    protected BindAliPayContract.Presenter providePresenter() {
        return new BindAliPayPresenter();
    }
}
