/*
 * Hosts the profile screen: the base activity gets a UserInfoPresenter from createPresenter and a
 * UserInfoCarOwnerView delegate, which receives the base presenter cast to
 * UserInfoContract.Presenter.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.userinfo;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class UserInfoCarownerActivity extends BaseActivity{

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<UserInfoContract.View> createView() {
        return new UserInfoCarOwnerView(this,(UserInfoContract.Presenter) getBasePresenter());
    }

    protected UserInfoContract.Presenter newPresenter(){
        return new UserInfoPresenter();
    }
}
