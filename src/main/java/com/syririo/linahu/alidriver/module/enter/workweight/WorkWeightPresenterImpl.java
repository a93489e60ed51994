/*
 * Requests the work tonnages for a given tonnage and sends the outcome to the attached view: the
 * list on success, or the no-network or error state on failure. attachView must be called before
 * loadWorkWeights, because both the request and its callbacks use the stored view.
 */
package com.syririo.linahu.alidriver.module.enter.workweight;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WorkWeight;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class WorkWeightPresenterImpl implements WorkWeightContract.WorkWeightPresenter {
    WorkWeightContract.WorkWeightView view;

    @Override
    public void attachView(WorkWeightContract.WorkWeightView viewContract) {
        this.view = viewContract;
    }


    @Override
    public void loadWorkWeights(String tonnage) {
        JsonObject params = new JsonObject();
        params.addProperty("tonnageModel", tonnage);
        // The loading state is shown before the request starts; hideLoading runs only on success,
        // and both error states replace it on failure.
        view.showLoading();
        Disposable disposable = ApiClient.getApi()
                .listWorkTonnages(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<WorkWeight>>() {
                    @Override
                    public void onNext(List<WorkWeight> weights) {
                        view.hideLoading();
                        view.showWeights(weights);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cast treats every error here as an ApiException, whose code chooses
                        // which state is shown.
                        ApiException exception = (ApiException) e;
                        // A network error shows the no-network state. Every other error shows
                        // the error state.
                        if(exception.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // The view collects the Disposable, and its onPause clears it, which cancels a load still
        // running when the screen pauses.
        view.addDisposable(disposable);

    }
}
