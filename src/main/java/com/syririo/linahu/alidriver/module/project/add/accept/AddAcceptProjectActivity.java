/*
 * Screen for creating or editing an accept project: it pairs AddAcceptProjectPresenter with
 * AddAcceptProjectView through the base activity's presenter and view factory methods.
 */
package com.syririo.linahu.alidriver.module.project.add.accept;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddAcceptProjectActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<AddAcceptProjectContract.View2> createView() {
        // The cast relies on getBasePresenter returning the object made by newPresenter, which is
        // an AddAcceptProjectContract.Presenter.
        return new AddAcceptProjectView(this, (AddAcceptProjectContract.Presenter) getBasePresenter());
    }
    protected AddAcceptProjectContract.Presenter newPresenter() {
        return new AddAcceptProjectPresenter();
    }

}
