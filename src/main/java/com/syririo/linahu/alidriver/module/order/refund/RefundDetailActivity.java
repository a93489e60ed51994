/*
 * Wires the refund detail screen: createPresenter supplies a RefundDetailPresenter, and createView
 * builds a RefundDetailView around the presenter returned by getPersenter, cast to the contract's
 * Presenter type.
 */
package com.syririo.linahu.alidriver.module.order.refund;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class RefundDetailActivity extends BaseActivity {
    @Override
    protected RefundDetailContract.Presenter createPresenter() {
        return new RefundDetailPresenter();
    }

    @Override
    protected ActivityDelegate<RefundDetailContract.View2> createView() {
        return new RefundDetailView(this, (RefundDetailContract.Presenter) getPersenter());
    }
}
