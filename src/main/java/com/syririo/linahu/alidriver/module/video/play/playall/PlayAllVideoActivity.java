/*
 * Wires up the play-all video screen for the base activity. It supplies a presenter and a view
 * delegate, and the delegate is built around whatever getPresenter returns, cast to the play-all
 * presenter interface.
 */
package com.syririo.linahu.alidriver.module.video.play.playall;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class PlayAllVideoActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    @Override
    protected ActivityDelegate<PlayAllVideoContract.PlayAllViewApi> createView() {
        return new PlayAllVideoView(this, (PlayAllVideoContract.PlayAllPresenterApi) getPresenter());
    }

    /**
     * Protected, so a subclass may return a different presenter implementation; createPresenter
     * simply forwards to this hook.
     */
    protected PlayAllVideoContract.PlayAllPresenterApi createVideoPresenter() {
        return new PlayAllVideoPresenter();
    }
}
