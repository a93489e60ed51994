/*
 * Screen for the send-projects-with-home list: createPresenter builds the presenter, and
 * createView hands it, cast to the contract type, to a new SendProjectWithHomeView.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SendProjectWithHomeActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected ActivityDelegate<SendProjectWithHomeContract.ContractView> createView() {
        // The cast only succeeds if getPresenter yields a ContractPresenter, such as the one
        // createHomePresenter builds.
        return new SendProjectWithHomeView(this, (SendProjectWithHomeContract.ContractPresenter) getPresenter());
    }

    protected SendProjectWithHomeContract.ContractPresenter createHomePresenter() {
        return new SendProjectWithHomePresenter();
    }
}
