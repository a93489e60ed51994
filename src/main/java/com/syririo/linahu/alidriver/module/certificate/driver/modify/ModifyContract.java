/*
 * Pairs the modify screen's presenter and view interfaces: the presenter runs the network
 * requests, and the view receives their results, the loading-indicator calls and each request's
 * Disposable through addDisposable.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.modify;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AuthData;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;

import java.util.List;

import okhttp3.MultipartBody;

public class ModifyContract {
    interface ModifyPresenter extends BasePresenter<ModifyView> {
        /**
         * In DriverModifyPresenter, matchParams is changed in place: the uploaded image URLs are
         * written into it before it is submitted.
         */
        void uploadImagesAndSubmit(List<ImageFile> list, JsonObject matchParams);

        void loadVehicleTonnage(int type);

        void loadAuthData();

        void uploadIdCard(List<MultipartBody.Part> parts);

        /**
         * showLoading decides whether the call itself raises the loading indicator.
         */
        void submitModify(boolean showLoading, JsonObject params);
    }

    interface ModifyView extends BaseView {
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showLoading();

        void hideLoading();

        void onModifySuccess();

        void showTonnage(List<VehicleTonnage> list);

        void showAuthData(AuthData authData);

        void onIdCardUploaded(UploadIdCardImageResponse uploadIdCardImageResponse);
        }
}
