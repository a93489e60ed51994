/*
 * Runs each server call that the add-or-edit sale-car screen needs as an RxJava chain. Each method
 * builds a request that carries the session token, passes the reply through the shared result and
 * scheduler transformers, and hands the typed data to the attached view. A picture upload returns
 * image paths to the view. A video upload writes the video and cover fields into the caller's form
 * and then submits that form itself, so the view makes one call for a sale that has a video. Every
 * method gives its subscription to the view through addSubscription. attachView must run before
 * any other method, because all of them read the view field.
 */
package com.syririo.linahu.alidriver.module.salecarnew.add;

import android.util.Log;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.bean.TonnageModelWithSaleCar;
import com.syririo.linahu.alidriver.bean.VehicleType;
import com.syririo.linahu.alidriver.bean.VideoInfo;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddSaleCarNewPresenterImpl implements AddSaleCarNewContract.AddSaleCarNewPresenter {

    /**
     * Set only by attachView. Every request method and every callback reads it, so a view must be
     * attached before the first request.
     */
    AddSaleCarNewContract.AddSaleCarNewContractView view;

    @Override
    public void attachView(AddSaleCarNewContract.AddSaleCarNewContractView view) {
        this.view = view;
    }

    @Override
    public void uploadImages(List<MultipartBody.Part> parts) {
        // Sends the given multipart parts to the alternate API. The reply is cast to a list of
        // path strings and passed to showImages. The error path hides the loading dialog, but the
        // success path leaves the dialog for the view to close.
        Disposable subscribe = ApiClient.getApiAlternate()
                .uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The transformed result arrives as a plain Object, so it is cast to the
                        // list type this endpoint returns.
                        onImagesUploaded((List<String>) o);
                    }

                    public void onImagesUploaded(List<String> paths) {
                        view.showImages(paths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the view hides its
                        // loading dialog.
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void uploadVideo (String videoPath, JsonObject map) {
        // The multipart builder takes a list of files, so the single video file is wrapped in a
        // one-element list first.
        List<File> files = new ArrayList<>();
        files.add(new File(videoPath));
        List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);

        // The upload goes to the alternate API, as uploadImages does, while the submit that
        // follows goes to the main API.
        Disposable subscribe = ApiClient.getApiAlternate()
                .uploadVideo(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onVideoUploaded((VideoInfo) o);
                    }

                    public void onVideoUploaded(VideoInfo data) {
                        // Writes the server's stored video path and cover image path into the
                        // caller's own form object under "video" and "cover". It then submits that
                        // same object, so the sale is posted only after the upload succeeds and
                        // the caller's map is changed.
                        map.addProperty("video", data.getVideoPath());
                        map.addProperty("cover", data.getImagePath());
                        submitSaleCar(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void submitSaleCar(JsonObject map) {
        // Posts the whole form to the main API. On success it hides the loading dialog, shows a
        // confirmation toast and calls onSubmitSuccess; the returned String is only cast, not
        // shown. A failure only hides the dialog.
        Disposable subscribe = ApiClient.getApi().postSaleCar(AppSession.getToken(), map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitted((String) o);
                    }

                    public void onSubmitted(String info) {
                        view.hideLoadingDialog();
                        ToastUtil.show("您的车辆提交成功，审核通过后，您可到买车市场查看您所卖的车！");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void loadSaleCarDetail(boolean showLoading, int carId) {
        // When showLoading is true, the page switches to its loading state before the request.
        // When it is false, the current content stays while the data refreshes.
        if (showLoading) {
            view.showLoading();
        }
        JsonObject params = new JsonObject();
        // The server expects the car id in a JSON body under "id", not as a path or query value.
        params.addProperty("id", carId);

        Disposable subscribe = ApiClient.getApi()
                .getSaleCarInfo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDetailLoaded((SaleCarDetailNew) o);
                    }

                    public void onDetailLoaded(SaleCarDetailNew data) {
                        // The page switches to its content state before the form is filled, so the
                        // loaded values become visible.
                        view.showContent();
                        view.showSaleCarDetail(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // This handler does not call the base observer. It casts the throwable to
                        // ApiException and uses its code to pick the page state: NETWORK_ERROR
                        // shows the no-network page, and any other code shows the generic error
                        // page. The message is logged in both cases.
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }

                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void loadProvinces(final int addressType) {
        // Unlike the detail load, this and the three loaders below use the loading dialog rather
        // than the page state. The dialog is hidden on both success and error.
        view.showLoadingDialog();
        JsonObject params = new JsonObject();
        // The body asks for areaId -1, passed exactly as written.
        params.addProperty("areaId", -1);

        Disposable subscribe = ApiClient.getApi().getProvinceList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onProvincesLoaded((ArrayList<Province>) o);
                    }

                    public void onProvincesLoaded(ArrayList<Province> provinces) {
                        view.hideLoadingDialog();
                        // addressType is not sent to the server. The closure carries it and passes
                        // it back with the list, so the view knows which of its address pickers
                        // made the request.
                        view.showProvinces(provinces, addressType);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void loadVehicleTypes() {
        view.showLoadingDialog();
        // This request takes only the token and no body. The returned list of vehicle types goes
        // straight to the view.
        Disposable subscribe = ApiClient.getApi()
                .getVehicleTypeList(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onVehicleTypesLoaded((List<VehicleType>) o);
                    }

                    public void onVehicleTypesLoaded(List<VehicleType> data) {
                        view.hideLoadingDialog();
                        view.showVehicleTypes(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void loadCarBrands() {
        view.showLoadingDialog();

        // Like the vehicle-type load, this sends only the token and passes the brand list straight
        // to the view after hiding the dialog.
        Disposable subscribe = ApiClient.getApi().listAllBrandsNew(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onBrandsLoaded((List<BrandWithSaleCar>) o);
                    }

                    public void onBrandsLoaded(List<BrandWithSaleCar> data) {
                        view.hideLoadingDialog();
                        view.showCarBrands(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }

    @Override
    public void loadTonnageModels(int vehicleType) {
        view.showLoadingDialog();
        JsonObject params = new JsonObject();
        // The chosen vehicle type goes in the body under "vehicleType". The reply is a single
        // TonnageModelWithSaleCar object, not a list, unlike the brand and type loaders.
        params.addProperty("vehicleType", vehicleType);

        Disposable subscribe = ApiClient.getApi().getAllTonnageModels(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTonnageModelLoaded((TonnageModelWithSaleCar) o);
                    }

                    public void onTonnageModelLoaded(TonnageModelWithSaleCar data) {
                        view.hideLoadingDialog();
                        view.showTonnageModels(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addSubscription(subscribe);
    }
}
