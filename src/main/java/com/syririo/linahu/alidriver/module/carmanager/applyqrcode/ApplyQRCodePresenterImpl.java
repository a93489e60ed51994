/*
 * Presenter that sends the QR-code price request, the application request and two payment requests
 * to the API, each carrying the session token. Every request follows one pattern: the response
 * passes through ResponseTransformer.handleResult and the scheduler transformer, a
 * BaseResourceObserver forwards the result to the view, and the Disposable goes to
 * view.addSubscription. attachView has to run before any request, because each request method and
 * its callbacks call view. All three requests except loadPrice call showLoading first and hide the
 * indicator on both success and error.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class ApplyQRCodePresenterImpl implements ApplyQRCodeContract.Presenter {
    /**
     * Set by attachView and read by every request method and observer callback below.
     */
    ApplyQRCodeContract.View2 view;
    @Override
    public void attachView(ApplyQRCodeContract.View2 view) {
        this.view=view;
    }

    @Override
    public void loadPrice() {
        Disposable disposable = ApiClient.getApi().getQRCodePrice(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The price arrives as a string and is parsed here; for example "12.50"
                        // becomes 12.5, which the view displays and uses as the amount for its
                        // payment dialogs.
                        view.showPrice(Double.parseDouble(s));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the base error handling runs here, because loadPrice never showed
                        // the loading indicator and so has nothing to hide.
                        super.onError(throwable);
                    }
                });
        view.addSubscription(disposable);
    }

    @Override
    public void applyQRCode(JsonObject jsonObject) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().applyQRCode(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoading();
                        // A successful response is shown through showApplyResult, so the
                        // server's message string appears in a dialog.
                        view.showApplyResult(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only the indicator is hidden on failure, so the pay dialog stays open
                        // and the user can pick an option again.
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    @Override
    public void payWithWeChat(JsonObject jsonObject) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().applyQRCodeWeChatPay(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<WeChatPay>() {
                    @Override
                    public void onNext(WeChatPay weChatPay) {
                        view.hideLoading();
                        view.showWeChatPay(weChatPay);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    @Override
    public void payWithPassword(JsonObject jsonObject) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().applyQRCodePasswordPay(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoading();
                        // Success is reported through onPaySuccess, which closes the password
                        // dialog and finishes the screen.
                        view.onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed password payment clears the typed password before hiding the
                        // indicator, so the user enters it again in the same dialog.
                        view.clearPassword();
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);

    }
}
