/*
 * Loads leave records for one id and year-month and drives the view with the outcome. loadRecords
 * builds the request body, can show the loading state first, and subscribes through the shared
 * response and scheduler transformers. It then hands the subscription to the view, which owns it.
 * Success passes the list to showRecords; failure stops any refresh indicator, shows the
 * no-network or error state, and starts sign-in on a 401.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class LeaveRecordPresenter implements LeaveRecordContract.Presenter {
    /**
     * Set by attachView; loadRecords uses it without a null check, so attachView must run first.
     */
    LeaveRecordContract.View2 view;
    @Override
    public void attachView(LeaveRecordContract.View2 view) {
        this.view=view;
    }

    @Override
    public void loadRecords(boolean isRefresh,int id,String date) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("date", date);
        // isRefresh decides only whether the full-screen loading state appears; the first load and
        // pull-to-refresh pass true, while retry passes false.
        if(isRefresh){
            view.showLoading();
        }
        Disposable subscribe = ApiClient.getApi().getLeaveRecords(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // An unchecked cast; the transformed stream must emit a List of
                        // LeaveWithDriver.
                        handleRecords((List<LeaveWithDriver>) o);
                    }

                    public void handleRecords(List<LeaveWithDriver> data){
                        view.showRecords(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refreshing stops before the state switch, so the pull indicator closes
                        // on every failure.
                        view.stopRefreshing();
                        ApiException ex = (ApiException) e;
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        if (ex.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        // The view's container owns the subscription; LeaveRecordView clears it in onPause.
        view.addDisposable(subscribe);
    }

}
