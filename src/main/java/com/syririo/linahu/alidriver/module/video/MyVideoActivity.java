/*
 * Hosts the my-videos screen: initPresenter defers to the overridable createPresenter, and
 * createDelegate builds the screen's view around that presenter. createDelegate relies on
 * getPresenter already holding a video presenter, since it casts the result to that type.
 */
package com.syririo.linahu.alidriver.module.video;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MyVideoActivity extends BaseActivity {

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected ActivityDelegate<VideoContract.VideoView> createDelegate() {
        return new MyVideoView(this, (VideoContract.VideoPresenter) getPresenter());
    }

    protected VideoContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }


}
