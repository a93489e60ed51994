/*
 * Sends one search request per call and routes the reply back to the attached view. It builds a
 * JSON body from the page, page size, a fixed type and the keyword, calls the vehicle list API
 * with the session token, and applies the result and scheduler transformers. On success it sets
 * the total page count before it hands over the list. On failure it ends the refresh and picks a
 * status screen from the error code. The subscription goes to the view to hold, and attachView
 * must run before any request because view is used without a check.
 */
package com.syririo.linahu.alidriver.module.salecar.home.search;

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

public class SaleCarsSearchPresenterImpl implements SaleCarsSearchContract.SaleCarsSearchPresenter {
    /**
     * Set only by attachView; the request method and every callback write to it.
     */
    SaleCarsSearchContract.SaleCarsSearchView view;

    @Override
    public void attachView(SaleCarsSearchContract.SaleCarsSearchView saleCarsView) {
        this.view = saleCarsView;
    }


    @Override
    public void requestSaleCars(boolean showLoading, int page, int rows, String keyword) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", rows);
        params.addProperty("type", "-1");
        params.addProperty("title", keyword);
        // Only the search and retry paths pass true; pull-to-refresh and load-more pass false, so
        // the current list stays visible while they load.
        if (showLoading)
            view.showLoading();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().listIndexVehicles(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<SaleCar>>() {
                    @Override
                    public void onNext(ListResponse<SaleCar> response) {
                        handleResult(response);
                    }

                    public void handleResult(ListResponse<SaleCar> response) {
                        // The page count is stored before the list is shown, so a load-more that
                        // follows compares against this reply's count.
                        view.setTotalPage(response.getTotalPage());
                        List<SaleCar> deviceList = response.getList();
                        view.showSaleCars(deviceList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        ApiException ex = (ApiException) e;
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else
                            view.showError();
                        // This check is separate from the status choice above, so a 401 reply gets
                        // a status screen and also starts the auth flow.
                        if (ex.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        // The view holds the subscription in its CompositeDisposable, which is cleared when the
        // screen pauses and cancels any request still in flight.
        view.addDisposable( disposable);
    }


}
