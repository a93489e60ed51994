/*
 * Declares both sides of the detail screen's contract. The presenter takes JSON request bodies to
 * load, change status and delete a record. The view exposes the page states, the loading dialog
 * and the refresh and close callbacks that the presenter drives.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;

public class CarDetailLDDContract {

    interface CarDetailPresenter extends BasePresenter<CarDetailView> {

        void updateStatus(JsonObject jsonObject);

        /**
         * The view passes true only for the first load and false for refreshes and event-driven
         * reloads.
         */
        void loadCraneDetail(boolean showLoading, JsonObject jsonObject);

        void deleteCrane(JsonObject jsonObject);
    }

    interface CarDetailView extends BaseView {

        /**
         * The view collects these subscriptions and disposes all of them in onPause.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showCarDetail(VehicleCrawlerCrane item);

        void showContent();

        void showError();

        void hideLoadingDialog();

        void closePage();

        void showLoading();

        void showNoNetwork();

        void showLoadingDialog();

        void refreshData();
    }
}
