/*
 * Declares the two interfaces that connect the QR code screen's view and presenter: the presenter
 * loads the code, and the view keeps subscriptions and shows the loading, content, error or QR
 * image.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.qrcode;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.QRCode;

import io.reactivex.disposables.Disposable;

public class QRCodeContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showQRCode(QRCode qrCode);

    }

    interface Presenter extends BasePresenter<View2> {
        void loadQRCode();
    }
}
