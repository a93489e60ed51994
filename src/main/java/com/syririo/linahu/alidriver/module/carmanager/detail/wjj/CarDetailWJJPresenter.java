/*
 * Sends the three vehicle requests and reports their results back to the attached view. Each
 * method follows the same pipeline: an ApiClient call with the AppSession token,
 * ResponseTransformer.handleResult, the shared scheduler transformer, then a BaseResourceObserver.
 * The resulting subscription is handed to view.addDisposable. Only loadVehicle drives page states.
 * Update and delete show a progress dialog instead and report success through onStatusUpdated or
 * closePage. attachView must run before any request, because every method uses view.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.wjj;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class CarDetailWJJPresenter implements CarDetailWJJContract.Presenter {
    /**
     * Set only by attachView and null until then. Every request method dereferences it.
     */
    CarDetailWJJContract.View2 view;

    @Override
    public void attachView(CarDetailWJJContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadVehicle(boolean showLoading, JsonObject params) {
        // showLoading shows the loading state before the request starts, so it appears even if
        // the response comes back fast.
        if (showLoading)
            view.showLoading();
        // The call is made when this line runs, so the loading state above is already on screen
        // when the request starts.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .getVehicleDiggingDetail(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on handleResult emitting a VehicleDigging for this
                        // endpoint.
                        handleVehicle((VehicleDigging) o);
                    }

                    public void handleVehicle(VehicleDigging vehicleDigging) {
                        // Switching to content before filling the fields replaces the loading or
                        // error page with the detail layout.
                        view.showContent();
                        view.showVehicle(vehicleDigging);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cast requires that the error passed in is an ApiException.
                        ApiException apiException = (ApiException) e;
                        // A network failure gets the no-network page. Every other error code falls
                        // through to the generic error page.
                        if(apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }
                        Log.e("getData",apiException.getErrorMessage());
                    }
                });
        // Registered with the view so that its onPause can clear the request while it is still in
        // flight.
        view.addDisposable(disposable);
    }

    @Override
    public void updateStatus(JsonObject body) {
        // The dialog opens before subscribing. It is dismissed in both onNext and onError.
        view.showProgressDialog();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .changeVehicleStatus(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // For this call handleResult is expected to emit a String. The value
                        // itself is not used.
                        handleUpdateResult((String) o);
                    }

                    public void handleUpdateResult(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("修改成功");
                        // The view reacts by reloading quietly and posting a list refresh.
                        view.onStatusUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is dismissed. The page state and the cached vehicle stay
                        // as they were.
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteVehicle(JsonObject body) {
        // Uses the same dialog flow as updateStatus.
        view.showProgressDialog();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .deleteVehicle(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((String) o);
                    }

                    public void handleDeleteResult(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("删除成功");
                        // Finishes the activity once the server has accepted the delete.
                        view.closePage();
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
