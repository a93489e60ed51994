/*
 * Fetches salary history pages and the driver list for the attached view, and routes results and
 * failures back to it. Each load builds a request with the session token, subscribes through the
 * response and scheduler transformers, and hands the Disposable to the view. attachView must run
 * before any load, because every step and callback goes through the stored view. Failures are
 * sorted by ApiException code into a no-network or error state, and a 401 code also starts
 * authentication.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready;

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

public class SalaryReadyPresenterImpl implements OrderDetailContract.OrderDetailPresenter {

    OrderDetailContract.OrderDetailContractView view;

    @Override
    public void attachView(OrderDetailContract.OrderDetailContractView view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean show, int page, int pageSize, int type, String date, int driverId, int state) {
        // The view passes true for first loads, retries and filter changes, and false for
        // pull-to-refresh and paging, where the refresh layout already shows progress.
        if (show) {
            view.showLoading();
        }
        // The view sends page numbers starting at 1, and time is the year-month string it builds.
        JsonObject parms = new JsonObject();
        parms.addProperty("page", page);
        parms.addProperty("pageSize", pageSize);
        parms.addProperty("type", type);
        parms.addProperty("time", date);
        // 0 means all drivers
        if (driverId != 0) {
            parms.addProperty("driverId", driverId);
        }
        // state is the status picker index, so the first option sends 0.
        parms.addProperty("state", state);

        Disposable disposable = ApiClient.getApi()
                .getOwnerSalaryHistory(AppSession.getToken(), parms)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on the transformed stream emitting this response type
                        // for this call.
                        onSalaryLoaded((SalaryHistoryWithOwnerResponse) o);
                    }

                    public void onSalaryLoaded(SalaryHistoryWithOwnerResponse response) {
                        // The total is set before the list is shown, because showSalaryList
                        // compares the current page with it to decide on the summary row.
                        view.setTotalPage(response.getPage().getTotalPage());
                        view.showSalaryList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops any pull-to-refresh or load-more spinner so the layout is usable
                        // again after a failure.
                        view.finishRefresh();
                        ApiException apiException = (ApiException) e;
                        // A network error is shown as no network, and every other code as an error.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // This check is separate from the branch above, so a 401 shows the error
                        // state and also starts authentication.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Registered with the view, so disposing its CompositeDisposable on detach cancels a
        // request that is still in flight.
        view.addDisposable(disposable);
    }

    @Override
    public void loadDrivers() {
        Disposable disposable = ApiClient.getApi()
                .getDriversWithSalary(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDriversLoaded((List<DriverWithSalary>) o);
                    }

                    public void onDriversLoaded(List<DriverWithSalary> drivers) {
                        view.showDriverList(drivers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The codes are handled as in loadData, but the refresh layout is left
                        // alone because this request never starts it.
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

}
