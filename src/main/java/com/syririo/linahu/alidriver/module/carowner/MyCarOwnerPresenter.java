/*
 * Fetches the current car owner for the session token and routes the outcome to the attached view.
 * The request passes through ResponseTransformer.handleResult and then the shared scheduler
 * transformer before subscription. On success the payload is cast to MyCarOwner and passed to
 * showCarOwner; on failure the view switches to the no-network or error layout. attachView must
 * run before loadCarOwner, because both callbacks and the final addDisposable call read the view
 * field.
 */
package com.syririo.linahu.alidriver.module.carowner;

import android.util.Log;

import com.syririo.linahu.alidriver.bean.MyCarOwner;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class MyCarOwnerPresenter implements MyCarOwnerContract.MyCarOwnerPresenterContract {
    /**
     * Set by attachView and null until then; every view call below depends on it.
     */
    MyCarOwnerContract.MyCarOwnerViewContract view;
    @Override
    public void attachView(MyCarOwnerContract.MyCarOwnerViewContract view) {
        this.view = view;
    }

    @Override
    public void loadCarOwner() {
        Disposable disposable =   ApiClient.getApi().getMyCarOwner(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                    // The observer is untyped, so the payload is cast; a payload of another class
                    // throws ClassCastException inside onNext.
                    handleCarOwner((MyCarOwner)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error reaching this handler is cast to ApiException; a Throwable
                        // of another class throws ClassCastException here.
                        ApiException apiException = (ApiException) e;
                        // Code 1002 shows the no-network layout; every other code shows the error
                        // layout.
                        if(apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                        // Checked separately from the layout choice, so a 401 both shows the error
                        // layout and starts re-authentication.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }

                        Log.e("getData", apiException.getErrorMessage());
                    }

                    public void handleCarOwner(MyCarOwner carOwner){
                        view.showCarOwner(carOwner);
                    }
                });

        // Runs as soon as subscribeWith returns, so the view holds the subscription while the
        // request is still in flight.
        view.addDisposable(disposable);

    }

}
