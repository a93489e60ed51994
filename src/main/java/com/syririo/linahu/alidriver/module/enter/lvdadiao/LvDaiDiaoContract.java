/*
 * Declares how an entry screen and its presenter talk to each other. The presenter loads a
 * VehicleCrawlerCrane by id and a list of VehicleTonnage, uploads images and saves the vehicle.
 * The view gets the results, turns a loading indicator on and off, and is told when a submit
 * succeeds.
 */
package com.syririo.linahu.alidriver.module.enter.lvdadiao;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.ImageFile;

import java.util.List;

public class LvDaiDiaoContract {
    interface View2 extends BaseView{
        void showLoading();

        void showCrane(VehicleCrawlerCrane cc);

        void showTonnage(List<VehicleTonnage> tonnages);

        /**
         * Gives an RxJava Disposable to the view, so the subscription is held and disposed on the
         * view side instead of in the presenter.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void hideLoading();

        void onSubmitSuccess();
    }

    interface Presenter extends BasePresenter<View2>{
        void loadCrane(boolean showLoading,int craneId);

        void loadTonnageList();

        /**
         * Images are uploaded first, and params is the Gson object carried along for the vehicle
         * save.
         */
        void uploadImages(List<ImageFile> images,JsonObject params);

        void saveVehicle(boolean showLoading,JsonObject params);
    }
}
