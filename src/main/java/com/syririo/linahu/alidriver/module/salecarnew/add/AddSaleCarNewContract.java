package com.syririo.linahu.alidriver.module.salecarnew.add;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.bean.TonnageModelWithSaleCar;
import com.syririo.linahu.alidriver.bean.VehicleType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Contract between the add-car form view and its presenter.
 */
public class AddSaleCarNewContract {
    interface AddSaleCarNewContractView extends BaseView {
        /**
         * addressType is the value given to loadProvinces: 0 the register address, 1 the park
         * address.
         */
        void showProvinces(ArrayList<Province> provinces, int addressType);

        void showImages(List<String> images);

        void showVehicleTypes(List<VehicleType> vehicleTypes);

        void showNoNetwork();

        void showCarBrands(List<BrandWithSaleCar> brandWithSaleCars);

        void showTonnageModels(TonnageModelWithSaleCar tonnageModelWithSaleCar);

        void onSubmitSuccess();

        void hideLoadingDialog();

        void showSaleCarDetail(SaleCarDetailNew saleCarDetailNew);

        /**
         * Subscriptions registered here are tied to the view's lifetime.
         */
        void addSubscription(io.reactivex.disposables.Disposable subscribe);

        void showContent();

        void showLoading();

        void showError();

        void showLoadingDialog();
    }

    interface AddSaleCarNewPresenter extends BasePresenter<AddSaleCarNewContractView> {
        /**
         * Uploads one video, then adds its "video" and "cover" paths to params and submits them.
         */
        void uploadVideo(String videoPath, JsonObject params);

        void loadVehicleTypes();

        void loadProvinces(int addressType);

        void loadTonnageModels(int vehicleType);

        void loadCarBrands();

        /**
         * Sends several images together as multipart parts.
         */
        void uploadImages(List<MultipartBody.Part> imageList);
        void submitSaleCar(JsonObject params);

        /**
         * Loads the stored listing carId for editing; showLoading first shows the loading state.
         */
        void loadSaleCarDetail(boolean showLoading, int carId);
    }
}
