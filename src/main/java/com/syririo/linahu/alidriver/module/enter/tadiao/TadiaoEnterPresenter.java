/*
 * Presenter that loads tonnage options, a tower detail and an existing vehicle tower record for
 * the attached view, and submits a JSON form, optionally after uploading images. Each request
 * carries the session token and passes through ResponseTransformer.handleResult before results
 * reach the view set by attachView. Image submission runs in order: submitWithImages groups files
 * by name, one of three upload methods sends each group through the alternate API, the returned
 * URLs are written into the same JsonObject under the group name, and submit then posts it.
 * Loading is shown by loadTonnageList, selectTonnage and, when asked, loadTower; submit and the
 * upload paths hide it but never show it.
 */
package com.syririo.linahu.alidriver.module.enter.tadiao;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.TowerDetail;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTower;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import okhttp3.MultipartBody;

public class TadiaoEnterPresenter implements TaDiaoEnterContract.Presenter {

    /**
     * Set only by attachView and never cleared here; every request method and callback
     * dereferences it, so attachView must run before any of them, and callbacks that arrive later
     * still reach this same view.
     */
    TaDiaoEnterContract.View view;

    @Override
    public void attachView(TaDiaoEnterContract.View view) {
        this.view = view;
    }

    /**
     * Loads the tonnage options (type 8).
     */
    @Override
    public void loadTonnageList() {
        // Type 8 selects the tonnage options from listTonnages (vehicle/listTonnage).
        view.showLoading();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 8);
        // The subscription goes to view.addDisposable so the view can dispose it; hideLoading in
        // both onNext and onError pairs with the showLoading above, whichever way the call ends.
        Disposable disposable = ApiClient.getApi()
                .listTonnages(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw observer delivers Object; the cast expects listTonnages to yield
                        // a list of VehicleTonnage once handleResult unwraps it, and any other
                        // payload would throw ClassCastException here.
                        handleTonnageList((List<VehicleTonnage>) o);
                    }

                    public void handleTonnageList(List<VehicleTonnage> tonnageList) {
                        view.hideLoading();
                        view.showTonnageList(tonnageList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's own error handling
                        // happens before the indicator is hidden.
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);

    }


    /**
     * Posts the form as given; it does not show loading itself but hides it on success and on
     * error, so it pairs with a showLoading made earlier by whoever started the flow. The upload
     * paths call it only after every group's URLs have been merged into jsonObject.
     */
    @Override
    public void submit(boolean withoutUploads, JsonObject jsonObject) {
        Disposable disposable = ApiClient.getApi().submitTowerInfo(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((String) o);
                    }

                    // Success is signalled by onNext arriving: a fixed success toast is shown,
                    // then onSubmitSuccess tells the view.
                    public void handleSubmitResult(String result) {
                        view.hideLoading();
                        ToastUtil.show("提交成功");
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
     * Asks getTowerDetail for the record whose id is the chosen tonnage id and hands the
     * TowerDetail to showTowerDetail; like loadTonnageList it shows loading before the call and
     * hides it on either outcome.
     */
    @Override
    public void selectTonnage(int tonnageId) {
        JsonObject body = new JsonObject();
        body.addProperty("id", tonnageId);
        view.showLoading();
        Disposable disposable = ApiClient.getApi()
                .getTowerDetail(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleTowerDetail((TowerDetail) o);
                    }

                    public void handleTowerDetail(TowerDetail towerDetail) {
                        view.hideLoading();
                        view.showTowerDetail(towerDetail);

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
     * Groups images by getName so each distinct name becomes one multipart upload whose URLs end
     * up under that same key in jsonObject. HashSet order is unspecified, which does not matter
     * because each group carries its own name as key. Example: names a, a, b give the set {a, b},
     * so the two-group path runs with both a files in one upload and the b file in the other.
     */
    @Override
    public void submitWithImages(List<ImageFile> images, JsonObject jsonObject) {
        // Images are grouped by name; each group is uploaded and stored under that name
        Set<String> nameSet = new HashSet<>();
        for (int i = 0; i < images.size(); i++) {
            nameSet.add(images.get(i).getName());
        }
        List<String> names = new ArrayList<>(nameSet);
        // One name: every image belongs to the single group, so no name matching is needed.
        if (names.size() == 1) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                files.add(images.get(i).getFile());
            }
            // createFileParts gets null as its second argument in every call here; each group's
            // parts go out as one request.
            List<MultipartBody.Part> multipartBodies = MultipartFileBuilder.createFileParts(files, null);
            uploadAndSubmit(names.get(0), multipartBodies, jsonObject);
        } else if (names.size() == 2) {
            List<File> files1 = new ArrayList<>();
            List<File> files2 = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getName().equals(names.get(0))) {
                    files1.add(images.get(i).getFile());
                } else if (images.get(i).getName().equals(names.get(1))) {
                    files2.add(images.get(i).getFile());
                }
            }

            List<MultipartBody.Part> multipartBodies1 = MultipartFileBuilder.createFileParts(files1, null);
            List<MultipartBody.Part> multipartBodies2 = MultipartFileBuilder.createFileParts(files2, null);
            uploadTwoGroupsAndSubmit(names.get(0), multipartBodies1, names.get(1), multipartBodies2, jsonObject);
        } else {
            List<File> files1 = new ArrayList<>();
            List<File> files2 = new ArrayList<>();
            List<File> files3 = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getName().equals(names.get(0))) {
                    files1.add(images.get(i).getFile());
                } else if (images.get(i).getName().equals(names.get(1))) {
                    files2.add(images.get(i).getFile());
                } else if (images.get(i).getName().equals(names.get(2))) {
                    files3.add(images.get(i).getFile());
                }
            }

            List<MultipartBody.Part> multipartBodies1 = MultipartFileBuilder.createFileParts(files1, null);
            List<MultipartBody.Part> multipartBodies2 = MultipartFileBuilder.createFileParts(files2, null);
            List<MultipartBody.Part> multipartBodies3 = MultipartFileBuilder.createFileParts(files3, null);
            uploadThreeGroupsAndSubmit(names.get(0), multipartBodies1, names.get(1), multipartBodies2, names.get(2), multipartBodies3, jsonObject);
        }

    }


    /**
     * Single-group path: uploads the parts through the alternate API, merges the returned URLs
     * into jsonObject under fileName and calls submit with that same object, so the form is posted
     * only after the upload succeeds. On upload failure it hides loading and never submits.
     */
    public void uploadAndSubmit(String fileName, List<MultipartBody.Part> parts, JsonObject jsonObject) {
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleImageUrls((List<String>) o);
                    }

                    public void handleImageUrls(List<String> imageUrls) {
                        String imageUrlEncoded;
                        // Merging keeps earlier values: if jsonObject already holds fileName, the
                        // new URLs are appended after a comma. Example: an existing value "x.jpg"
                        // becomes "x.jpg," followed by listToString of the new list; otherwise the
                        // key is set to listToString alone. jsonObject is the caller's object and
                        // is changed in place, so repeated calls keep appending.
                        if (jsonObject.has(fileName)) {
                            String previousString = jsonObject.get(fileName).getAsString();
                            imageUrlEncoded = previousString + "," + AppHelper.listToString(imageUrls);
                        } else {
                            imageUrlEncoded = AppHelper.listToString(imageUrls);
                        }
                        jsonObject.addProperty(fileName, imageUrlEncoded);
                        // Passing the same jsonObject means submit posts the merged URLs, and
                        // submit's callbacks then hide loading.
                        submit(false, jsonObject);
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
     * Both uploads run in parallel through zip. Submission happens only after both respond, and if
     * either fails the whole operation goes to the error consumer. ResponseTransformer is applied
     * to each upload, so a response with an error status also goes there.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoGroupsAndSubmit(final String key1, List<MultipartBody.Part> parts1, final String key2, List<MultipartBody.Part> parts2, final JsonObject jsonObject) {

        // Unlike the single requests, the uploads are not composed with the scheduler transformer
        // one by one; it is applied once, to the zipped stream.
        Observable<List<String>> upload1 = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts1)
                .compose(ResponseTransformer.<List<String>>handleResult());
        Observable<List<String>> upload2 = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts2)
                .compose(ResponseTransformer.<List<String>>handleResult());
        Observable.zip(upload1, upload2, new BiFunction<List<String>, List<String>, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(List<String> response1, List<String> response2) throws Exception {
                // Results are keyed by group name. If key1 equalled key2, the second response
                // would overwrite the first. submitWithImages never passes equal names because it
                // builds them from a set.
                Map<String, Object> map = new HashMap<>();
                map.put(key1, response1);
                map.put(key2, response2);
                return map;
            }
        }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResults((Map<String, Object>) o);
                    }

                    // Reads each list back by its key and merges it into jsonObject with the same
                    // append-after-comma rule as uploadAndSubmit, then sends the merged object
                    // through submit, whose callbacks hide loading.
                    public void handleResults(Map<String, Object> map) throws Exception {
                        List<String> response1 = (List<String>) map.get(key1);
                        List<String> response2 = (List<String>) map.get(key2);
                        String imageUrlEncoded1;
                        if (jsonObject.has(key1)) {
                            String previousString1 = jsonObject.get(key1).getAsString();
                            imageUrlEncoded1 = previousString1 + "," + AppHelper.listToString(response1);
                        } else {
                            imageUrlEncoded1 = AppHelper.listToString(response1);
                        }

                        String imageUrlEncoded2;
                        if (jsonObject.has(key2)) {
                            String previousString2 = jsonObject.get(key2).getAsString();
                            imageUrlEncoded2 = previousString2 + "," + AppHelper.listToString(response2);
                        } else {
                            imageUrlEncoded2 = AppHelper.listToString(response2);
                        }

                        jsonObject.addProperty(key1, imageUrlEncoded1);
                        jsonObject.addProperty(key2, imageUrlEncoded2);
                        Log.d("info", jsonObject.toString());
                        submit(false, jsonObject);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // Error path for the zip: hides loading, converts the throwable with
                    // ExceptionHandler.toApiException, and on code 401 sends the user to login
                    // through AppHelper2.toLogin instead of showing a toast; any other code shows
                    // the exception's message. Nothing is submitted.
                    public void handleError(Throwable e) throws Exception {
                        view.hideLoading();
                        ApiException exception = ExceptionHandler.toApiException(e);
                        if (exception.getCode() == 401) {
                            AppHelper2.toLogin();
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });

    }

    /**
     * Three-group counterpart of uploadTwoGroupsAndSubmit: three parallel uploads are zipped, so
     * submission waits for all three and any single failure goes to the error consumer instead.
     * Keys come from a set in submitWithImages, so they are distinct and no map entry overwrites
     * another.
     */
    @SuppressLint("CheckResult")
    public void uploadThreeGroupsAndSubmit(final String key1, List<MultipartBody.Part> parts1, final String key2, List<MultipartBody.Part> parts2, final String key3, List<MultipartBody.Part> parts3, final JsonObject jsonObject) {
        Observable<List<String>> upload1 = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts1)
                .compose(ResponseTransformer.<List<String>>handleResult());
        Observable<List<String>> upload2 = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts2)
                .compose(ResponseTransformer.<List<String>>handleResult());
        Observable<List<String>> upload3 = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts3)
                .compose(ResponseTransformer.<List<String>>handleResult());
        Observable.zip(upload1, upload2, upload3, new Function3<List<String>, List<String>, List<String>, Map<String, Object>>() {


            @Override
            public Map<String, Object> apply(List<String> response1, List<String> response2, List<String> response3) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put(key1, response1);
                map.put(key2, response2);
                map.put(key3, response3);
                return map;
            }
        }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResults((Map<String, Object>) o);
                    }

                    // Each key gets its own append-after-comma merge; all three values are
                    // computed before any is written back, then the object is submitted.
                    public void handleResults(Map<String, Object> map) throws Exception {
                        List<String> response1 = (List<String>) map.get(key1);
                        List<String> response2 = (List<String>) map.get(key2);
                        List<String> response3 = (List<String>) map.get(key3);
                        String imageUrlEncoded1;
                        if (jsonObject.has(key1)) {
                            String previousString1 = jsonObject.get(key1).getAsString();
                            imageUrlEncoded1 = previousString1 + "," + AppHelper.listToString(response1);
                        } else {
                            imageUrlEncoded1 = AppHelper.listToString(response1);
                        }

                        String imageUrlEncoded2;
                        if (jsonObject.has(key2)) {
                            String previousString2 = jsonObject.get(key2).getAsString();
                            imageUrlEncoded2 = previousString2 + "," + AppHelper.listToString(response2);
                        } else {
                            imageUrlEncoded2 = AppHelper.listToString(response2);
                        }

                        String imageUrlEncoded3;
                        if (jsonObject.has(key3)) {
                            String previousString3 = jsonObject.get(key3).getAsString();
                            imageUrlEncoded3 = previousString3 + "," + AppHelper.listToString(response3);
                        } else {
                            imageUrlEncoded3 = AppHelper.listToString(response3);
                        }

                        jsonObject.addProperty(key1, imageUrlEncoded1);
                        jsonObject.addProperty(key2, imageUrlEncoded2);
                        jsonObject.addProperty(key3, imageUrlEncoded3);
                        Log.d("info", jsonObject.toString());
                        submit(false, jsonObject);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // Same handling as the two-group error path: 401 redirects to login, anything
                    // else is shown as a toast, and loading is hidden in both cases.
                    public void handleError(Throwable e) throws Exception {

                        view.hideLoading();
                        ApiException exception = ExceptionHandler.toApiException(e);
                        if (exception.getCode() == 401) {
                            AppHelper2.toLogin();
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * showLoading controls only whether the loading indicator is shown. It is hidden only on error;
     * the success path leaves it to the view.
     */
    @Override
    public void loadTower(boolean showLoading, int id) {
        if (showLoading) {
            view.showLoading();
        }

        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        // The id is the body's only field, the same shape as the request in selectTonnage, but
        // sent to getVehicleTower and yielding a VehicleTower for showTower.
        Disposable disposable = ApiClient.getApi()
                .getVehicleTower(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleTower((VehicleTower) o);
                    }

                    public void handleTower(VehicleTower vehicleTower) {
                        view.showTower(vehicleTower);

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
