/*
 * Fetches pages of videos and sends collect or uncollect requests for the home video screen, then
 * reports each outcome through the attached view. Each call builds a JSON body and sends it with
 * the session token. It unwraps the response with ResponseTransformer, sets threads with
 * RxSchedulers, and hands the resulting Disposable to the view, so the view decides when pending
 * requests are cancelled. attachView has to run before anything else, since every method
 * dereferences view.
 */
package com.syririo.linahu.alidriver.module.video.home;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

public class HomeVideoPresenterImpl implements HomeVideoContract.HomeVideoPresenter {

    /**
     * Assigned only in attachView and never reset in this class, so callbacks keep reaching
     * whichever view was attached last.
     */
    HomeVideoContract.HomeVideoListView view;

    @Override
    public void attachView(HomeVideoContract.HomeVideoListView view) {
        this.view = view;
    }

    @Override
    public void loadVideos(boolean showStatus, int page, int pageSize) {
        // When showStatus is false (refresh, load-more, reload), the status view keeps what it
        // shows until the result arrives.
        if (showStatus) {
            view.showLoading();
        }

        // The body is {"page": n, "pageSize": m}; HomeVideoView always passes 20 for pageSize.
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);

        Disposable disposable = ApiClient.getApi()
                .listIndexAll(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<Video>>(){
                    @Override
                    public void onNext(ListResponse<Video> response) {
                        // The total page count is stored before the list renders, so the next
                        // load-more check already uses the new value.
                        view.setTotalPage(response.getTotalPage());
                        List<Video> list = response.getList();
                        // The view decides whether to replace or append by checking its own page
                        // counter, not anything in the response.
                        view.showVideos(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Refresh and load-more animations are stopped first, because showVideos,
                        // which would otherwise stop them, does not run on failure.
                        view.finishRefresh();
                        // Relies on the error being an ApiException, whose code drives both checks
                        // below.
                        ApiException apiException = (ApiException) t;
                        // A network error shows the no-network state, every other code the error
                        // state; 401 also opens sign-in.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }

                        // This is independent of the branch above, so a 401 response first shows
                        // the error state and then starts sign-in.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });

        // Added to the view's CompositeDisposable, which the view clears in onPause, cancelling
        // the request if it is still pending.
        view.addDisposable(disposable);
    }

    @Override
    public void collect(int id) {
        // The progress dialog is hidden in both onNext and onError below.
        view.showProgress();

        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // opt 1 marks the video as collected; uncollect sends the same request with opt 0.
        params.addProperty("opt", 1);

        Disposable disposable = ApiClient.getApi()
                .collectVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideProgress();
                        ToastUtil.show("已收藏");
                        // Page 1 is fetched again without the loading status, so the list shows
                        // the server's updated state instead of editing the item locally.
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer's error handling runs first, then the dialog is
                        // closed.
                        super.onError(t);
                        view.hideProgress();
                    }
                });

        view.addDisposable(disposable);
    }

    @Override
    public void uncollect(int id) {
        view.showProgress();

        JsonObject map = new JsonObject();
        map.addProperty("id", id);
        // Same endpoint and body shape as collect; only opt 0 differs.
        map.addProperty("opt", 0);

        Disposable disposable = ApiClient.getApi()
                .collectVideo(AppSession.getToken(), map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.hideProgress();
                        ToastUtil.show("已取消");
                        // As in collect, the list is refreshed from page 1 rather than patched.
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideProgress();
                    }
                });

        view.addDisposable(disposable);
    }

}
