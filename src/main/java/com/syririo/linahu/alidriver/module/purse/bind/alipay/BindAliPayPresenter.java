/*
 * Sends the bind request with the session token and the form JSON. On success it hides the loading
 * dialog, shows a success toast and closes the page. On failure it hides the dialog after the base
 * observer's own error handling. attachView must run before bindAliPay, because both callbacks and
 * addDisposable use the stored view.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class BindAliPayPresenter implements BindAliPayContract.Presenter {
    BindAliPayContract.View view;
    @Override
    public void attachView(BindAliPayContract.View view) {
        this.view=view;
    }

    @Override
    public void bindAliPay(JsonObject params) {
        Disposable disposable= ApiClient.getApi()
                .bindAliPay(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        view.hideLoading();
                        ToastUtil.show("绑定成功");
                        view.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // Handing the subscription to the view lets the view's onPause cancel it along with its
        // other requests.
        view.addDisposable(disposable);
    }
}
