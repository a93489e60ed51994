/*
 * Builds the select-login-way screen from two parts: a SelectLoginWayPresenter, and a
 * SelectLoginWayView delegate that is handed both the activity and that presenter.
 */
package com.syririo.linahu.alidriver.module.loginnew.selectLoginway;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SelectLoginWayActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected ActivityDelegate<SelectLoginWayContract.View> createView() {
        // The cast expects getPresenter to return the object made by createPresenter, and
        // createLoginPresenter gives that object the contract presenter type.
        return new SelectLoginWayView(this,(SelectLoginWayContract.Presenter)getPresenter());
    }

    protected SelectLoginWayContract.Presenter createLoginPresenter() {
        return new SelectLoginWayPresenter();
    }

}
