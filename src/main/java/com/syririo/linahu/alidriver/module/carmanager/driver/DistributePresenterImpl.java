/*
 * Runs the two network calls of the driver assignment screen and reports their outcome to the
 * attached view. Both calls send the session token, unwrap the response and pick threads through
 * shared transformers, then register their subscription with the view. Loading results go to
 * showDrivers or to an error page. A successful assignment hides the progress dialog, shows a
 * toast and closes the page. attachView must run before either call, since both use the view
 * straight away.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DistributePresenterImpl implements DistributeContract.DistributePresenter {
    DistributeContract.DistributeView view;

    @Override
    public void attachView(DistributeContract.DistributeView view) {
        this.view = view;
    }

    @Override
    public void loadDrivers(boolean showLoading, int vehicleType) {
        JsonObject params = new JsonObject();
        // Only the vehicle type goes into the request body.
        params.addProperty("vehicleType", vehicleType);
        // A reload without the flag keeps the current page state until results or an error arrive.
        if (showLoading) {
            view.showLoading();
        }

        Disposable disposable = ApiClient.getApi()
                .listOwnerDrivers(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<DriverWithDistribute>>() {
                    @Override
                    public void onNext(List<DriverWithDistribute> drivers) {
                        onDriversLoaded(drivers);
                    }

                    public void onDriversLoaded(List<DriverWithDistribute> lists) {
                        view.showDrivers(lists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = (ApiException) e;
                        // Code 1002 shows the no-network page, and every other code, 401 included,
                        // shows the error page.
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // On 401 the auth flow also starts, in addition to the error page.
                        if (ex.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        // The error message is only logged; no toast is shown here.
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        // Registered with the view so that its onPause can cancel the request.
        view.addSubscription(disposable);
    }

    @Override
    public void distribute(JsonObject params) {
        // The blocking dialog is shown before the request and hidden on both the success and the
        // error path.
        view.showProgress();
        Disposable disposable = ApiClient.getApi()
                .distributeDriver(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        onDistributeSuccess(s);
                    }

                    public void onDistributeSuccess(String s) {
                        view.hideProgress();
                        ToastUtil.show("分配成功");
                        view.closePage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left to the base observer. This override only adds
                        // hiding the dialog, so the page stays open for another attempt.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addSubscription(disposable);
    }
}
