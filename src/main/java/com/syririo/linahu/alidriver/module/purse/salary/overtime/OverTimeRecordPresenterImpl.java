/*
 * Each load builds a request body, sends it with the session token and routes the outcome to the
 * view. On success the view gets the list; on failure it finishes its refresh and shows either a
 * no-network state or an error state. The returned Disposable goes to the view, which decides when
 * to cancel it. attachView must run before any load, because every step goes through the stored
 * view.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.OverTime;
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

/**
 * Requests the overtime records for one driver id and date and sends the result to the attached
 * view.
 */
public class OverTimeRecordPresenterImpl implements OverTimeRecordContract.OverTimeRecordPresenter {
    /**
     * This field is null until attachView runs; loadOverTimes uses it at once when showLoading is
     * true and again for every result.
     */
    OverTimeRecordContract.OverTimeRecordUi view;
    @Override
    public void attachView(OverTimeRecordContract.OverTimeRecordUi view) {
        this.view = view;
    }

    @Override
    public void loadOverTimes(boolean showLoading, int driverId, String date) {
        JsonObject bundle = new JsonObject();
        bundle.addProperty("id", driverId);
        bundle.addProperty("date", date);
        if (showLoading)
            view.showLoading();
        Disposable subscribe = ApiClient.getApi().getOverTimeRecords(AppSession.getToken(), bundle)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<OverTime>>() {
                    @Override
                    public void onNext(List<OverTime> overTimes) {
                        onDataLoaded(overTimes);
                    }

                    public void onDataLoaded(List<OverTime> result) {
                        // The refresh indicators are finished by the view's showOverTimes, not
                        // here.
                        view.showOverTimes(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        // The cast assumes that every error reaching this observer is an
                        // ApiException.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode()== ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                        // A 401 code starts authentication in addition to the error state already
                        // shown.
                        if (exception.getCode()==401){
                            AppHelper2.startAuth();
                        }

                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Handing the Disposable to the view lets it cancel the request when the screen pauses.
        view.addSubscription(subscribe);
    }
}
