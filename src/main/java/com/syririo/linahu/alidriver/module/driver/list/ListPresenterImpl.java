/*
 * Fetches one page of managed drivers and reports it to the attached list view. The JSON body
 * carries page, pageSize and status, and goes to the API with the session token. The result passes
 * a result transformer and a scheduler transformer, then the observer calls setTotalPage and
 * showDrivers. On failure it calls stopRefresh and then shows either the no-network or the error
 * state. The subscription is handed to the view, which disposes it.
 */
package com.syririo.linahu.alidriver.module.driver.list;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.DriverWithManager;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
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

public class ListPresenterImpl implements ListContract.ListPresenter {

    ListContract.ListView view;

    @Override
    public void attachView(ListContract.ListView view) {
        // attachView must run before fetchDrivers, because every callback below calls methods on
        // view.
        this.view = view;
    }


    @Override
    public void fetchDrivers(boolean showLoading, int page, int pageSize, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("status", status);
        // Only the first load switches to the loading view; refresh and load-more leave the
        // current content visible.
        if (showLoading) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().listManagedDrivers(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object response) {
                        // The response is cast to ListResponse; its total page count is stored
                        // before the rows are shown.
                        handleResponse((ListResponse) response);
                    }

                    public void handleResponse(ListResponse<DriverWithManager> listResponse) {
                        view.setTotalPage(listResponse.getTotalPage());
                        List<DriverWithManager> list = listResponse.getList();
                        view.showDrivers(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh and load-more animations are stopped first, so the layout
                        // never stays stuck whichever state is shown next.
                        view.stopRefresh();
                        ApiException exception = (ApiException) e;
                        // A network error shows the no-network state; any other code shows the error state.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // This check is separate from the one above, so a 401 shows the error
                        // state and also starts authentication.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());

                    }
                });
        // It is registered right after subscribing; DriverListView clears it in onPause.
        view.addDisposable(disposable);
    }
}
