/*
 * Backs the driver-credential modify screen: it fetches tonnage choices and the current auth data,
 * uploads ID-card images, and uploads credential photos before submitting the changed fields.
 * uploadImagesAndSubmit buckets the photos by their name and picks one of three upload paths. Each
 * path appends the returned image URLs to the params object under that name, then hands the object
 * to submitModify with false, so no new loading indicator is raised. The attached view is the only
 * state, so attachView must come first, because each method and callback calls into it. Single
 * requests register their Disposable with the view; the zipped two- and three-group uploads keep
 * none.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.modify;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.AuthData;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.Response;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

public class DriverModifyPresenter implements ModifyContract.ModifyPresenter {
    /**
     * Set only by attachView; read by every method and by every response callback, which run after
     * their request returns.
     */
    ModifyContract.ModifyView view;

    @Override
    public void attachView(ModifyContract.ModifyView view) {
        this.view = view;
    }

    @Override
    public void loadVehicleTonnage(int type) {
        // Sends {"type": type} to listTonnages; handleResult unwraps the Response so onNext
        // receives the tonnage list itself, and both outcomes clear the indicator shown here.
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        Disposable disposable = ApiClient.getApi().listTonnages(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<VehicleTonnage>>() {
                    @Override
                    public void onNext(List<VehicleTonnage> tonnageList) {
                        view.hideLoading();
                        view.showTonnage(tonnageList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first, then the indicator is
                        // cleared so the screen is not left blocked.
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * CheckResult is suppressed because the three-group branch discards the Disposable returned by
     * subscribe.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadImagesAndSubmit(List<ImageFile> fileList, JsonObject matchParams) {
        // group the files by image type and upload each group
        Set<String> distinctNameSet = new HashSet<>();
        // Duplicate names collapse in the set, so its size is the number of image groups; for
        // example, two idcard_photo files plus one driver_license file give 2.
        for (int i = 0; i < fileList.size(); i++) {
            distinctNameSet.add(fileList.get(i).getName());
        }
        List<String> distinctNameList = new ArrayList<String>(distinctNameSet);
        // With one distinct name every file belongs to that group, so all of them go into one
        // request without filtering.
        if (distinctNameList.size() == 1) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                files.add(fileList.get(i).getFile());
            }
            List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
            uploadImageGroup(distinctNameList.get(0), parts, matchParams);
        } else if (distinctNameList.size() == 2) {
            // With exactly two distinct names, one of the two name tests below matches every file.
            List<File> firstFiles = new ArrayList<>();
            List<File> secondFiles = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                // The order of distinctNameList comes from a HashSet, so it is arbitrary. This is
                // harmless because each response is later stored under its own name.
                if (fileList.get(i).getName().equals(distinctNameList.get(0))) {
                    firstFiles.add(fileList.get(i).getFile());
                } else if (fileList.get(i).getName().equals(distinctNameList.get(1))) {
                    secondFiles.add(fileList.get(i).getFile());
                }
            }
            // Each group gets its own part list so the two uploads run as separate requests.
            List<MultipartBody.Part> firstParts = MultipartFileBuilder.createFileParts(firstFiles, null);
            List<MultipartBody.Part> secondParts = MultipartFileBuilder.createFileParts(secondFiles, null);
            uploadTwoImageGroups(distinctNameList.get(0), firstParts, distinctNameList.get(1), secondParts, matchParams);
        } else {
            // Reached with zero distinct names (an empty fileList) or with three or more. Only the
            // three fixed names are collected, so files under any other name are dropped. A fixed
            // name with no files still gets an upload request with an empty part list.
            List<File> idCardFiles = new ArrayList<>();
            List<File> operationCertFiles = new ArrayList<>();
            List<File> driverLicenseFiles = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getName().equals("idcard_photo")) {
                    idCardFiles.add(fileList.get(i).getFile());
                } else if (fileList.get(i).getName().equals("operation_cert")) {
                    operationCertFiles.add(fileList.get(i).getFile());
                } else if (fileList.get(i).getName().equals("driver_license")) {
                    driverLicenseFiles.add(fileList.get(i).getFile());
                }
            }
            List<MultipartBody.Part> idPart = MultipartFileBuilder.createFileParts(idCardFiles, null);
            List<MultipartBody.Part> operationPart = MultipartFileBuilder.createFileParts(operationCertFiles, null);
            List<MultipartBody.Part> licensePart = MultipartFileBuilder.createFileParts(driverLicenseFiles, null);
            // zip subscribes to the three uploads and calls apply with their responses in argument
            // order once each has emitted. If any upload errors, the error consumer runs instead
            // and nothing is submitted. These calls skip handleResult, so the raw Response wrapper
            // arrives and getData() is read directly.
            Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), idPart),
                    ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), operationPart),
                    ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), licensePart),
                    new Function3<Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                        @Override
                        public Map<String, Object> apply(Response<List<String>> idCardResponse, Response<List<String>> operationCertResponse, Response<List<String>> driverLicenseResponse) throws Exception {
                            // Keyed by the fixed field names so the consumer can pull each
                            // response back out by the same key.
                            Map<String, Object> map = new HashMap<>();
                            map.put("idcard_photo", idCardResponse);
                            map.put("operation_cert", operationCertResponse);
                            map.put("driver_license", driverLicenseResponse);
                            return map;
                        }
                    }).compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribe(new Consumer<Map<String, Object>>() {
                        @Override
                        public void accept(Map<String, Object> stringObjectMap) throws Exception {
                            // Unchecked casts back from Object; they hold because apply stored a
                            // Response<List<String>> under exactly these keys.
                            Response<List<String>> idCardImages = (Response<List<String>>) stringObjectMap.get("idcard_photo");
                            Response<List<String>> operationImages = (Response<List<String>>) stringObjectMap.get("operation_cert");
                            Response<List<String>> licenseImages = (Response<List<String>>) stringObjectMap.get("driver_license");
                            // As on the one- and two-group paths, the new URLs are appended to
                            // the photos already in matchParams.
                            matchParams.addProperty("idcard_photo", (matchParams.has("idcard_photo") ? matchParams.get("idcard_photo").getAsString() + "," : "") + AppHelper.listToString(idCardImages.getData()));
                            matchParams.addProperty("operation_cert", (matchParams.has("operation_cert") ? matchParams.get("operation_cert").getAsString() + "," : "") + AppHelper.listToString(operationImages.getData()));
                            matchParams.addProperty("driver_license", (matchParams.has("driver_license") ? matchParams.get("driver_license").getAsString() + "," : "") + AppHelper.listToString(licenseImages.getData()));
                            Log.d("info", matchParams.toString());
                            // Passing false means submitModify will not call showLoading; its
                            // success or error callback does the hiding.
                            submitModify(false, matchParams);
                        }
                    }, new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Hidden first, so the indicator goes away whatever kind of error
                            // arrived.
                            view.hideLoading();
                            // ExceptionHandler maps the Throwable to an ApiException that carries
                            // a code and a message; 401 sends the user to login, and any other
                            // code is shown as a toast.
                            ApiException apiException = ExceptionHandler.toApiException((Throwable) o);
                            Log.e("errmsg", apiException.getErrorMessage());
                            if (apiException.getCode() == 401) {
                                AppHelper2.toLogin();
                            } else {
                                ToastUtil.show(apiException.getErrorMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Uploads two named groups in parallel via zip and, once both respond, appends each URL list
     * to params under its own name and submits. A failure in either upload skips the submit and
     * gets the same 401-or-toast handling as the three-group path. CheckResult is suppressed
     * because the Disposable from subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoImageGroups(final String firstName, List<MultipartBody.Part> firstParts, final String secondName, List<MultipartBody.Part> secondParts, final JsonObject params) {
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), firstParts),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), secondParts),
                new BiFunction<Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> listResponse, Response<List<String>> listResponse2) throws Exception {
                        // The names come from a set and so are distinct; neither entry overwrites
                        // the other.
                        Map<String, Object> map = new HashMap<>();
                        map.put(firstName, listResponse);
                        map.put(secondName, listResponse2);
                        return map;
                    }
                }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> objectMap) throws Exception {
                        Response<List<String>> firstResponse = (Response<List<String>>) objectMap.get(firstName);
                        Response<List<String>> secondResponse = (Response<List<String>>) objectMap.get(secondName);
                        String firstUrls;
                        String secondUrls;
                        // append to the images already present in the params
                        if (params.has(firstName)) {
                            firstUrls = params.get(firstName).getAsString() + "," + AppHelper.listToString(firstResponse.getData());
                        } else {
                            firstUrls = AppHelper.listToString(firstResponse.getData());
                        }

                        if (params.has(secondName)) {
                            secondUrls = params.get(secondName).getAsString() + "," + AppHelper.listToString(secondResponse.getData());
                        } else {
                            secondUrls = AppHelper.listToString(secondResponse.getData());
                        }
                        params.addProperty(firstName, firstUrls);
                        params.addProperty(secondName, secondUrls);
                        Log.d("info", params.toString());
                        submitModify(false, params);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same handling as the three-group error path, minus the log line.
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException((Throwable) o);
                        if (apiException.getCode() == 401) {
                            AppHelper2.toLogin();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Single-group upload. Unlike the zip paths it goes through handleResult, so onNext receives
     * the URL list already unwrapped, and errors reach BaseResourceObserver.onError before the
     * indicator is hidden. Its Disposable is registered with the view.
     */
    public void uploadImageGroup(final String name, List<MultipartBody.Part> parts, final JsonObject params) {
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> fieldImages) {
                        String arr;
                        // An existing value under this name is kept in front, joined to the new
                        // URLs with a comma; with no existing value only the new list is stored.
                        if (params.has(name)) {
                            arr = params.get(name).getAsString() + "," + AppHelper.listToString(fieldImages);
                        } else {
                            arr = AppHelper.listToString(fieldImages);
                        }
                        params.addProperty(name, arr);
                        submitModify(false, params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void submitModify(boolean showLoading, JsonObject params) {
        // Only the no-upload path shows loading here. The upload paths arrive with loading already
        // shown.
        if (showLoading)
            view.showLoading();
        // modifyDriverAuth receives params exactly as the caller built them. On success the
        // indicator is hidden and onModifySuccess runs; on error the base handler runs and then
        // the indicator is hidden.
        Disposable disposable = ApiClient.getApi().modifyDriverAuth(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        view.hideLoading();
                        view.onModifySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void loadAuthData() {
        // Fetches the auth data for the session token without raising the indicator; onNext passes
        // the data straight to showAuthData.
        Disposable disposable = ApiClient.getApi().getAuthData(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AuthData>() {
                    @Override
                    public void onNext(AuthData data) {
                        view.showAuthData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void uploadIdCard(List<MultipartBody.Part> parts) {
        view.showLoading();
        // Uses the alternate API's ID-card endpoint, which yields an UploadIdCardImageResponse
        // rather than a URL list; the caller supplies ready-built parts, whereas
        // uploadImagesAndSubmit builds them from files.
        Disposable disposable = ApiClient.getApiAlternate().uploadIdCardImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<UploadIdCardImageResponse>() {
                    @Override
                    public void onNext(UploadIdCardImageResponse data) {
                        view.hideLoading();
                        view.onIdCardUploaded(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }
}
