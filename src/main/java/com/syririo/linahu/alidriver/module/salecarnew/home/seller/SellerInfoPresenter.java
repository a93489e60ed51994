/*
 * Builds the seller-info request from paging and filter arguments, sends it with the session token
 * and routes the outcome to the attached view. Success passes the total page count and then the
 * whole SellerInfo to the view; failure stops the refresh spinners, picks the status view by error
 * code and logs the message. attachView must run before loadSellerInfo, which calls the view.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SellerInfo;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

public class SellerInfoPresenter implements SellerInfoContract.Presenter {

    SellerInfoContract.View2 view;

    @Override
    public void attachView(SellerInfoContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadSellerInfo(boolean showLoading,
                               int page,
                               int pageSize,
                               int type,
                               int vehicleType,
                               int year,
                               String tonnage,
                               int carId) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // Unset integer filters go out as an empty string and set ones as decimal text; for
        // example type 1 sends "1" and type -1 sends an empty string.
        params.addProperty("type", type == -1 ? "" : (type+""));
        params.addProperty("vehicle_type", vehicleType == -1 ? "" : (vehicleType+""));
        params.addProperty("year", year == -1 ? "" : (year+""));
        // Tonnage and car id are sent unchanged.
        params.addProperty("tonnage_model", tonnage);
        params.addProperty("id",carId);

        // Load-more calls pass false, so only full reloads show the loading view.
        if(showLoading){
            view.showLoading();
        }
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getSellerInfo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleSellerInfo((SellerInfo)result);
                    }

                    public void handleSellerInfo(SellerInfo result){
                        // Total pages is set before the list is shown so the view's paging check
                        // already uses the new count.
                        view.setTotalPage(result.getList().getTotalPage());
                        view.showSellerInfo(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Stops the pull-to-refresh and load-more spinners before the error state
                        // is shown.
                        view.finishRefresh();
                        ApiException throwable = (ApiException) error;

                        if (throwable.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 also starts authentication in addition to the error view.
                        if (throwable.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", throwable.getErrorMessage());

                    }
                });
        // Handed to the view, whose pause clears it.
        view.addDisposable(disposable);
    }

}
