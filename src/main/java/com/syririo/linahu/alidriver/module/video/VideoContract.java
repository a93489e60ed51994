/*
 * Defines the two-way contract between the video screen and its presenter. The presenter takes
 * paged list, count and delete requests. The view receives results, page totals, status changes
 * and the request handles it must keep alive or drop.
 */
package com.syririo.linahu.alidriver.module.video;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.VideoCount;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoContract {
    interface VideoPresenter extends BasePresenter<VideoContract.VideoView> {
        /**
         * currentPage is 1-based, and type is 0 for published and 1 for collected videos, as the
         * view passes them.
         */
        void loadVideos(boolean showLoading, int currentPage, int pageSize, int type);

        void loadVideoCount();

        void deleteVideos(JsonObject params);
    }


    interface VideoView extends BaseView {
        void showVideos(List<Video> videos);

        void setTotalPage(int totalPage);

        /**
         * The view owns each request's lifetime, so it can cancel work that is still pending.
         */
        void addDisposable(Disposable disposable);

        void showNoNetwork();

        void showLoading();

        void showError();

        void showProgressDialog();

        void dismissProgressDialog();

        void finishRefresh();

        void reloadAfterDelete();

        void showVideoCount(VideoCount videoCount);
    }

}
