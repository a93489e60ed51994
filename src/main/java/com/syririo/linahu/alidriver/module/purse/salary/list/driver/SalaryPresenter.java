/*
 * Fetches salary pages and car owner lists for the salary view and reports back through the
 * attached view. attachView must run before either load method, since both call view directly.
 * Each request sends the session token, unwraps the reply through ResponseTransformer, applies the
 * shared scheduler transformer, and hands the subscription to view.addDisposable so the view can
 * cancel it on pause. Failures are read as ApiException and mapped to the no-network or general
 * error state.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.CarOwnerWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SalaryPresenter implements SalaryContract.SalaryPresenterContract {
    SalaryContract.SalaryViewContract view;

    @Override
    public void attachView(SalaryContract.SalaryViewContract view) {
        this.view = view;
    }

    @Override
    public void loadSalary(boolean show, int page, int pageSize, String time, int ownerId,int state) {
        // Only first loads and filter changes pass true; refresh and load-more pass false and keep
        // the current content visible.
        if(show)
            view.showLoading();
        // With no owner or status chosen, the body carries driverId 0 and state 0 next to the
        // page, the page size of 20 and the year-MM time.
        JsonObject json = new JsonObject();
        json.addProperty("page",page);
        json.addProperty("pageSize",pageSize);
        json.addProperty("time",time);
        json.addProperty("driverId",ownerId);
        json.addProperty("state",state);
        Disposable disposable = ApiClient.getApi()
                .getDriverSalaryHistory(AppSession.getToken(),json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<SalaryHistoryWithOwnerResponse>() {

                    @Override
                    public void onNext(SalaryHistoryWithOwnerResponse salaryHistoryWithOwnerResponse) {
                        onSuccess(salaryHistoryWithOwnerResponse);
                    }

                    public void onSuccess(SalaryHistoryWithOwnerResponse response) {
                        // totalPage is stored before showSalary so the view's next load-more
                        // compares against this reply's count.
                        view.setTotalPage(response.getPage().getTotalPage());
                        view.showSalary(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Stopping the refresh and load-more indicators first keeps them from
                        // spinning after a failure and re-enables pull-to-refresh.
                        view.finishRefresh();
                        ApiException e = (ApiException)throwable;
                        // A network error shows the no-network state.
                        if(e.getCode()==ExceptionHandler.NETWORK_ERROR)
                            view.showNoNetwork();
                        else
                            view.showError();
                        // This check is independent of the one above, so a 401 shows the general
                        // error state and also starts authentication.
                        if(e.getCode()== 401)
                            AppHelper2.startAuth();
                        Log.e("getData",e.getErrorMessage());
                    }
                });
        // Registered right after subscribing; the view clears these in onPause.
        view.addDisposable(disposable);
    }

    @Override
    public void loadCarOwners() {
        // Takes no filters; the list from the reply is passed to the view, which inserts its own
        // leading entry into it.
        Disposable disposable = ApiClient.getApi()
                .getCarOwnerWithSalary(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<CarOwnerWithSalary>>() {

                    @Override
                    public void onNext(List<CarOwnerWithSalary> carOwnerWithSalaries) {
                        onSuccess(carOwnerWithSalaries);
                    }

                    public void onSuccess(List<CarOwnerWithSalary> carOwners) {
                        view.showCarOwners(carOwners);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike loadSalary this never finishes the refresh layout, and an error
                        // here replaces the salary list with the no-network or error state.
                        ApiException e = (ApiException)throwable;
                        // A network error shows the no-network state.
                        if(e.getCode()==ExceptionHandler.NETWORK_ERROR)
                            view.showNoNetwork();
                        else
                            view.showError();
                        if(e.getCode()== 401)
                            AppHelper2.startAuth();
                        Log.e("getData",e.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }
}
