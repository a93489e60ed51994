/*
 * Screen showing a seller's details and car listings, built from a SellerInfoPresenter and a
 * SellerInfoView that is given that presenter.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SellerInfoActivity extends BaseActivity {

    @Override
    protected ActivityDelegate<SellerInfoContract.View2> createView() {
        return new SellerInfoView(this, (SellerInfoContract.Presenter) getPresenter());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory that createPresenter returns.
     */
    protected SellerInfoContract.Presenter newPresenter() {
        return new SellerInfoPresenter();
    }
}
