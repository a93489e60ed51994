/*
 * Runs a truck entry form for its view: it loads tonnage options, loads an existing truck's
 * detail, uploads the form's images and submits the form as a JsonObject. Every request carries
 * the token from AppSession, and the replies go to the view set by attachView, so attachView must
 * run first. Image submission has two stages: uploadImages groups images by name, an upload method
 * sends each group and writes the returned paths into params under that name, and then
 * submit(false, params) posts the whole form. Every error handler here hides loading.
 */
package com.syririo.linahu.alidriver.module.enter.qichediao;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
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
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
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
import io.reactivex.functions.Function4;
import okhttp3.MultipartBody;

/**
 * The only state is the view. Most requests hand their Disposable to it through addSubscription;
 * the zipped multi-group uploads do not.
 */
public class VehicleTruckPresenterImpl implements QiCheDiaoContract.Presenter {

    /**
     * Set by attachView and used without a null check by the request methods and their callbacks,
     * so calling a request before attachView throws NullPointerException.
     */
    QiCheDiaoContract.View2 view;


    @Override
    public void attachView(QiCheDiaoContract.View2 view) {
        this.view = view;
    }


    @Override
    public void loadTonnages() {
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("type", 1);
        // handleResult unwraps the Response, so onNext receives the payload itself. The scheduler
        // transformer then applies the app's shared threading before the observer subscribes.
        Disposable disposable = ApiClient.getApi().listTonnages(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object t) {
                        // The cast is unchecked because of erasure: it checks only that the
                        // payload is a List, so a payload of another element type fails later when
                        // elements are read, not here.
                        onTonnagesLoaded((List<VehicleTonnage>) t);
                    }

                    public void onTonnagesLoaded(List<VehicleTonnage> data) {
                        view.hideLoading();
                        view.showTonnages(data);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs the base observer's own error handling first; hiding
                        // loading afterwards clears the indicator on failure as well as on
                        // success.
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        // The view receives the Disposable and owns the request's lifetime from here on.
        view.addSubscription(disposable);
    }

    /**
     * Submits the truck form. showLoading controls only whether loading is shown here, so callers
     * that already show loading pass false.
     */
    @Override
    public void submit(boolean showLoading, JsonObject params) {
        if (showLoading) view.showLoading();
        Disposable disposable = ApiClient.getApi().submitVehicleTruck(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object t) {
                        // handleResult has already unwrapped the reply, so the payload is cast to
                        // String; the text is passed on but not used by the view call.
                        onSubmitSucceeded((String) t);
                    }

                    public void onSubmitSucceeded(final String data) {
                        ToastUtil.show("提交成功");
                        view.hideLoading();
                        // hideLoading runs before onSubmitSuccess, so the view clears loading
                        // before it reacts to success.
                        view.onSubmitSuccess();                  }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // This handler also ends the image upload flows when their final submit
                        // fails, because those flows call submit(false) and never hide loading on
                        // success themselves.
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    /**
     * Loads one truck by id. showLoading controls only whether loading is shown.
     */
    @Override
    public void loadTruckDetail(boolean showLoading, int id) {
        if (showLoading) view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // The body carries only the id, and the reply is unwrapped by handleResult before it
        // reaches onNext.
        Disposable disposable = ApiClient.getApi().getTruckDetail(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object t) {
                        // The unwrapped payload is cast straight to VehicleTruck and passed to the
                        // view as it is.
                        onTruckLoaded((VehicleTruck) t);
                    }

                    public void onTruckLoaded(VehicleTruck data) {
                        view.showTruckInfo(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    /**
     * Each image's name doubles as the params key under which its uploaded paths are stored, so
     * images that share a name are uploaded together as one group.
     */
    @Override
    public void uploadImages(List<ImageFile> imageFiles, final JsonObject params) {
        // The HashSet drops duplicate names, so list holds each distinct name once. Its order is
        // unspecified, but that only decides which slot a name takes, because each group's result
        // is written back under its own name. Example: names A, B, A give two entries and take the
        // two-group branch.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < imageFiles.size(); i++) {
            set.add(imageFiles.get(i).getName());
        }
        List<String> list = new ArrayList<>(set);
        // With one distinct name every image belongs to the same group, so no name matching is
        // needed.
        if (list.size() == 1) {
            List<File> listFile1 = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                listFile1.add(imageFiles.get(i).getFile());
            }
            // The second argument is null for every group built in this method.
            List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(listFile1, null);
                uploadGroup(list.get(0), fileParts, params);


        } else if (list.size() == 2) {
            List<File> listFile1 = new ArrayList<>();
            List<File> listFile2 = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                // Each image goes to the list of the name it equals. Because list was built from
                // these same names, every image in this branch matches exactly one test.
                if (imageFiles.get(i).getName().equals(list.get(0))) {
                    listFile1.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(1))) {
                    listFile2.add(imageFiles.get(i).getFile());
                }
            }
            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(listFile1, null);
            List<MultipartBody.Part> fileParts2 = MultipartFileBuilder.createFileParts(listFile2, null);
                uploadTwoGroups(list.get(0), fileParts1, list.get(1), fileParts2, params);

        } else if (list.size() == 3) {
            List<File> listFile1 = new ArrayList<>();
            List<File> listFile2 = new ArrayList<>();
            List<File> listFile3 = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                if (imageFiles.get(i).getName().equals(list.get(0))) {
                    listFile1.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(1))) {
                    listFile2.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(2))) {
                    listFile3.add(imageFiles.get(i).getFile());
                }
            }
            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(listFile1, null);
            List<MultipartBody.Part> fileParts2 = MultipartFileBuilder.createFileParts(listFile2, null);
            List<MultipartBody.Part> fileParts3 = MultipartFileBuilder.createFileParts(listFile3, null);
            // Three names map to three groups, each with its own key and file parts, and go
            // through one zipped upload.
            uploadThreeGroups(list.get(0), fileParts1, list.get(1), fileParts2, list.get(2), fileParts3,params);

        } else {
            // The last branch builds four groups from list's first four names, using the same
            // first-match rule as the branches above.
            List<File> listFile1 = new ArrayList<>();
            List<File> listFile2 = new ArrayList<>();
            List<File> listFile3 = new ArrayList<>();
            List<File> listFile4 = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
                if (imageFiles.get(i).getName().equals(list.get(0))) {
                    listFile1.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(1))) {
                    listFile2.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(2))) {
                    listFile3.add(imageFiles.get(i).getFile());
                } else if (imageFiles.get(i).getName().equals(list.get(3))) {
                    listFile4.add(imageFiles.get(i).getFile());
                }
            }
            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(listFile1, null);
            List<MultipartBody.Part> fileParts2 = MultipartFileBuilder.createFileParts(listFile2, null);
            List<MultipartBody.Part> fileParts3 = MultipartFileBuilder.createFileParts(listFile3, null);
            List<MultipartBody.Part> fileParts4 = MultipartFileBuilder.createFileParts(listFile4, null);
            uploadFourGroups(list.get(0), fileParts1, list.get(1), fileParts2, list.get(2), fileParts3, list.get(3), fileParts4,params);
        }
    }


    /**
     * Uploads one group and, on success, stores the returned paths in params under fileStr and
     * then submits the form. It never calls showLoading, so any loading shown before uploadImages
     * stays up until submit or this error handler hides it.
     */
    public void uploadGroup(final String fileStr, List<MultipartBody.Part> fileParts, final JsonObject params) {
        // Uploads go through the alternate API client, while the form, tonnage and detail requests
        // use getApi.
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object t) {
                        onUploaded((List<String>) t);
                    }

                    public void onUploaded(List<String> data) {
                        // An existing value under the key is kept and the new paths are appended
                        // after a comma. Example: a current value x and a listToString result y
                        // give x,y; with no current value the result is just y.
                        String value = "";
                        if (params.has(fileStr)) {
                            value = params.get(fileStr).getAsString() + "," + AppHelper.listToString(data);
                        } else {
                            value = AppHelper.listToString(data);
                        }
                        params.addProperty(fileStr, value);
                        // false leaves the loading state as it is; submit's own success or error
                        // handler hides it once the form post ends.
                        submit(false, params);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    /**
     * zip subscribes to both uploads and emits once it has a reply from each, so params is filled
     * and submitted once, only after both groups are back. If either upload errors, zip errors as
     * a whole and the error consumer runs. The Disposable from subscribe is not kept, which is the
     * return value the CheckResult lint flags.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoGroups(final String fileStr1, List<MultipartBody.Part> fileParts1, final String fileStr2, List<MultipartBody.Part> fileParts2, final JsonObject params) {
        // Unlike uploadGroup, these responses skip ResponseTransformer.handleResult in the chain, so
        // each Response is checked with it and unwrapped by hand with getData below.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts1),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts2),
                new BiFunction<Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> listResponse, Response<List<String>> listResponse2) throws Exception {
                        // Keys are the group names; they cannot collide because uploadImages
                        // passes distinct names from its set.
                        Map<String, Object> map = new HashMap<>();
                        map.put(fileStr1, listResponse);
                        map.put(fileStr2, listResponse2);
                        return map;
                    }
                })
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> map) throws Exception {
                        Response<List<String>> listResponse1 = (Response<List<String>>) map.get(fileStr1);
                        Response<List<String>> listResponse2 = (Response<List<String>>) map.get(fileStr2);
                        // Observable.just emits at once, so blockingFirst never waits here; it
                        // only runs the check and rethrows. If handleResult turns a Response into
                        // an error, RxJava routes the exception thrown in this consumer to the
                        // error consumer below. Both checks run before any write, so a failed
                        // group leaves params untouched and skips submit.
                        Observable.just(listResponse1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        String value1 = "";
                        String value2 = "";
                        // Same append rule as uploadGroup: an existing value for the key is kept
                        // and the new paths follow a comma.
                        if (params.has(fileStr1)) {
                            value1 = params.get(fileStr1).getAsString() + "," + AppHelper.listToString(listResponse1.getData());
                        } else {
                            value1 = AppHelper.listToString(listResponse1.getData());
                        }
                        if (params.has(fileStr2)) {
                            value2 = params.get(fileStr2).getAsString() + "," + AppHelper.listToString(listResponse2.getData());
                        } else {
                            value2 = AppHelper.listToString(listResponse2.getData());
                        }
                        params.addProperty(fileStr1, value1);
                        params.addProperty(fileStr2, value2);
                        // Logs the full form body, uploaded paths included, at debug level just
                        // before it is submitted.
                        Log.d("info", params.toString());
                        // A single submit follows after every group's paths are in params, and
                        // false keeps the current loading state.
                        submit(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Reached on an upload error, a failed Response check or any exception in
                        // the success consumer. Loading is hidden first; then code 401 calls
                        // AppHelper2.startAuth, and any other code shows the error message as a
                        // toast.
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(e);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }

                    }
                });
    }

    /**
     * Same flow as uploadTwoGroups, with three groups. Function3 receives the three replies in the
     * order the uploads are listed.
     */
    @SuppressLint("CheckResult")
    public void uploadThreeGroups(final String fileStr1, List<MultipartBody.Part> fileParts1, final String fileStr2, List<MultipartBody.Part> fileParts2, final String fileStr3, List<MultipartBody.Part> fileParts3, final JsonObject params) {
        // zip emits only once all three uploads have replied; an error from any one of them goes
        // straight to the error consumer.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts1),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts2),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts3),
                new Function3<Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> listResponse, Response<List<String>> listResponse2, Response<List<String>> listResponse3) throws Exception {
                        // The three keys are distinct names from uploadImages, so no entry
                        // overwrites another.
                        Map<String, Object> map = new HashMap<>();
                        map.put(fileStr1, listResponse);
                        map.put(fileStr2, listResponse2);
                        map.put(fileStr3, listResponse3);
                        return map;
                    }
                })
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> map) throws Exception {
                        Response<List<String>> listResponse1 = (Response<List<String>>) map.get(fileStr1);
                        Response<List<String>> listResponse2 = (Response<List<String>>) map.get(fileStr2);
                        Response<List<String>> listResponse3 = (Response<List<String>>) map.get(fileStr3);
                        // These checks stand in for handleResult, which this chain leaves out. Any
                        // failure is thrown before params is written and is handled by the error
                        // consumer.
                        Observable.just(listResponse1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        String value1 = "";
                        String value2 = "";
                        String value3 = "";
                        // Each value is unwrapped by hand with getData, then appended after a
                        // comma to any existing value or used alone.
                        if (params.has(fileStr1)) {
                            value1 = params.get(fileStr1).getAsString() + "," + AppHelper.listToString(listResponse1.getData());
                        } else {
                            value1 = AppHelper.listToString(listResponse1.getData());
                        }
                        if (params.has(fileStr2)) {
                            value2 = params.get(fileStr2).getAsString() + "," + AppHelper.listToString(listResponse2.getData());
                        } else {
                            value2 = AppHelper.listToString(listResponse2.getData());
                        }
                        if (params.has(fileStr3)) {
                            value3 = params.get(fileStr3).getAsString() + "," + AppHelper.listToString(listResponse3.getData());
                        } else {
                            value3 = AppHelper.listToString(listResponse3.getData());
                        }
                        params.addProperty(fileStr1, value1);
                        params.addProperty(fileStr2, value2);
                        params.addProperty(fileStr3, value3);
                        Log.d("info", params.toString());
                        // One submit for all three groups; its handlers hide loading.
                        submit(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Same handling as in uploadTwoGroups: hide loading, then call startAuth
                        // on code 401 or show a toast for any other code.
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(e);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }

                    }
                });
    }

    /**
     * Same flow as uploadTwoGroups, with four groups. This is the method the last branch of
     * uploadImages calls.
     */
    @SuppressLint("CheckResult")
    public void uploadFourGroups(final String fileStr1, List<MultipartBody.Part> fileParts1, final String fileStr2, List<MultipartBody.Part> fileParts2, final String fileStr3, List<MultipartBody.Part> fileParts3, final String fileStr4, List<MultipartBody.Part> fileParts4, final JsonObject params) {
        // Function4 is the largest zip used here; zip emits once each of the four uploads has
        // replied.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts1),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts2),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts3),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts4),
                new Function4<Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> listResponse, Response<List<String>> listResponse2, Response<List<String>> listResponse3, Response<List<String>> listResponse4) throws Exception {
                        // Keys are the four names taken from the front of list, so they are
                        // distinct.
                        Map<String, Object> map = new HashMap<>();
                        map.put(fileStr1, listResponse);
                        map.put(fileStr2, listResponse2);
                        map.put(fileStr3, listResponse3);
                        map.put(fileStr4, listResponse4);
                        return map;
                    }
                })
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> map) throws Exception {
                        Response<List<String>> listResponse1 = (Response<List<String>>) map.get(fileStr1);
                        Response<List<String>> listResponse2 = (Response<List<String>>) map.get(fileStr2);
                        Response<List<String>> listResponse3 = (Response<List<String>>) map.get(fileStr3);
                        Response<List<String>> listResponse4 = (Response<List<String>>) map.get(fileStr4);
                        // All four Responses pass the check before any write, so a failure in any
                        // group leaves params unchanged and skips submit.
                        Observable.just(listResponse1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(listResponse4).compose(ResponseTransformer.handleResult()).blockingFirst();
                        String value1 = "";
                        String value2 = "";
                        String value3 = "";
                        String value4 = "";
                        // Same append rule as the other groups, applied to each of the four keys
                        // in turn.
                        if (params.has(fileStr1)) {
                            value1 = params.get(fileStr1).getAsString() + "," + AppHelper.listToString(listResponse1.getData());
                        } else {
                            value1 = AppHelper.listToString(listResponse1.getData());
                        }
                        if (params.has(fileStr2)) {
                            value2 = params.get(fileStr2).getAsString() + "," + AppHelper.listToString(listResponse2.getData());
                        } else {
                            value2 = AppHelper.listToString(listResponse2.getData());
                        }
                        if (params.has(fileStr3)) {
                            value3 = params.get(fileStr3).getAsString() + "," + AppHelper.listToString(listResponse3.getData());
                        } else {
                            value3 = AppHelper.listToString(listResponse3.getData());
                        }
                        if (params.has(fileStr4)) {
                            value4 = params.get(fileStr4).getAsString() + "," + AppHelper.listToString(listResponse4.getData());
                        } else {
                            value4 = AppHelper.listToString(listResponse4.getData());
                        }
                        params.addProperty(fileStr1, value1);
                        params.addProperty(fileStr2, value2);
                        params.addProperty(fileStr3, value3);
                        params.addProperty(fileStr4, value4);
                        Log.d("info", params.toString());
                        // A single submit posts the form with all four groups' paths.
                        submit(false, params);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Same error mapping as the other zipped uploads: hide loading, then
                        // startAuth on code 401 or a toast with the error message.
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(e);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }

                    }
                });
    }
}
