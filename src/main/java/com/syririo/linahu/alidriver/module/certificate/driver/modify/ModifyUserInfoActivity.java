/*
 * Supplies the driver info edit screen with its presenter and view delegate. newPresenter builds a
 * DriverModifyPresenter through createPresenterFactory, and createDelegate passes getPresenter()'s
 * result to a ModifyUserInfoView.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.modify;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class ModifyUserInfoActivity extends BaseActivity {


    @Override
    protected BasePresenter newPresenter() {
        return createPresenterFactory();
    }

    @Override
    protected ActivityDelegate<ModifyContract.ModifyView> createDelegate() {
        // The cast assumes getPresenter() returns what newPresenter() produced, a ModifyPresenter.
        return new ModifyUserInfoView(this, (ModifyContract.ModifyPresenter) getPresenter());
    }

    /**
     * Subclasses can override this to supply a different ModifyPresenter, and the cast in
     * createDelegate depends on what it returns.
     */
    protected ModifyContract.ModifyPresenter createPresenterFactory() {
        return new DriverModifyPresenter();
    }

}
