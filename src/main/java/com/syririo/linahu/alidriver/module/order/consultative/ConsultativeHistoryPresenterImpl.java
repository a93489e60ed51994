/*
 * The presenter keeps the view passed to attachView. In loadHistory it shows loading and posts the
 * order id to the history endpoint, and the response passes through the result and scheduler
 * transformers to the observer. On success it stops refresh and shows the list. On failure it
 * stops refresh and picks the no-network or error state from the error code. The subscription is
 * handed to the view, which clears it when paused.
 */
package com.syririo.linahu.alidriver.module.order.consultative;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.ConsultativeHistory;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

/**
 * Loads a consultation history by id and drives the view's loading, content, no-network and error
 * states.
 */
public class ConsultativeHistoryPresenterImpl implements ConsultativeHistoryContract.ConsultativeHistoryPresenter {

    /**
     * Set by attachView and used without checks, so attachView must run before loadHistory.
     */
    ConsultativeHistoryContract.HistoryContractView view;

    @Override
    public void attachView(ConsultativeHistoryContract.HistoryContractView view) {
        this.view = view;
    }

    @Override
    public void loadHistory(boolean content, long orderId) {
        // Shown on every call, including pull-to-refresh, so the status view stays in the loading
        // state until the request ends.
        view.showLoading();
        JsonObject params = new JsonObject();
        // The body holds a plain number, not an array: for order 7 it is {"id":7}.
        params.addProperty("id", orderId);
        Disposable disposable = ApiClient.getApi().getConsultativeHistory(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The result is treated as the list of ConsultativeHistory items.
                        onSuccess((List) o);
                    }

                    // Content is shown even when the list is empty.
                    public void onSuccess(List<ConsultativeHistory> list) {
                        view.hideRefresh();
                        view.showContent();
                        view.showHistory(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideRefresh();
                        // The base observer's handling runs after refresh has stopped and before
                        // the state view changes.
                        super.onError(throwable);
                        // a network error shows the no-network state
                        if (((ApiException) throwable).getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                    }
                });
        // Handing the disposable to the view ties its cancellation to the view's onPause.
        view.addSubscription(disposable);
    }
}
