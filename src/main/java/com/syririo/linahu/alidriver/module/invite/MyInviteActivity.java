/*
 * Activity for the invite list. getPresenter builds a new InvitePresenterImpl on each call, and
 * createView wraps getCurrentPresenter, cast to the invite presenter, in a MyInviteView delegate.
 */
package com.syririo.linahu.alidriver.module.invite;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyInviteActivity extends BaseActivity {
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<InviteContract.InviteView> createView() {
        return new MyInviteView(this,(InviteContract.InvitePresenter)getCurrentPresenter());
    }
    protected InviteContract.InvitePresenter createPresenter() {
        return new InvitePresenterImpl();
    }
}
