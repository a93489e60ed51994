/*
 * Loads one truck's details, changes its status and deletes it, with a server request for each,
 * then reports the outcome to the attached detail view. Each request sends the session token and
 * the caller's JSON. The response is unwrapped by ResponseTransformer and passed through the
 * shared scheduler transformer. The subscription is handed back to the view through addDisposable.
 * setView must run before any other method, because every callback and every pre-request step goes
 * through the stored view.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.qcd;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class TruckDetailPresenterImpl implements CarDetailContract.CarDetailPresenter {
    /**
     * Set only by setView and read by every request and callback, so calling any load, update or
     * delete method before setView fails on a null view.
     */
    CarDetailContract.CarDetailView view;

    @Override
    public void setView(CarDetailContract.CarDetailView view) {
        this.view = view;
    }

    @Override
    public void loadVehicle(boolean shouldProgress, JsonObject data) {
        // Passing false skips the full-screen loading state. The content already on screen stays
        // until the new result or the error state replaces it.
        if (shouldProgress) {
            view.showLoading();
        }
        // The token comes from AppSession at call time, so each request uses whatever session is
        // current. ResponseTransformer yields the VehicleTruck that onNext receives.
        Disposable disposable = ApiClient
                .getApi()
                .getTruckDetail(AppSession.getToken(), data)
                .compose(ResponseTransformer.<VehicleTruck>handleResult())
                .compose(RxSchedulers.getInstance().<VehicleTruck>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<VehicleTruck>() {
                    @Override
                    public void onNext(VehicleTruck vehicle) {
                        handleVehicle(vehicle);
                    }

                    public void handleVehicle(VehicleTruck vehicle) {
                        view.showContent();
                        view.showVehicleDetail(vehicle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are treated as ApiException so the code can be compared. A
                        // NETWORK_ERROR code picks the no-network state, and any other code picks
                        // the generic error state.
                        ApiException apiException = ((ApiException) e);
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Registering the subscription with the view lets the view dispose it together with its
        // other pending requests.
        view.addDisposable(disposable);
    }

    @Override
    public void updateStatus(JsonObject data) {
        // A progress dialog covers the screen while the status change is sent. Both the success
        // and the error callback take it down through hideLoading.
        view.showProgressDialog();
        Disposable disposable = ApiClient
                .getApi()
                .changeVehicleStatus(AppSession.getToken(), data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String success) {
                        handleUpdated(success);
                    }

                    public void handleUpdated(String success) {
                        view.hideLoading();
                        ToastUtil.show("修改成功");
                        // After a successful change the view is asked to fetch the truck again, so
                        // the shown status comes from the server, not from the submitted JSON.
                        view.reloadVehicle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });


        view.addDisposable(disposable);
    }

    @Override
    public void deleteVehicle(JsonObject data) {
        view.showProgressDialog();

        Disposable disposable = ApiClient
                .getApi()
                .deleteVehicle(AppSession.getToken(), data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String success) {
                        handleDeleted(success);
                    }

                    public void handleDeleted(String success) {
                        view.hideLoading();
                        ToastUtil.show("删除成功");
                        // A successful delete closes the page because the truck it showed no
                        // longer exists.
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });

        view.addDisposable(disposable);
    }
}
