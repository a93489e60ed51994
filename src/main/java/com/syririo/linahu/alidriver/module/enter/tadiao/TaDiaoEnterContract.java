/*
 * Defines the two sides of the entry screen: the View the presenter calls back to show tonnage
 * lists, tower detail, a loaded tower, loading state and submit success, and the Presenter the
 * screen calls to load, select and send data.
 */
package com.syririo.linahu.alidriver.module.enter.tadiao;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.TowerDetail;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTower;
import com.syririo.linahu.alidriver.bean.other.ImageFile;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class TaDiaoEnterContract {
    interface View extends BaseView {
        void showTonnageList(List<VehicleTonnage> tonnages);

        void showTowerDetail(TowerDetail towerDetail);

        void addDisposable(Disposable disposable);

        void showLoading();

        void hideLoading();

        void showTower(VehicleTower tower);

        void onSubmitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadTonnageList();

        void selectTonnage(int tonnageId);

        void submitWithImages(List<ImageFile> images, JsonObject params);

        /**
         * The screen always passes false for showLoading.
         */
        void loadTower(boolean showLoading, int towerId);

        /**
         * The screen passes true only when no local image needed uploading; otherwise it calls
         * submitWithImages with the uploaded files instead.
         */
        void submit(boolean withoutUploads, JsonObject body);
    }
}
