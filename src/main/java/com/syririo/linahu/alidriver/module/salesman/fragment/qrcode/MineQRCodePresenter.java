/*
 * Loads the current user's QR code for the attached view. loadQRCode shows the loading state and
 * requests the code with the session token through the shared result and scheduler transformers.
 * On success it switches the view to content, then hands over the QR data. On failure it picks the
 * no-network or error state. attachView must be called first, since every step uses view.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.qrcode;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.bean.QRCode;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

public class MineQRCodePresenter implements QRCodeContract.Presenter {

    /**
     * Set by attachView; loadQRCode and both callbacks dereference it.
     */
    private QRCodeContract.View2 view;

    @Override
    public void attachView(QRCodeContract.View2 qrCodeView) {
        this.view = qrCodeView;
    }

    @Override
    public void loadQRCode() {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().getQRCode(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<QRCode>() {
                    @Override
                    public void onNext(QRCode qrCode) {
                        // Content is shown before the image is set, so the status overlay no
                        // longer hides the QR image.
                        view.showContent();
                        view.showQRCode(qrCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view state is
                        // chosen.
                        super.onError(e);

                        // This cast assumes every failure is an ApiException; a network error shows
                        // the no-network state and every other code shows an error.
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }

                    }
                });
        // The view keeps the subscription and disposes it on detach.
        view.addDisposable(disposable);
    }
}
