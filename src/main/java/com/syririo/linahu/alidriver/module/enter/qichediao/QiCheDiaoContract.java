/*
 * Defines the contract between the vehicle entry form and its presenter: the presenter loads
 * tonnage choices and saved truck details, uploads images and submits form parameters, and the
 * view shows the results, toggles loading and keeps Rx subscriptions.
 */
package com.syririo.linahu.alidriver.module.enter.qichediao;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
import com.syririo.linahu.alidriver.bean.other.ImageFile;

import java.util.List;

public class QiCheDiaoContract {

  interface View2 extends BaseView {
    void addSubscription(io.reactivex.disposables.Disposable disposable);

    void showTruckInfo(VehicleTruck truckModel);

    void showTonnages(List<VehicleTonnage> tonnages);

    void showLoading();

    void hideLoading();

    void onSubmitSuccess();
  }

  interface Presenter extends BasePresenter<View2> {
    void loadTonnages();

    /**
     * The view in this package calls this only after local images finish uploading, passing the
     * uploaded files and the already built form parameters.
     */
    void uploadImages(List<ImageFile> fileList, JsonObject params);

    /**
     * The view calls this with showLoading set to false for edits.
     */
    void loadTruckDetail(boolean showLoading, int id);

    void submit(boolean showLoading, JsonObject params);
  }
}
