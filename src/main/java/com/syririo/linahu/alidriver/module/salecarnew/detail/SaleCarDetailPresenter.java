/*
 * Loads one sale car's detail and changes its shelf state (off or on the shelf), driving an
 * attached view through the request outcome. Each call builds a request, sends it through the same
 * response-unwrapping and scheduler transformers, and handles the result in an inline observer
 * that calls back into the view. attachView must come first, because every method and callback
 * uses the stored view. Each subscription is handed to the view through bindSubscription, and
 * after a shelf change succeeds the view is asked to reload the detail.
 */
package com.syririo.linahu.alidriver.module.salecarnew.detail;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class SaleCarDetailPresenter implements SaleCarDetailContract.SaleCarDetailPresenter {

    /**
     * Set only by attachView and read by every method and callback, so it is null until attachView
     * runs.
     */
    SaleCarDetailContract.SaleCarDetailView view;

    @Override
    public void attachView(SaleCarDetailContract.SaleCarDetailView view) {
        this.view = view;

    }

    @Override
    public void loadDetail(boolean showLoading, int carId) {
        // Callers pass false for a silent refresh, which keeps the current content on screen while
        // the request runs.
        if (showLoading) {
            view.showLoading();
        }

        JsonObject params = new JsonObject();
        // The request body holds only the car id under the key "id".
        params.addProperty("id", carId);

        // handleResult unwraps the server response so onNext receives the payload; subscribeWith
        // returns the observer itself as the Disposable.
        Disposable disposable = ApiClient.getApi().getSaleCarInfo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast depends on getSaleCarInfo's unwrapped payload being a
                        // SaleCarDetailNew.
                        showDetail((SaleCarDetailNew) o);
                    }

                    /**
                     * 显示车辆信息
                     */
                    public void showDetail(SaleCarDetailNew saleCarDetail) {

                        // The content state is shown before the data is bound, which replaces any
                        // loading or error state left by an earlier attempt.
                        view.showContent();
                        view.showDetail(saleCarDetail);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = (ApiException) e;
                        // A network-error code selects the no-network state; every other code
                        // selects the generic error state.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }

                });
        // The view holds the subscription so it can dispose it when the screen goes away.
        view.bindSubscription(disposable);
    }

    /**
     * 下架车辆
     */
    @Override
    public void takeOffShelf(JsonObject requestParams) {
        view.hideProgress();
        // takeOffShelf and putOnShelf call the same updateShelfState endpoint, so the requested
        // state comes entirely from the requestParams the caller builds.
        Disposable disposable = ApiClient.getApi().updateShelfState(AppSession.getToken(), requestParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onOffShelfSuccess((String) o);
                    }

                    /**
                     * 下架成功
                     */
                    public void onOffShelfSuccess(String message) {
                        view.hideLoadingDialog();
                        ToastUtil.show("下架成功");
                        // The detail is reloaded so the screen shows the new shelf state.
                        view.reloadDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left to the base observer, and the loading dialog is
                        // closed on failure as well as on success.
                        super.onError(e);
                        view.hideLoadingDialog();
                    }

                });
        view.bindSubscription(disposable);
    }

    /**
     * 上架车辆
     */
    @Override
    public void putOnShelf(JsonObject requestParams) {
        view.hideProgress();
        // Same flow as takeOffShelf; only the success toast differs.
        Disposable disposable = ApiClient.getApi().updateShelfState(AppSession.getToken(), requestParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onOnShelfSuccess((String) o);
                    }

                    /**
                     * 上架成功
                     */
                    public void onOnShelfSuccess(String message) {
                        view.hideLoadingDialog();
                        ToastUtil.show("上架成功");
                        view.reloadDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }

                });
        view.bindSubscription(disposable);
    }
}
