/*
 * Fetches an order's work times grouped by month and drives the view's states around the request.
 * loadWorkTimes first switches the view to loading. It then posts the order number with the
 * session token, unwraps the response through ResponseTransformer and applies the shared scheduler
 * transformer. On success it shows the content and the list; on failure it shows the no-network or
 * error state. attachView must run first, because every step reaches the stored view. The
 * subscription is handed to the view, so it can be cleared when the screen pauses.
 */
package com.syririo.linahu.alidriver.module.order.worktime;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WorkTimeWithMonth;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class WorkTimeInfoWithMonthPresenter implements WorkTimeInfoWithMonthContract.Presenter {
    WorkTimeInfoWithMonthContract.View2 view;

    @Override
    public void attachView(WorkTimeInfoWithMonthContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadWorkTimes(String orderNumber) {
        view.showLoading();
        // The request body is a JSON object with a single orderNumber property.
        JsonObject params = new JsonObject();
        params.addProperty("orderNumber", orderNumber);
        Disposable disposable = ApiClient.getApi().getWorkTimeWithMonth(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so each item is cast to the expected list.
                        handleWorkTimes((List<WorkTimeWithMonth>) o);
                    }

                    public void handleWorkTimes(List<WorkTimeWithMonth> list) {
                        view.showContent();
                        view.showWorkTimes(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Assumes every error is an ApiException; a network error shows the
                        // no-network state, anything else the error state.
                        if (((ApiException) t).getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                    }
                });

        view.addDisposable(disposable);
    }

}
