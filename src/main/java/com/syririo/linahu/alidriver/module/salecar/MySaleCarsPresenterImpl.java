/*
 * Loads one page of the user's sale cars and feeds the result to the attached view. attachView
 * must come before loadSaleCars, because every later step calls the view. The request carries the
 * session token and a page/pageSize body, and it passes through the shared result and scheduler
 * transformers. Its Disposable goes to the view so the view can cancel it. On success the total
 * page count is pushed before the list; on failure the refresh ends and a status screen is chosen.
 */
package com.syririo.linahu.alidriver.module.salecar;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SaleCar;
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

public class MySaleCarsPresenterImpl implements MySaleCarsContract.Presenter {
    MySaleCarsContract.View view;
    @Override
    public void attachView(MySaleCarsContract.View view) {
        this.view = view;
    }

    @Override
    public void loadSaleCars(boolean loadView, int page, int perPage) {
        JsonObject params = new JsonObject();
        params.addProperty("page",page);
        params.addProperty("pageSize",perPage);

        // Only a full load shows the loading screen; refresh and load-more keep the list visible.
        if (loadView){
            view.showLoading();
        }

        Disposable disposable = ApiClient.getApi()
                .getMySaleCars(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse<SaleCar>) o);
                    }

                    public void handleResponse(ListResponse<SaleCar> saleCarListResponse){
                        // Set before showSaleCars so that the view's next load-more check uses
                        // this response's page count.
                        view.setTotalPage(saleCarListResponse.getTotalPage());
                        List<SaleCar> data = saleCarListResponse.getList();
                        view.showSaleCars(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        // The cast requires every error reaching this observer to be an
                        // ApiException.
                        ApiException apiException = (ApiException) e;
                        // A network error shows the no-network screen; any other code shows the
                        // generic error screen.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // Checked separately from the branch above, so a 401 shows the error
                        // screen and also starts authentication.
                        if (apiException.getCode() == 401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",apiException.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }
}
