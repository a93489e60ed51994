/*
 * Declares the two interfaces linking the home video list screen. The view side takes list,
 * status-view, progress-dialog and refresh-control callbacks. The presenter side loads pages and
 * sets or clears a video's collected state by id.
 */
package com.syririo.linahu.alidriver.module.video.home;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Video;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeVideoContract {

    interface HomeVideoListView extends BaseView {

        void showVideos(List<Video> videos);

        void showLoading();

        void showNoNetwork();

        void showError();

        void addDisposable(Disposable disposable);

        /**
         * The presenter calls this before showVideos, so load-more compares its page counter
         * against the count from the newest response.
         */
        void setTotalPage(int totalPage);

        void showProgress();

        void hideProgress();

        void reload();

        void finishRefresh();

    }

    interface HomeVideoPresenter extends BasePresenter<HomeVideoListView> {

        void loadVideos(boolean showStatus, int page, int pageSize);

        void collect(int id);

        void uncollect(int id);

    }

}
