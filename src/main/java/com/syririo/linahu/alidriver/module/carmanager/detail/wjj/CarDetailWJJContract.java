/*
 * Declares how the detail view and its presenter talk. The presenter issues load, status-change
 * and delete requests. The view exposes page states (loading, content, error, no network), a
 * progress dialog, result callbacks, and a sink for request subscriptions.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.wjj;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleDigging;

public class CarDetailWJJContract {
    interface View2 extends BaseView {

        void showLoading();

        void showNoNetwork();

        void showProgressDialog();

        void onStatusUpdated();

        /**
         * The presenter hands every subscription it starts to this method, so the view can cancel
         * them together.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showVehicle(VehicleDigging vehicle);

        void showContent();

        void showError();

        void dismissProgressDialog();

        void closePage();
    }

    interface Presenter extends BasePresenter<View2> {

        /**
         * The body carries "id" and "status", and for status 2 also the address fields.
         */
        void updateStatus(JsonObject body);

        /**
         * showLoading true shows the loading state before the request starts, and false keeps the
         * current content.
         */
        void loadVehicle(boolean showLoading, JsonObject params);

        void deleteVehicle(JsonObject body);
    }
}
