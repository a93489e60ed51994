/*
 * Sets the contract between the sale-car detail screen and its presenter. The presenter loads one
 * car and changes its shelf state. The view switches page states, shows the loaded car, manages
 * dialogs and subscriptions, and can reload the car.
 */
package com.syririo.linahu.alidriver.module.salecarnew.detail;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;

import io.reactivex.disposables.Disposable;

public class SaleCarDetailContract {

    interface SaleCarDetailPresenter extends BasePresenter<SaleCarDetailView> {

        /**
         * showLoading tells the presenter whether to show the loading state before loading.
         */
        void loadDetail(boolean showLoading, int carId);

        /**
         * The detail view passes a body that holds only the car id under "id", both here and in
         * takeOffShelf.
         */
        void putOnShelf(JsonObject params);

        void takeOffShelf(JsonObject params);
    }

    interface SaleCarDetailView extends BaseView {

        void showDetail(SaleCarDetailNew detail);

        void showContent();

        void showError();

        void showNoNetwork();

        void showLoading();

        void reloadDetail();

        void hideLoadingDialog();

        void bindSubscription(Disposable subscribe);

        void hideProgress();
    }
}
