/*
 * Declares the view and presenter interfaces for assigning a default driver to a vehicle. The
 * presenter loads the driver list and posts the assignment, and it drives the view through its
 * page-state, progress and close calls.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DistributeContract {
    interface DistributeView extends BaseView {
        /**
         * Takes each request the presenter starts, so the view can dispose of it along with its
         * own lifecycle.
         */
        void addSubscription(Disposable disposable);

        void showDrivers(List<DriverWithDistribute> drivers);

        void showLoading();

        void showNoNetwork();

        void showError();

        void showProgress();

        void hideProgress();

        void closePage();
    }

    interface DistributePresenter extends BasePresenter<DistributeView> {
        /**
         * When showLoading is true the full-page loading state is shown before the request
         * starts.
         */
        void loadDrivers(boolean showLoading, int vehicleType);

        void distribute(JsonObject params);
    }
}
