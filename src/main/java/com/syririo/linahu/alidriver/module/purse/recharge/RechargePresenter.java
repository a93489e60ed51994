/*
 * Sends the three recharge requests and routes their results back to the attached view. Each
 * method follows the same path: show loading, call the API with the session token and the caller's
 * JSON body, run the result through the shared response and scheduler transformers, then on
 * success hide loading and hand the value to the view, or on error let the base observer handle it
 * and hide loading. The subscription is passed to the view so it can be cancelled with the view's
 * other requests.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class RechargePresenter implements RechargeContract.Presenter {
    /**
     * Null until attachView runs; every recharge method calls it at once, so a view must be
     * attached first.
     */
    RechargeContract.View2 view;

    @Override
    public void attachView(RechargeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void rechargeByAlipay(JsonObject params) {
        view.showLoading();
        // The success value is an order string that the view passes on to its Alipay step.
        Disposable disposable = ApiClient.getApi().rechargeAlipay(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String orderInfo) {
                        view.hideLoading();
                        view.startAlipay(orderInfo);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's error handling is kept;
                        // hideLoading then closes the progress shown at the start.
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void rechargeByWeChat(JsonObject params) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().rechargeWeChat(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<WeChatPay>() {
                    @Override
                    public void onNext(WeChatPay weChatPay) {
                        view.hideLoading();
                        view.startWeChatPay(weChatPay);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void rechargeByPublic(JsonObject params) {
        view.showLoading();
        // Here the success value is a trade number, which the view uses to open the recharge steps
        // screen.
        Disposable disposable = ApiClient.getApi().rechargePublic(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String tradeNumber) {
                        view.hideLoading();
                        view.openRechargeSteps(tradeNumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }
}
