/*
 * Runs the home screen's network requests with the session token and reports results to the bound
 * view. Each request method follows one path. It builds the call, applies the result transformer
 * and then the scheduler transformer, and subscribes with a BaseResourceObserver whose onNext
 * casts the payload. It then hands the Disposable to view.addSubscription. favorite and unfavorite
 * call the same collectVideo endpoint and differ only in the opt value, the toast text and their
 * error handling. bindView must come first, since every callback reads the view field.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.bean.response.HomeInfoResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Set only by bindView. Callbacks read it when they fire, not when the request is made.
     */
    private HomeContract.View2 view;

    @Override
    public void bindView(HomeContract.View2 view) {
        this.view=view;
    }

    @Override
    public void loadHomeInfo(){
        io.reactivex.disposables.Disposable subscription = ApiClient.getApi()
                .getHomeInfo(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw observer delivers Object, so the payload is cast to
                        // HomeInfoResponse here.
                        onSuccess((HomeInfoResponse) o);
                    }

                    public void onSuccess(HomeInfoResponse homeInfo) {
                        view.showHomeInfo(homeInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishRefreshing runs before the base class handles the error, so the
                        // view's refresh state ends even when the load fails.
                        view.finishRefreshing();
                        super.onError(e);
                    }
                });
        view.addSubscription(subscription);
    }

    @Override
    public void favorite(int id) {
        // Progress is shown before the request and hidden in both the success and the error
        // callback.
        view.showProgress();

        JsonObject params = new JsonObject();
        // The request body has id and opt 1. unfavorite sends the same shape with opt 0.
        params.addProperty("id",id);
        params.addProperty("opt",1);

        io.reactivex.disposables.Disposable subscription = ApiClient.getApi()
                .collectVideo(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The success payload is cast to String and otherwise unused.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String data) {
                        // Progress is hidden, a fixed toast is shown, then the view is asked to
                        // refresh its videos.
                        view.hideProgress();
                        ToastUtil.show("已收藏");
                        view.refreshVideos();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error first. Unlike unfavorite, this path
                        // also calls finishRefreshing.
                        super.onError(e);
                        view.hideProgress();
                        view.finishRefreshing();
                    }
                });
        view.addSubscription(subscription);
    }

    @Override
    public void loadVehicleDetail(){
        io.reactivex.disposables.Disposable subscription = ApiClient.getApi()
                .getVehicleDetail(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Cast from the raw observer's Object to the vehicle detail type.
                        onSuccess((VehicleDetailWithDistributed) o);
                    }

                    public void onSuccess(VehicleDetailWithDistributed vehicleDetail) {
                        view.showVehicleDetail(vehicleDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same order as in loadHomeInfo: the refresh state ends before the base
                        // class handles the error.
                        view.finishRefreshing();
                        super.onError(e);
                    }
                });
        view.addSubscription(subscription);
    }

    @Override
    public void unfavorite(int id) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("id",id);
        // opt 0 is the only field that differs from the body favorite sends.
        params.addProperty("opt",0);

        io.reactivex.disposables.Disposable subscription = ApiClient.getApi()
                .collectVideo(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String data) {
                        view.hideProgress();
                        ToastUtil.show("已取消");
                        view.refreshVideos();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only progress is hidden, and finishRefreshing is not called.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addSubscription(subscription);
    }

    @Override
    public void loadVoiceCount(int vehicleTypeId) {
        // Shown before the request. It is hidden in either callback, and on success before
        // checkVoiceLearning runs.
        view.showProgress();

        io.reactivex.disposables.Disposable subscription = ApiClient.getApi()
                .getVoiceLearningCount(AppSession.getToken(),vehicleTypeId)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((VoiceLearningCount) o);
                    }

                    public void onSuccess(VoiceLearningCount data) {
                        view.hideProgress();
                        view.checkVoiceLearning(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addSubscription(subscription);
    }
}
