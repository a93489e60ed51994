/*
 * Hosts the voice learning list screen. It creates the list presenter and passes it, cast to the
 * contract type, to a VoiceLearningListView that does all drawing and input handling.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class VoiceLearningListActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createVoiceLearningPresenter();
    }

    @Override
    protected ActivityDelegate<VoiceLearningListContract.View2> createView() {
        return new VoiceLearningListView(this, (VoiceLearningListContract.Presenter) getPresenter());
    }


    /**
     * Subclasses can override this hook to supply a different presenter, which createPresenter
     * then returns.
     */
    protected VoiceLearningListContract.Presenter createVoiceLearningPresenter(){
        return new VoiceLearningListPresenter();
    };
}
