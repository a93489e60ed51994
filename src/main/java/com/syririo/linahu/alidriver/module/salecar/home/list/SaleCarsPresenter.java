/*
 * Fetches one page of cars for sale and pushes the result or failure state into the attached view.
 * loadSaleCars builds a JSON body of page, pageSize and type, sends it with the session token
 * through ApiClient, and unwraps the response via ResponseTransformer. It also moves threading to
 * RxSchedulers before subscribing. attachView must run before any load, since every callback goes
 * through the stored view. The returned Disposable is handed back to the view, which owns and
 * clears it.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list;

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
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 买车市场
 */
public class SaleCarsPresenter implements SaleCarsContract.Presenter {
    SaleCarsContract.View view;
    @Override
    public void attachView(SaleCarsContract.View view) {
        this.view=view;
    }

    @Override
    public void loadSaleCars(boolean showLoading,int page,int pageSize,int type) {
        JsonObject params=new JsonObject();
        params.addProperty("page",page);
        params.addProperty("pageSize",pageSize);
        params.addProperty("type",type);
        if (showLoading){
            // Only the first load or a tab switch asks for this, so pull-to-refresh and load-more
            // keep the list visible instead of swapping in the loading state.
            view.showLoading();
        }
        Disposable disposable=ApiClient.getApi().listIndexVehicles(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){

                    @Override
                    public void onNext(Object o) {
                        // The cast to ListResponse relies on handleResult having already unwrapped
                        // the envelope into the list payload.
                        onSuccess((ListResponse) o);
                    }

                    public void onSuccess(ListResponse<SaleCar> listResponse) {
                        // The total page count is stored before the cars are shown so the view's
                        // next load-more check compares against this response's count.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<SaleCar> saleCars=listResponse.getList();
                        view.showSaleCars(saleCars);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh and load-more indicators are stopped first, whatever the
                        // error, so the list is never left spinning.
                        view.finishRefresh();
                        ApiException apiException= (ApiException) e;
                        if (apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }
                        // A 401 reaches this check after the error state has been set, so the auth
                        // flow starts with the list already showing an error.
                        if (apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",apiException.getErrorMessage());
                    }
                });
        // Registering with the view lets its onPause drop this request.
        view.addSubscription(disposable);
    }

}
