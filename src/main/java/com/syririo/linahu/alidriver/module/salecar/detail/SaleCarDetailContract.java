package com.syririo.linahu.alidriver.module.salecar.detail;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCarDetail;

import io.reactivex.disposables.Disposable;

/**
 * Contract between the sale car detail screen and its presenter.
 */
public class SaleCarDetailContract {

    interface View extends BaseView {
        /**
         * Subscriptions are handed to the screen so they are cancelled with it.
         */
        void addDisposable(Disposable disposable);

        void showDetail(SaleCarDetail carDetail);

        void showPageLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showLoading();

        void hideLoading();

        /**
         * Reloads the detail quietly after the shelf state changed.
         */
        void refreshDetail();
    }

    interface Presenter extends BasePresenter<SaleCarDetailContract.View> {
        /**
         * With showLoading false, the detail reloads without the page loading state, as
         * refreshDetail does.
         */
        void loadDetail(boolean showLoading, int carId);

        /**
         * params carries the car id and the new shelf state.
         */
        void updateShelf(JsonObject params);
    }
}
