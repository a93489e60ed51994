/*
 * Fetches one refund record and moves the view through its states: loadDetail puts the view in
 * loading, sends the order id with the session token, and on the result shows either the content
 * or a no-network or error state. attachView must run first, since every step uses the stored
 * view. The subscription is handed to the view, which owns its cancellation.
 */
package com.syririo.linahu.alidriver.module.order.refund;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.RefundDetail;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class RefundDetailPresenter implements RefundDetailContract.Presenter {
    /**
     * Set only by attachView; loadDetail dereferences it without a check.
     */
    RefundDetailContract.View2 view;

    @Override
    public void attachView(RefundDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDetail(long orderId) {
        view.showLoading();
        // The request body is a JSON object with a single "id" property, e.g. {"id": 42} for
        // orderId 42.
        JsonObject parameter = new JsonObject();
        parameter.addProperty("id", orderId);
        Disposable disposable = ApiClient
                .getApi()
                .getRefundDetail(AppSession.getToken(), parameter)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<RefundDetail>() {
                    @Override
                    public void onNext(RefundDetail refundDetail) {
                        view.showContent();
                        view.showDetail(refundDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the state is chosen.
                        super.onError(e);
                        // The error is assumed to be an ApiException; code 1002 is shown as the
                        // no-network state and any other code as the error state. Any other throwable
                        // fails this cast.
                        if(((ApiException)e).getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                    }
                });
        // Registering the disposable with the view lets the view cancel the request when it
        // pauses.
        view.addDisposable(disposable);
    }
}
