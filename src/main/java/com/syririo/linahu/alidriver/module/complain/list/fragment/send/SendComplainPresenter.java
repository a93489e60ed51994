/*
 * Loads one page of the user's sent complaints from the API and feeds the result back to the
 * attached view. The request sends a JSON body with page and pageSize, together with the session
 * token. The two compose transformers unwrap the response and apply the configured schedulers. The
 * observer then pushes the total page count and the list to the view, or maps a failure to a
 * no-network or error state. attachView must run before loadComplains, because every step uses the
 * view field.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.send;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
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

public class SendComplainPresenter implements SendComplainContract.Presenter {
    SendComplainContract.View2 view;

    @Override
    public void attachView(SendComplainContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadComplains(boolean showLoading, int currentPage, int pageSize) {
        // Only the initial load and a retry pass true; pull-to-refresh and load-more keep the
        // current content visible.
        if (showLoading)
            view.showLoading();
        JsonObject map = new JsonObject();
        map.addProperty("page", currentPage);
        map.addProperty("pageSize", pageSize);
        Disposable disposable = ApiClient.getApi().getSendComplainList(
                AppSession.getToken(),
                map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse) o);
                    }

                    public void handleResponse(ListResponse<Complain> listResponse) {
                        // The total page count is set before the list arrives, so a load-more
                        // triggered after this response checks against the new count.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<Complain> complains = listResponse.getList();
                        view.showComplains(complains);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and load-more spinners first, so they do not keep
                        // spinning after a failed request.
                        view.finishRefreshing();
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 code shows the error state and also starts authentication.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // The disposable is handed to the view, which cancels the request when it detaches.
        view.addDisposable(disposable);
    }
}
