/*
 * Pairs the vehicle entry screen with its presenter. The presenter saves a JSON body, with or
 * without uploaded images, loads a vehicle for editing and fetches tonnage models. It answers
 * through the view's loading, success, tonnage list and fill callbacks.
 */
package com.syririo.linahu.alidriver.module.enter.waji;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.ImageFile;

import java.util.List;

public class WaJiEnterContract {
    interface ViewContract extends BaseView {
        void addSubscription(io.reactivex.disposables.Disposable disposable);

        void showLoading();

        void hideLoading();

        void onSubmitSuccess();

        void showTonnageList(List<VehicleTonnage> tonnages);

        void fillFromDigging(VehicleDigging digging);
    }

    interface Presenter extends BasePresenter<ViewContract> {

        /**
         * The view passes true here from submit and false to loadVehicle on first load.
         */
        void saveVehicle(boolean isLoading, JsonObject body);

        void loadTonnageList();

        void submitWithImages(List<ImageFile> images, JsonObject body);

        void loadVehicle(boolean isLoading, int vehicleId);

    }
}
