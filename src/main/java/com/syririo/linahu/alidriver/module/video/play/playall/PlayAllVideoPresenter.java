/*
 * Turns view requests into remote API calls and feeds the results back to the view. Each request
 * builds a JSON body and sends it with the session token. It unwraps the reply through the shared
 * result transformer, applies the shared scheduler transformer, and hands the subscription to the
 * view for disposal. Paged loading pushes the total page count and that page's videos to the view.
 * Collecting and uncollecting use one endpoint, told apart by the opt field, and open the loading
 * dialog around the request. attachView must run before any request, because every callback
 * dereferences the stored view.
 */
package com.syririo.linahu.alidriver.module.video.play.playall;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

public class PlayAllVideoPresenter implements PlayAllVideoContract.PlayAllPresenterApi {
    /**
     * Set by attachView; the observers below read this field when a result arrives, not when the
     * request starts.
     */
    PlayAllVideoContract.PlayAllViewApi view;

    @Override
    public void attachView(PlayAllVideoContract.PlayAllViewApi view) {
        this.view = view;
    }

    @Override
    public void loadVideos(boolean isRefresh, int page, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        Disposable disposable = ApiClient
                .getApi()
                .listIndexAll(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer receives untyped items, so the cast assumes the transformer
                        // emits a ListResponse for this endpoint.
                        handleVideoList((ListResponse<Video>) o);
                    }

                    //处理播放列表数据
                    public void handleVideoList(ListResponse<Video> listResponse) {
                        // The total page count is handed over before the list, so the view holds
                        // it by the time the page is appended.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<Video> videoDetails = listResponse.getList();
                        view.onVideosLoaded(videoDetails);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure still ends the load-more spinner; the view's page is not
                        // advanced, so the next pull asks for the same page again.
                        view.onRefreshComplete();
                    }
                });
        // Once the view disposes this on pause, neither onNext nor onError above runs.
        view.addDisposable(disposable);
    }

    @Override
    public void collectVideo(int id) {
        // The dialog opened here is closed on success and on error alike.
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // opt 1 marks the video as collected; cancelCollect sends the same body shape with opt 0
        // to the same endpoint.
        params.addProperty("opt", 1);
        Disposable disposable = ApiClient
                .getApi()
                .collectVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The success payload is cast to String but not otherwise used; only its
                        // arrival matters.
                        handleCollectSuccess((String) o);
                    }

                    public void handleCollectSuccess(String result) {
                        view.hideLoading();
                        ToastUtil.show("已收藏");
                        // The view applies the count change to its current position, not to the id
                        // sent, so that item should still be selected when the reply arrives.
                        view.onCollectSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        this.view.addDisposable(disposable);
    }

    @Override
    public void cancelCollect(int id) {
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // opt 0 clears the collected mark; for example, id 42 sends a body with id 42 and opt 0.
        params.addProperty("opt", 0);
        Disposable disposable = ApiClient
                .getApi()
                .collectVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleCollectCancel((String) o);
                    }

                    public void handleCollectCancel(String result) {
                        view.hideLoading();
                        ToastUtil.show("已取消");
                        view.onCollectCancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the view's count is left as it was, so the displayed number
                        // keeps its pre-request value.
                        view.hideLoading();
                    }
                });
        // this.view is the same field that the callbacks above use as view.
        this.view.addDisposable(disposable);
    }
}
