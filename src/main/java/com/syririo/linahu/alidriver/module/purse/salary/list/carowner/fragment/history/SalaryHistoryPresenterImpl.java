/*
 * Turns view requests into token-authenticated API calls for an owner's salary history and driver
 * list, and feeds the results or failures back to the attached view. attachView must run before
 * either request, since every callback writes through the view field. Each call builds an Rx
 * chain, passes it through the response and scheduler transformers, subscribes, and hands the
 * Disposable to the view so the view can cancel it when it detaches.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SalaryHistoryPresenterImpl implements SalaryHistoryContract.SalaryHistoryPresenter {
    /**
     * Set only by attachView and never cleared in this class.
     */
    SalaryHistoryContract.SalaryHistoryViewContract view;

    @Override
    public void attachView(SalaryHistoryContract.SalaryHistoryViewContract viewContract) {
        view = viewContract;
    }

    @Override
    public void requestHistory(boolean showLoading, int page, int pageSize, int type, String time, int driverId, int sate) {
        if (showLoading)
            view.showLoading();
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("page", page);
        requestBody.addProperty("pageSize", pageSize);
        requestBody.addProperty("type", type);
        requestBody.addProperty("time", time);
        // A driverId of 0 is omitted, so the server gets no driver filter; the view's first driver
        // picker entry carries id 0.
        if (driverId != 0)
            requestBody.addProperty("driverId", driverId);

        requestBody.addProperty("state", sate);

        // The token is read from AppSession on each call, so a token that changes between requests
        // is picked up.
        Disposable disposable = ApiClient.getApi().getOwnerSalaryHistory(AppSession.getToken(), requestBody)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((SalaryHistoryWithOwnerResponse) o);
                    }

                    // setTotalPage runs before showHistory because the view compares its current
                    // page with the total to decide whether to append a totals row.
                    public void handleResponse(SalaryHistoryWithOwnerResponse result) {
                        view.setTotalPage(result.getPage().getTotalPage());
                        view.showHistory(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Stops the refresh and load-more spinners and re-enables pull-to-refresh,
                        // which the view turns off while a loading request runs.
                        view.finishRefresh();
                        ApiException apiException = (ApiException)e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }

                        // A 401 still shows the error screen first, then starts the auth flow
                        // through AppHelper2.
                        if (apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());

                    }
                });

        // Added to the view's CompositeDisposable so the subscription is disposed when the view
        // detaches.
        view.addDisposable(disposable);
    }

    @Override
    public void requestDriverList() {

        Disposable disposable = ApiClient.getApi().getDriversWithSalary(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleDrivers((List<DriverWithSalary>) o);
                    }

                    public void handleDrivers(List<DriverWithSalary> result) {
                        view.showDrivers(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles errors the same way as requestHistory except that it skips
                        // finishRefresh, since loading the driver list leaves the refresh state
                        // untouched.
                        ApiException apiException = (ApiException)e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }

                        if (apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }
}
