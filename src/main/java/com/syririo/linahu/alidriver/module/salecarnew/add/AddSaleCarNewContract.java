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
         * The success flag tells the view whether the province list loaded.
         */
        void showProvinces(ArrayList<Province> provinces, int success);

        void showImages(List<String> images);

        void showVehicleTypes(List<VehicleType> s);

        void hideLoading();

        void showCarBrands(List<BrandWithSaleCar> brandWithSaleCars);

        void showTonnageModels(TonnageModelWithSaleCar tonnageModelWithSaleCar);

        void showErrorView();

        void showEmptyView();

        void showSaleCarDetail(SaleCarDetailNew saleCarDetailNew);

        /**
         * Subscriptions registered here are tied to the view's lifetime.
         */
        void addSubscription(io.reactivex.disposables.Disposable subscribe);

        void showLoading();

        void hideRefreshState();

        void onSubmitSuccess();

        void showSubmitLoading();
    }

    interface AddSaleCarNewPresenter extends BasePresenter<AddSaleCarNewContractView> {
        /**
         * Uploads one image, sending the extra fields in params with it.
         */
        void uploadImage(String path, JsonObject params);

        void loadFormData();

        void loadCarBrands(int brand);

        void loadVehicleTypes(int model);

        void loadTonnageModels();

        /**
         * Sends several images together as multipart parts.
         */
        void uploadImages(List<MultipartBody.Part> imageList);
        void requestDeleteSaleCar(JsonObject params);

        /**
         * Requests the image picker for up to imageCount images.
         */
        void pickImage(boolean b, int imageCount);
    }
}
