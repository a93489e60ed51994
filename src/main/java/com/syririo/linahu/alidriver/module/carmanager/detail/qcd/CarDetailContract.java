/*
 * Pairs a VehicleTruck detail view with its presenter. The presenter loads, updates the status of
 * and deletes a vehicle, each from a JsonObject body. The view shows the result, switches between
 * page states, shows a progress dialog, and reloads or closes the page when asked.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.qcd;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleTruck;

public class CarDetailContract {
    interface CarDetailView extends BaseView {
        void showVehicleDetail(VehicleTruck crane);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showProgressDialog();

        void hideLoading();

        void reloadVehicle();

        void finishPage();
    }

    interface CarDetailPresenter extends BasePresenter<CarDetailView> {
        void loadVehicle(boolean showLoading, JsonObject params);

        void updateStatus(JsonObject params);

        void deleteVehicle(JsonObject body);
    }
}
