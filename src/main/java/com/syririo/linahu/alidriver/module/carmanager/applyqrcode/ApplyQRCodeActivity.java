/*
 * Sets up the screen for applying for a QR code. createPresenter supplies the presenter through
 * newPresenter, and createView builds the view delegate around it, casting getPresenter() back to
 * the contract type.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class ApplyQRCodeActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<ApplyQRCodeContract.View2> createView() {
        return new ApplyQRCodeView(this, (ApplyQRCodeContract.Presenter) getPresenter());
    }

    /**
     * Subclasses can override this factory, and createView's cast holds only while it returns an
     * ApplyQRCodeContract.Presenter.
     */
    protected ApplyQRCodeContract.Presenter newPresenter(){
        return new ApplyQRCodePresenterImpl();
    }

}
