/*
 * Presenter for a crawler crane detail screen that sends three requests through ApiClient: load
 * the detail, change the status and delete the vehicle. Each request passes through
 * ResponseTransformer.handleResult and the shared RxSchedulers transformer before it is
 * subscribed. Results go back to the view given by setView, and each request's Disposable is
 * handed to that view through addDisposable. A load drives the full-page status view (loading,
 * content, no network, error). A status change or a delete drives a blocking loading dialog, then
 * refreshes or closes the page.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class CraneDetailPresenter implements CarDetailLDDContract.CarDetailPresenter {
    /**
     * Set only by setView and null until then. Every request method dereferences it, so setView
     * must be called before any of them.
     */
    CarDetailLDDContract.CarDetailView view;

    @Override
    public void setView(CarDetailLDDContract.CarDetailView view) {
        this.view = view;
    }

    @Override
    public void loadCraneDetail(boolean showLoading, JsonObject params) {
        // When showLoading is false, as in a silent refresh, the status view is left as it is and
        // the current content stays on screen during the reload.
        if (showLoading)
            view.showLoading();
        // subscribeWith returns the observer itself, and that observer is the Disposable handed to
        // the view below.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getCrawlerCraneDetail(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast requires handleResult to emit a VehicleCrawlerCrane for this
                        // endpoint; any other type throws ClassCastException inside onNext.
                        handleCrane((VehicleCrawlerCrane) o);
                    }

                    // A successful load calls showContent on the status view and then fills in the
                    // detail. Keep the order as written, because showCarDetail runs last.
                    public void handleCrane(VehicleCrawlerCrane crane) {
                        view.showContent();
                        view.showCarDetail(crane);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the page switches state.
                        super.onError(e);
                        // This cast requires every error that reaches this observer to be an
                        // ApiException; another Throwable type throws ClassCastException here.
                        ApiException ex = (ApiException) e;
                        // Error code 1002 shows the no-network page. Every other error code shows
                        // the error page.
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void updateStatus(JsonObject params) {
        // showLoadingDialog runs before the request is sent. hideLoadingDialog is then called on
        // both the success path and the error path.
        view.showLoadingDialog();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().changeVehicleStatus(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The success payload of this endpoint is cast to String; onSuccess
                        // receives it but does not read it.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        view.hideLoadingDialog();
                        ToastUtil.show("修改成功");
                        // After a status change succeeds, the view is asked to reload so the page
                        // shows the updated vehicle.
                        view.refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the dialog is hidden; the page content stays as it was
                        // and no refresh is requested.
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteCrane(JsonObject params) {
        view.showLoadingDialog();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().deleteVehicle(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        view.hideLoadingDialog();
                        ToastUtil.show("删除成功");
                        // After a successful delete the page is closed once the toast has been
                        // shown.
                        view.closePage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
