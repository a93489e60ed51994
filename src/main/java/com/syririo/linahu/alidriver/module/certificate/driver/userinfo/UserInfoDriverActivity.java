/*
 * Hosts the driver profile screen by pairing a presenter with a view delegate. createView hands
 * the delegate getPresenter() cast to the contract's presenter type, so whatever newPresenter
 * returns must implement that contract or the cast fails.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.userinfo;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class UserInfoDriverActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<UserInfoContract.UserInfoView> createView() {
        return new UserInfoDriverView(this,(UserInfoContract.UserInfoPresenter) getPresenter());
    }

    protected UserInfoContract.UserInfoPresenter newPresenter() {
        return new UserInfoDriverPresenter();
    }


}
