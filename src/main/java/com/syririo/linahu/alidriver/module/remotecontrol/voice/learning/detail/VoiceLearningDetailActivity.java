/*
 * Hosts the learning detail screen. The presenter comes from createLearningPresenter, and the
 * delegate view is then built around that presenter.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class VoiceLearningDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return createLearningPresenter();
    }

    @Override
    protected ActivityDelegate<VoiceLearningDetailContract.LearningView> createDelegate() {
        // The cast holds only if getPresenter returns the object made by createPresenter, which
        // must be a LearningPresenter.
        return new VoiceLearningDetailView(this, (VoiceLearningDetailContract.LearningPresenter) getPresenter());
    }

    protected VoiceLearningDetailContract.LearningPresenter createLearningPresenter() {
        return new LearningPresenterImpl();
    }
}
