/*
 * Pairs the car owner view and presenter interfaces. The presenter fetches with loadCarOwner and
 * reports back through showCarOwner on success or showNoNetwork/showError on failure, handing its
 * subscription to the view through addDisposable.
 */
package com.syririo.linahu.alidriver.module.carowner;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.MyCarOwner;

import io.reactivex.disposables.Disposable;

public class MyCarOwnerContract {

    interface MyCarOwnerViewContract extends BaseView {
        void showNoNetwork();

        void showCarOwner(MyCarOwner carOwner);

        /**
         * Receives the request's subscription, which the view keeps in its CompositeDisposable.
         */
        void addDisposable(Disposable disposable);

        void showError();
    }

    interface MyCarOwnerPresenterContract extends BasePresenter<MyCarOwnerViewContract> {
        void loadCarOwner();
    }
}
