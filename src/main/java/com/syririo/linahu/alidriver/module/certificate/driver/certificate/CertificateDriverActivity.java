/*
 * Hosts the driver certificate screen. The base activity builds a CertificateDriverPresenter, then
 * wraps it in CertificateDriverView, and subclasses can supply another presenter by overriding
 * createCertificatePresenter.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.certificate;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class CertificateDriverActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createCertificatePresenter();
    }

    @Override
    protected ActivityDelegate<CertificateContract.View2> createView() {
        // The cast holds only while createPresenter returns a CertificateContract.Presenter.
        return new CertificateDriverView(this, (CertificateContract.Presenter) getPresenter());
    }

    protected CertificateContract.Presenter createCertificatePresenter() {
        return new CertificateDriverPresenter();
    }
}
