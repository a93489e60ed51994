/*
 * Screen that shows a vehicle and opens it: it creates the presenter and a view delegate that
 * receives that presenter. createView casts getPresenter() to the contract presenter type, so the
 * presenter must implement OpenCarPresenterApi, as the one from createPresenter does.
 */
package com.syririo.linahu.alidriver.module.carmanager.opencar;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class OpenCarActivity extends BaseActivity {

    @Override
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<OpenCarContract.OpenCarViewApi> createView() {
        return new OpenCarView(this,(OpenCarContract.OpenCarPresenterApi) getPresenter());
    }

    protected OpenCarContract.OpenCarPresenterApi createPresenter(){
        return new OpenCarPresenter();
    }
}
