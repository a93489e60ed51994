/*
 * Hosts the send-project form. The base activity builds the presenter through providePresenter,
 * then the view delegate, which gets that same presenter from getPresenter.
 */
package com.syririo.linahu.alidriver.module.project.add.send;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddSendProjectActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<AddSendContract.AddSendView> createView() {
        return new AddSendProjectView(this, (AddSendContract.AddSendPresenter) getPresenter());
    }

    /**
     * Overridable factory, so a subclass can supply a different presenter.
     */
    protected AddSendContract.AddSendPresenter providePresenter() {
        return new AddSendPresenterImpl();
    }
}
