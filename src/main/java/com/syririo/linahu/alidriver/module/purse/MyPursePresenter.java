/*
 * Fetches the user's bank account or Alipay binding from the API with the session token and passes
 * the result to the attached view. Each load shows the loading indicator and runs the request
 * through ResponseTransformer.handleResult and the shared scheduler transformer. It then registers
 * the subscription with the view's addDisposable so the view can cancel it. On success the
 * indicator is hidden before the result is shown. On error it is hidden after the base observer's
 * own handling. attachView must come before either load, because both use view at once.
 */
package com.syririo.linahu.alidriver.module.purse;

import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class MyPursePresenter implements MyPurseContract.Presenter {
    /**
     * This stays null until attachView runs; every load and callback dereferences it.
     */
    MyPurseContract.View view;
    @Override
    public void attachView(MyPurseContract.View view) {
        this.view = view;
    }

    @Override
    public void loadBankCard() {
        view.showLoading();

        // The token is read when the request is built, so a token change later does not affect a
        // request already sent.
        Disposable disposable = ApiClient
                .getApi()
                .getBankAccount(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<BankAccount>() {
                    @Override
                    public void onNext(BankAccount bankAccount) {
                        handleBankAccount(bankAccount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. handleError then only
                        // hides the indicator, so the view gets no error callback of its own.
                        super.onError(e);
                        handleError(e);
                    }
                });

        // The subscription is handed over right after subscribing, so clearing the view's
        // disposables also cancels an in-flight request.
        view.addDisposable(disposable);
    }

    private void handleError(Throwable e) {
        view.hideLoading();
    }

    private void handleBankAccount(BankAccount bankAccount) {
        // The indicator is hidden first, so a screen that showBankAccount opens does not start
        // under an open loading dialog.
        view.hideLoading();
        view.showBankAccount(bankAccount);
    }


    @Override
    public void loadAliPayInfo() {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().getAliPayInfo(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AliPayInfo>() {
                    @Override
                    public void onNext(AliPayInfo aliPayInfo) {
                        handleAliPayInfo(aliPayInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError(e);
                    }
                });

        view.addDisposable(disposable);
    }

    private void handleAliPayInfo(AliPayInfo info) {
        view.hideLoading();
        view.showAliPayInfo(info);
    }
}
