/*
 * Defines what the refund detail presenter and its view offer each other: the presenter loads one
 * refund by order id, and the view switches its status for each request outcome and takes the
 * request's Disposable so it can cancel it.
 */
package com.syririo.linahu.alidriver.module.order.refund;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.RefundDetail;

import io.reactivex.disposables.Disposable;

public class RefundDetailContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showDetail(RefundDetail refundDetail);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();
    }

    interface Presenter extends BasePresenter<View2> {
        /**
         * Callers pass the order id from the order detail screen.
         */
        void loadDetail(long orderId);
    }
}
