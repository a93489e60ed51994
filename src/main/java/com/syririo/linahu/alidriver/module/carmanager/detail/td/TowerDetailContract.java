/*
 * Declares the two sides of the tower-crane detail screen: the requests a presenter can make and
 * the screen states a view must offer in reply.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.td;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleTower;

import io.reactivex.disposables.Disposable;

public class TowerDetailContract {
    /**
     * Each request takes a JSON body. loadVehicle's flag chooses whether the full-screen loading
     * state is shown.
     */
    interface TowerDetailPresenter extends BasePresenter<TowerDetailView> {

        void loadVehicle(boolean shouldProgress, JsonObject data);

        void updateVehicle(JsonObject data);

        void deleteVehicle(JsonObject data);
    }

    /**
     * showLoading, showContent, showNoNetwork and showError switch the full-screen state.
     * showProgress and hideProgress cover shorter actions with a dialog.
     */
    interface TowerDetailView extends BaseView {
        void showNoNetwork();

        void showError();

        void showVehicle(VehicleTower vehicle);

        void addDisposable(Disposable disposable);

        void showContent();

        void showLoading();

        void showProgress();

        void hideProgress();

        void reload();

        void closePage();
    }
}
