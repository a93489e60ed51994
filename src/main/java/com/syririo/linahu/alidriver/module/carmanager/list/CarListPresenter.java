/*
 * Turns a page request with optional filters into one search call and routes its outcome to the
 * attached view. loadVehicles builds a JSON body, optionally shows the loading state, subscribes
 * to the API call and hands the subscription to the view. On success the page count and rows go to
 * the view. On failure the refresh indicators stop and either a no-network page or an error page
 * is chosen.
 */
package com.syririo.linahu.alidriver.module.carmanager.list;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Vehicle;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CarListPresenter implements CarListContract.Presenter {

    /**
     * Assigned only by attachView; loadVehicles and both callbacks use it, so attachView must come
     * first.
     */
    private CarListContract.View view;

    @Override
    public void attachView(CarListContract.View view) {
        System.out.println("========attachView=====list");
        this.view = view;
    }

    @Override
    public void loadVehicles(boolean showLoading, int pageNum, int pageSize, int vehicleTypeId, int vehicleState, int workState, int driver) {
        // page and pageSize are always sent, and each filter is added only when it isn't -1. For
        // example, vehicleTypeId -1 and workState 2 give {page, pageSize, workState: 2}.
        JsonObject params = new JsonObject();
        params.addProperty("page", pageNum);
        params.addProperty("pageSize", pageSize);
        if (vehicleTypeId != -1) {
            params.addProperty("vehicleTypeId", vehicleTypeId);
        }
        if (vehicleState != -1) {
            params.addProperty("vehicleState", vehicleState);
        }
        if (vehicleState != -1) {
            params.addProperty("vehicleState", vehicleState);
        }
        if (workState != -1) {
            params.addProperty("workState", workState);
        }
        if (driver != -1) {
            params.addProperty("driver", driver);
        }
        // Refresh and load-more pass false, which keeps the existing rows on screen instead of
        // showing the loading page.
        if (showLoading) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().searchVehicles(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse<Vehicle>) o);
                    }

                    public void handleResponse(ListResponse<Vehicle> list) {
                        // The page count is set before the rows, so it is already current when
                        // showVehicles updates the list.
                        view.setTotalPage(list.getTotalPage());
                        List<Vehicle> records = list.getList();
                        view.showVehicles(records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        ApiException apiException = (ApiException) e;
                        // Code 1002 shows the no-network page rather than the error page.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 also starts the auth flow, after the error page has been chosen.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // The view collects the subscription so it can dispose of it, which it does in onPause.
        view.addDisposable(disposable);
    }
}
