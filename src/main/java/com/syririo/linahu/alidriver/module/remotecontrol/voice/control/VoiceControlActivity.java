/*
 * Voice control screen that pairs a ControlPresenterImpl with a VoiceControlView. createView casts
 * the presenter from getPresenter to the contract type, so whatever createControlPresenter returns
 * is the presenter the view calls.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.control;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class VoiceControlActivity extends BaseActivity {

    @Override
    protected BasePresenter createController() {
        return createControlPresenter();
    }

    @Override
    protected ActivityDelegate<VoiceControlContract.ControlView> createView() {
        return new VoiceControlView(this, (VoiceControlContract.ControlPresenter) getPresenter());
    }

    /**
     * A subclass can override this to supply another ControlPresenter.
     */
    protected VoiceControlContract.ControlPresenter createControlPresenter() {
        return new ControlPresenterImpl();
    }
}
