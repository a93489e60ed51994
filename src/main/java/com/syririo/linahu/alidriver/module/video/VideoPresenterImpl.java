/*
 * Runs the three requests behind the video screen: a page of videos, the tab counts and a batch
 * delete. Each one builds an RxJava chain from the API client using the session token, unwraps the
 * response with the shared result transformer and applies the shared schedulers. Each then hands
 * its Disposable to the view. attachView must run before any request, because every callback
 * reports through view. Results arrive as plain Objects and are cast to the type each request
 * expects.
 */
package com.syririo.linahu.alidriver.module.video;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.VideoCount;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoPresenterImpl implements VideoContract.VideoPresenter {
    /**
     * Set by attachView, and read by every request and callback below.
     */
    VideoContract.VideoView view;

    @Override
    public void attachView(VideoContract.VideoView baseView) {
        this.view = baseView;
    }

    @Override
    public void loadVideos(boolean showLoading, int currentPage, int pageSize, int type) {
        // Only the first load or a retry shows the full-screen loading state; refresh and paging
        // rely on the pull indicators.
        if (showLoading) {
            view.showLoading();
        }
        // For page 2 of collected videos the body is page 2, pageSize 20 and type 1.
        JsonObject params = new JsonObject();
        params.addProperty("page", currentPage);
        params.addProperty("pageSize", pageSize);
        params.addProperty("type", type);
        Disposable disposable = ApiClient.getApi()
                .getMyVideoList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()).subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleVideoList((ListResponse<Video>) response);
                    }

                    public void handleVideoList(ListResponse<Video> response) {
                        // The total is stored before the videos are shown, so loadMore can compare
                        // against it.
                        view.setTotalPage(response.getTotalPage());
                        List<Video> videos = response.getList();
                        view.showVideos(videos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the pull indicators before the status view changes.
                        view.finishRefresh();
                        // Errors from this chain are expected to arrive as ApiException so that
                        // their code can be read.
                        ApiException apiException = (ApiException) e;
                        // Code 1002 shows the no-network state; every other error shows the error
                        // state.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) view.showNoNetwork();
                        else view.showError();
                        // A 401 also starts the sign-in flow, after the error state is shown.
                        if (apiException.getCode() == 401) AppHelper2.startAuth();
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Registering the handle lets the view drop this request when it pauses.
        view.addDisposable(disposable);

    }

    @Override
    public void loadVideoCount() {
        // Requests no loading state, because the counts only update the tab labels.
        Disposable disposable = ApiClient.getApi()
                .getMyVideoCount(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoCount((VideoCount) o);
                    }

                    public void handleVideoCount(VideoCount videoCount) {
                        view.showVideoCount(videoCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then any progress dialog
                        // is dismissed.
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteVideos(JsonObject params) {
        // The progress dialog covers the delete; both the success and the error paths dismiss it.
        view.showProgressDialog();
        Disposable disposable = ApiClient.getApi()
                .deleteMyVideos(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // A successful delete is expected to yield a String result.
                        handleDeleteResult((String) o);
                    }

                    public void handleDeleteResult(String result) {
                        view.dismissProgressDialog();
                        ToastUtil.show("删除成功");
                        // After the toast, the view reloads page one and refreshes the counts.
                        view.reloadAfterDelete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

}
