package com.syririo.linahu.alidriver.module.salecarnew.detail;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;

import io.reactivex.disposables.Disposable;

/**
 * Contract between the sale-car detail view and its presenter.
 */
public class SaleCarDetailContract {

    interface SaleCarDetailPresenter extends BasePresenter<SaleCarDetailView> {

        /**
         * pullRefresh tells the presenter whether to clear a pull-to-refresh indicator before
         * loading.
         */
        void pickImage(boolean pullRefresh, int carId);

        /**
         * Used when putting the car on shelf; params carries the car id.
         */
        void removeCar(JsonObject params);

        /**
         * Used when taking the car off shelf; params carries the car id.
         */
        void requestDeleteSaleCar(JsonObject params);
    }

    interface SaleCarDetailView extends BaseView {

        void showDetail(SaleCarDetailNew detail);

        void showContent();

        void showLoading();

        void showError();

        void showEmpty();

        void showNetworkError();

        void showLoginExpired();

        void bindSubscription(Disposable subscribe);

        void hideProgress();
    }
}
