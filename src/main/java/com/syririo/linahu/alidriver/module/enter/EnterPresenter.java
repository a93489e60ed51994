/*
 * Fetches vehicle types with their counts for the current session token, unwraps the response,
 * runs it on the schedulers from RxSchedulers and hands the resulting list to the attached view.
 * The subscription is passed to the view, which owns it and clears it when it pauses.
 */
package com.syririo.linahu.alidriver.module.enter;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.bean.VehicleWithCount;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class EnterPresenter implements EnterContract.EnterPresenterContract {
    /**
     * Set only by attachView; loadVehicleCounts and its callbacks dereference it, so attachView
     * must run first.
     */
    EnterContract.EnterViewContract view;

    @Override
    public void attachView(EnterContract.EnterViewContract baseView) {
        this.view = baseView;
    }

    @Override
    public void loadVehicleCounts() {
        Disposable disposable = ApiClient.getApi().listVehicleTypes(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast only checks that the value is a List; element types are not
                        // checked here.
                        List<VehicleWithCount> counts = (List<VehicleWithCount>) o;
                        handleCounts(counts);
                    }

                    public void handleCounts(List<VehicleWithCount> counts) {
                        view.showVehicleCounts(counts);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
        view.addDisposable(disposable);
    }
}
