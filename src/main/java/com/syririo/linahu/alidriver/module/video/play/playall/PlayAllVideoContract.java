/*
 * Declares both sides of the play-all screen's presenter and view pair. The presenter loads pages
 * of videos and sets or clears a video's collected state, then reports back through the view
 * callbacks. The view also holds the presenter's subscriptions so that it can dispose of them.
 */
package com.syririo.linahu.alidriver.module.video.play.playall;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Video;

import java.util.List;

public class PlayAllVideoContract {
    interface PlayAllViewApi extends BaseView {
        void setTotalPage(int totalPage);

        void addDisposable(Disposable disposable);

        void onVideosLoaded(List<Video> videoList);

        void hideLoading();

        void showLoading();

        void onRefreshComplete();

        void onCollectSuccess();

        void onCollectCancel();
    }


    interface PlayAllPresenterApi extends BasePresenter<PlayAllViewApi> {
        /**
         * Page numbers come from the caller as they are; the view's first request asks for page 2.
         */
        void loadVideos(boolean isRefresh, int page, int pageSize);
        //收藏
        void collectVideo(int id);
        //取消收藏
        void cancelCollect(int id);
    }
}
