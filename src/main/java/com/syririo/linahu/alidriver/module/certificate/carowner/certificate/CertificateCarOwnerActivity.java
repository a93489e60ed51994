/*
 * Hosts the car-owner certification screen by pairing a CertificateCarOwnerPresenter with a
 * CertificateCarOwnerView2. newPresenter delegates to createPresenter, and createView casts
 * getPresenter() to the contract's Presenter, so any override of createPresenter must return that
 * type or the cast fails.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CertificateCarOwnerActivity extends BaseActivity {

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<CertificateCarOwnerContract.View2> createView() {
        return new CertificateCarOwnerView2(this, (CertificateCarOwnerContract.Presenter) getPresenter());
    }

    protected CertificateCarOwnerContract.Presenter createPresenter() {
        return new CertificateCarOwnerPresenter();
    }
}
