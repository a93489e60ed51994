/*
 * Runs the add-driver screen's two network calls and reports the results to the attached view.
 * attachView must be called before either request, because both use the view right away. Each
 * request passes through the shared response and scheduler transformers, and its Disposable goes
 * back to the view so the view can cancel it. A failed load is shown as either a no-network state
 * or a general error state, and a 401 also calls AppHelper2.startAuth. A failed submit hides the
 * progress dialog and is otherwise left to the base observer.
 */
package com.syririo.linahu.alidriver.module.order.driver.add;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.DriverWithAdd;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddDriverWithOrderPresenter implements AddDriverWithOrderContract.Presenter {

    AddDriverWithOrderContract.View2 view;

    @Override
    public void attachView(AddDriverWithOrderContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDrivers(boolean showLoading,long orderId, int vehicleType) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);

        // Passing false leaves the current status view untouched while the request runs.
        if (showLoading) {
            view.showLoading();
        }

        Disposable disposable = ApiClient.getApi().getAvailableDrivers(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast treats the payload that handleResult passes on as a
                        // list of drivers.
                        onLoadDriversSuccess((List<DriverWithAdd>) o);
                    }

                    public void onLoadDriversSuccess(List<DriverWithAdd> drivers) {
                        view.showDrivers(drivers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException error = (ApiException) e;

                        // 1002: no network connection
                        if (error.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNetworkError();
                        } else {
                            view.showRequestError();
                        }

                        // 401: session no longer valid
                        if(error.getCode() == 401){
                            AppHelper2.startAuth();
                        }

                        // The message is logged whichever error branch ran.
                        Log.e("getData", error.getErrorMessage());
                    }
                });
        // Registering the subscription with the view lets the view cancel the request while it is
        // still running.
        view.addDisposable(disposable);
    }

    @Override
    public void submitDriver(JsonObject params) {
        // The dialog is shown before subscribing and is hidden on both success and error, so it
        // never outlives the request.
        view.showProgress();
        Disposable disposable = ApiClient.getApi().addDriverToOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitSuccess((String) o);
                    }

                    public void onSubmitSuccess(String response) {
                        view.hideProgress();
                        ToastUtil.show("新增成功");
                        // On success the screen is closed; the response string itself is not used.
                        view.closePage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadDrivers, a failure here leaves the status view as it is and
                        // only hides the dialog after the base handling.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
