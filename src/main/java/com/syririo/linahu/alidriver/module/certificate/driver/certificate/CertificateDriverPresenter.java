/*
 * Handles the network work behind the driver certification screen and reports every result to the
 * view set through setView. It loads skills, vehicle tonnages, auth info and ID card info, and
 * uploads ID card images so the view can show what comes back. Submitting with photos is a chain
 * of steps. uploadImages groups the picked files by field name and uploads each group. It then
 * writes the returned URLs into the shared params object under that name, and only then calls
 * submitCertificate with showLoading false. Each request reads the token from AppSession at the
 * moment it is built.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.certificate;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.Skill;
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

public class CertificateDriverPresenter implements CertificateContract.Presenter {


    /**
     * Set once through setView and used by every method and callback without a null check, so
     * setView must be called before any other method.
     */
    CertificateContract.View2 view;

    @Override
    public void setView(CertificateContract.View2 view) {
        this.view = view;
    }


    @Override
    public void loadSkills() {
        // The indicator raised here is hidden again in onNext on success and in onError on
        // failure.
        view.showLoading();
        // handleResult unwraps the server Response, so the observer receives the List<Skill>
        // payload itself rather than the wrapper. The shared scheduler transformer is applied
        // before subscribing.
        Disposable disposable = ApiClient.getApi()
                .listSkills(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Skill>>() {
                    @Override
                    public void onNext(List<Skill> skills) {
                        handleSkills(skills);
                    }

                    private void handleSkills(List<Skill> skills) {
                        view.hideLoading();
                        view.showSkills(skills);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // Registers the subscription with the view through addDisposable; each single-request
        // method below ends the same way.
        view.addDisposable(disposable);
    }

    /**
     * Chooses an upload path by counting the distinct field names in imageFiles. One name goes to
     * uploadImage and two go to uploadTwoImages. Any other count, including zero or more than
     * three, takes the three-group path.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadImages(List<ImageFile> imageFiles, final JsonObject params) {


        // The HashSet drops duplicates, so files named idcardPhoto, idcardPhoto and driverLicense
        // give a set of size two and take the two-name path.
        Set<String> distinctNameSet = new HashSet<>();
        String name;
        for (int i = 0; i < imageFiles.size(); i++) {
            name = imageFiles.get(i).getName();
            distinctNameSet.add(name);
        }
        // The list order follows HashSet iteration and is not fixed. The two-name path is
        // unaffected, because each file is routed by comparing its own name to these same entries,
        // so key1 always pairs with the files carrying key1.
        List<String> distinctNameList = new ArrayList<>(distinctNameSet);
        if (distinctNameList.size() == 1) {//一个需要上传的图片接口
            List<File> files = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                files.add(imageFiles.get(i).getFile());
            }
            // All files of the single name travel together in one multipart request.
            List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
            uploadImage(distinctNameList.get(0), parts, params);
        } else if (distinctNameList.size() == 2) {//两个需要上传的图片接口
            List<File> oneFiles = new ArrayList<>();
            List<File> twoFiles = new ArrayList<>();

            // Each file's name is one of the two set entries, so every file lands in exactly one
            // of the two lists.
            for (int i = 0; i < imageFiles.size(); i++) {
                if (imageFiles.get(i).getName().equals(distinctNameList.get(0))) {
                    oneFiles.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(distinctNameList.get(1))) {
                    twoFiles.add(imageFiles.get(i).getFile());
                }
            }
            List<MultipartBody.Part> firstParts = MultipartFileBuilder.createFileParts(oneFiles, null);
            List<MultipartBody.Part> secondParts = MultipartFileBuilder.createFileParts(twoFiles, null);

            final String key1 = distinctNameList.get(0);
            final String key2 = distinctNameList.get(1);
            uploadTwoImages(key1, firstParts, key2, secondParts, params);

        } else { // 三个图片接口
            // This branch routes files by three fixed names rather than by distinctNameList. A
            // file named anything other than idcardPhoto, operationCert or driverLicense joins no
            // group and is not uploaded. All three requests are made even if a group's part list
            // is empty.
            List<File> idcardFiles = new ArrayList<>();
            List<File> operationCertFiles = new ArrayList<>();
            List<File> driverLicenseFiles = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                if (imageFiles.get(i).getName().equals("idcardPhoto")) {
                    idcardFiles.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals("operationCert")) {
                    operationCertFiles.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals("driverLicense")) {
                    driverLicenseFiles.add(imageFiles.get(i).getFile());
                }
            }

            List<MultipartBody.Part> idCardParts = MultipartFileBuilder.createFileParts(idcardFiles, null);
            List<MultipartBody.Part> operationCertParts = MultipartFileBuilder.createFileParts(operationCertFiles, null);
            List<MultipartBody.Part> driverLicenseParts = MultipartFileBuilder.createFileParts(driverLicenseFiles, null);
            // Upload the three groups in parallel and merge the results by field name
            Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), idCardParts),
                    ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), operationCertParts),
                    ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), driverLicenseParts), new Function3<Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                        @Override
                        public Map<String, Object> apply(
                                Response<List<String>> idCardImages,
                                Response<List<String>> operationCertImages,
                                Response<List<String>> driverLicenseImages) throws Exception {
                            // Stores each raw Response under the field name it belongs to, so
                            // handleResults can take them back out by the same keys.
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("idcardPhoto", idCardImages);
                            resultMap.put("operationCert", operationCertImages);
                            resultMap.put("driverLicense", driverLicenseImages);

                            return resultMap;
                        }
                    }).compose(RxSchedulers.getInstance().schedulerTransformer()).subscribe(new Consumer<Map<String, Object>>() {
                @Override
                public void accept(Map<String, Object> objectMap) throws Exception {
                    handleResults(objectMap);
                }

                // These results skip ResponseTransformer, so getData is read straight from the raw
                // Response; as on the one- and two-name paths, the new URLs are appended to the
                // photos already in params.
                private void handleResults(Map<String, Object> objectMap) throws Exception {
                    // These casts match exactly what apply stored under each key; changing the
                    // types there means changing them here too.
                    Response<List<String>> idCardImageResponse = (Response<List<String>>) objectMap.get("idcardPhoto");
                    Response<List<String>> operationCertImageResponse = (Response<List<String>>) objectMap.get("operationCert");
                    Response<List<String>> driverLicenseImageResponse = (Response<List<String>>) objectMap.get("driverLicense");
                    // Example: if params already holds idcardPhoto as "u1" and the upload returns
                    // two URLs, the new value is "u1," followed by listToString of those two. With
                    // no existing entry it is just listToString of the new list.
                    params.addProperty("idcardPhoto", (params.has("idcardPhoto") ? params.get("idcardPhoto").getAsString() + "," : "") + AppHelper.listToString(idCardImageResponse.getData()));
                    params.addProperty("operationCert", (params.has("operationCert") ? params.get("operationCert").getAsString() + "," : "") + AppHelper.listToString(operationCertImageResponse.getData()));
                    params.addProperty("driverLicense", (params.has("driverLicense") ? params.get("driverLicense").getAsString() + "," : "") + AppHelper.listToString(driverLicenseImageResponse.getData()));
                    Log.d("info", params.toString());
                    // The same params object is submitted, so it carries both the caller's form
                    // fields and the URLs just written. Passing false leaves the indicator that is
                    // already up, and submitCertificate hides it when the request ends.
                    submitCertificate(false, params);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                // zip reports an error as soon as any one upload fails, so this runs with no URLs
                // written and submitCertificate is never called. A 401 code starts
                // AppHelper2.startAuth; any other code shows the error message as a toast.
                private void handleError(Throwable throwable) throws Exception {
                    view.hideLoading();
                    ApiException exception = ExceptionHandler.toApiException(throwable);
                    Log.e("errmsg", exception.getErrorMessage());
                    if (exception.getCode() == 401) {
                        AppHelper2.startAuth();
                    } else {
                        ToastUtil.show(exception.getErrorMessage());
                    }
                }
            });

        }
    }

    /**
     * Uploads the parts for key1 and key2 in parallel, waits for both, then adds both URL lists to
     * params and submits. It is public but not part of the contract; uploadImages calls it when
     * exactly two distinct names are present.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoImages(final String key1, List<MultipartBody.Part> firstParts, final String key2, List<MultipartBody.Part> secondParts, final JsonObject params) {
        // Both uploads go to the alternate API client. zip pairs their single responses and emits
        // once, only after both have finished.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), firstParts),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), secondParts), new BiFunction<Response<List<String>>, Response<List<String>>, Map<String, Object>>() {


            @Override
            public Map<String, Object> apply(Response<List<String>> firstImages, Response<List<String>> secondImages) throws Exception {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(key1, firstImages);
                resultMap.put(key2, secondImages);
                return resultMap;
            }
        }).compose(RxSchedulers.getInstance().schedulerTransformer()).subscribe(new Consumer<Map<String, Object>>() {
            @Override
            public void accept(Map<String, Object> objectMap) throws Exception {
                handleResults(objectMap);
            }

            // Each key is handled on its own: an existing value gets a comma and the new URLs
            // added after it, and a missing key takes the new URLs alone.
            private void handleResults(Map<String, Object> objectMap) throws Exception {
                Response<List<String>> firstImageResponse = (Response<List<String>>) objectMap.get(key1);
                Response<List<String>> secondImageResponse = (Response<List<String>>) objectMap.get(key2);
                String value1;
                String value2;
                // Append to an existing value instead of replacing it
                if (params.has(key1)) {
                    value1 = params.get(key1).getAsString();
                    value1 += "," + AppHelper.listToString(firstImageResponse.getData());
                } else {
                    value1 = AppHelper.listToString(firstImageResponse.getData());
                }
                if (params.has(key2)) {
                    value2 = params.get(key2).getAsString();
                    value2 += "," + AppHelper.listToString(secondImageResponse.getData());
                } else {
                    value2 = AppHelper.listToString(secondImageResponse.getData());

                }
                // addProperty replaces whatever the key held, which is why the old value was read
                // and joined into value1 and value2 first.
                params.addProperty(key1, value1);
                params.addProperty(key2, value2);

                Log.d("info", params.toString());
                submitCertificate(false, params);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            // Same handling as the three-group path: hide the indicator, go to authentication on
            // 401, otherwise toast the message.
            private void handleError(Throwable throwable) throws Exception {
                view.hideLoading();
                ApiException exception = ExceptionHandler.toApiException(throwable);
                if (exception.getCode() == 401) {
                    AppHelper2.startAuth();
                } else {
                    ToastUtil.show(exception.getErrorMessage());
                }
            }
        });
    }

    /**
     * Uploads all parts for a single field name in one request. Unlike the zipped paths, it goes
     * through ResponseTransformer and BaseResourceObserver, so onNext receives the URL list itself
     * and failures pass through the base observer before the indicator is hidden.
     */
    public void uploadImage(final String key, List<MultipartBody.Part> parts, final JsonObject params) {

        Disposable disposable = ApiClient.getApiAlternate()
                .uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> images) {
                        handleUrls(images);
                    }

                    private void handleUrls(List<String> urls) {
                        String value;
                        if (params.has(key)) {
                            value = params.get(key).getAsString();
                            value += "," + AppHelper.listToString(urls);
                        } else {
                            value = AppHelper.listToString(urls);
                        }

                        // Writes the joined value back under key and goes straight to
                        // submitCertificate with showLoading false, so the indicator already on
                        // screen stays up until the submission ends.
                        params.addProperty(key, value);

                        submitCertificate(false, params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);

    }

    /**
     * Sends the certification object as given. On success the indicator is hidden and then
     * onSubmitSuccess is called; on failure the base observer handles the error and the indicator
     * is hidden. hideLoading runs even when showLoading was false, and that is how the upload
     * chains end their loading state.
     */
    @Override
    public void submitCertificate(boolean showLoading, JsonObject certification) {
        if (showLoading) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi()
                .submitDriverCertification(AppSession.getToken(), certification)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        handleSubmit(s);

                    }

                    private void handleSubmit(String s) {
                        view.hideLoading();
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * The skill is sent as the only field of the request body under the name "type"; for example,
     * skill 2 becomes {"type":2}.
     */
    @Override
    public void loadVehicleTonnages(int skill) {
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("type", skill);
        Disposable disposable = ApiClient.getApi()
                .listTonnages(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<VehicleTonnage>>() {
                    @Override
                    public void onNext(List<VehicleTonnage> vehicleTonnages) {
                        handleVehicleTonnages(vehicleTonnages);
                    }

                    private void handleVehicleTonnages(List<VehicleTonnage> vehicleTonnages) {
                        view.hideLoading();
                        view.showVehicleTonnages(vehicleTonnages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * These parts go to the ID card upload endpoint. The parsed UploadIdCardImageResponse is
     * handed to the view through showUploadResult instead of being submitted.
     */
    @Override
    public void uploadIdCardImage(List<MultipartBody.Part> part) {
        view.showLoading();
        Disposable disposable = ApiClient.getApiAlternate()
                .uploadIdCardImages(AppSession.getToken(), part)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<UploadIdCardImageResponse>() {
                    @Override
                    public void onNext(UploadIdCardImageResponse response) {
                        handleUploadResponse(response);
                    }

                    private void handleUploadResponse(UploadIdCardImageResponse response) {
                        view.hideLoading();
                        view.showUploadResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Sends the skill as {"skill": skill} without showing a loading indicator, though onError
     * still calls hideLoading. This method and loadAuthInfo both report through showAuthInfo, so
     * the view gets the same callback from either request.
     */
    @Override
    public void loadSkillAuthInfo(int skill) {
        JsonObject params = new JsonObject();
        params.addProperty("skill", skill);
        Disposable disposable = ApiClient.getApi()
                .getAuthInfoBySkill(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AuthInfo>() {
                    @Override
                    public void onNext(AuthInfo authInfo) {
                        handleAuthInfo(authInfo);
                    }

                    private void handleAuthInfo(AuthInfo authInfo) {
                        view.showAuthInfo(authInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Same result path as loadSkillAuthInfo, but the request carries only the token.
     */
    @Override
    public void loadAuthInfo() {
        Disposable disposable = ApiClient.getApi()
                .getAuthInfo(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AuthInfo>() {
                    @Override
                    public void onNext(AuthInfo authInfo) {
                        handleAuthInfo(authInfo);
                    }

                    private void handleAuthInfo(AuthInfo authInfo) {
                        view.showAuthInfo(authInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Fetches ID card info with only the token. As with the auth info loaders, no indicator is
     * shown before the request.
     */
    @Override
    public void loadIdCardInfo() {
        Disposable disposable = ApiClient.getApi()
                .getIdCardInfo(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<IDCardInfo>() {
                    @Override
                    public void onNext(IDCardInfo idCardInfo) {
                        handleIdCardInfo(idCardInfo);
                    }

                    private void handleIdCardInfo(IDCardInfo idCardInfo) {
                        view.showIdCardInfo(idCardInfo);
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
