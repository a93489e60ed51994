/*
 * Loads a tonnage list and a crane detail record into an attached view, and submits a vehicle
 * record held in a JsonObject, uploading image files first when the caller has any. Image
 * submission takes two steps. uploadImages groups ImageFile entries by name and passes each
 * group's multipart parts to uploadGroup or to one of the zip-based uploadTwoGroups to
 * uploadSixGroups methods. Those methods merge the returned URLs into the caller's params object
 * under each group's name and then call saveVehicle(false, params). Every request reads
 * AppSession.getToken() and passes through RxSchedulers' scheduler transformer before its
 * callbacks reach the view. The view field is the only presenter state, so attachView has to run
 * before any other call.
 */
package com.syririo.linahu.alidriver.module.enter.lvdadiao;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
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

import okhttp3.MultipartBody;

/**
 * Each request shows or hides the view's loading state and reports its outcome through View2
 * callbacks. The image upload methods all write into the params object they are given and end by
 * calling saveVehicle with that same object.
 */
public class VehicleInfoPresenter implements LvDaiDiaoContract.Presenter {

    /**
     * Read at callback time by every request in this class, not captured when the request starts,
     * so it must be set before any load, save or upload call.
     */
    LvDaiDiaoContract.View2 view;

    /**
     * Calling this again also retargets callbacks of requests still in flight, because the
     * anonymous observers read the field when they run rather than holding their own reference.
     */
    @Override
    public void attachView(LvDaiDiaoContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadTonnageList() {
        // Shown unconditionally here; the success path and the error path below each hide it
        // again.
        view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("type", 2);
        // handleResult is composed before the scheduler transformer. As the comment in
        // uploadTwoGroups notes, it checks each Response and unwraps its data, so onNext receives
        // the tonnage list itself rather than a Response wrapper.
        Disposable disposable = ApiClient.getApi()
                 .listTonnages(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                 .subscribeWith(new BaseResourceObserver() {
                     // The observer is raw-typed, so the payload arrives as Object. The cast below
                     // only checks that it is a List; the element type is not checked until the
                     // view reads the entries as VehicleTonnage.
                     @Override
                     public void onNext(Object o) {
                         handleTonnages((List<VehicleTonnage>) o);
                     }

                     private void handleTonnages(List<VehicleTonnage> tonnages) {
                         // Loading is hidden before the list is handed over, so showTonnage runs
                         // with the dialog already closed.
                         view.hideLoading();
                         view.showTonnage(tonnages);
                     }

                     @Override
                     public void onError(Throwable e) {
                         // The base observer's error handling runs first. onNext is skipped on
                         // failure, so this is the only place the dialog closes when the request
                         // fails.
                         super.onError(e);
                         view.hideLoading();
                     }
                 });
        // Registers the subscription with the view through addDisposable, as saveVehicle,
        // uploadGroup and loadCrane also do.
        view.addDisposable(disposable);
    }

    /**
     * showLoading decides whether the loading dialog is shown first. The upload methods pass false when
     * they save after their uploads finish.
     */
    @Override
    public void saveVehicle(boolean showLoading, JsonObject params) {
        // With false, whoever calls this is expected to have opened the dialog already.
        // hideLoading below still runs on both outcomes either way.
        if (showLoading) {
            view.showLoading();
        }
        // Sends params exactly as given. When called from the upload methods, this is the same
        // object they just wrote the merged URL fields into, so those fields are part of the
        // submitted body.
        Disposable disposable = ApiClient.getApi()
                .submitVehicleCrawlerCrane(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String str) {
                        handleSaveResult(str);
                    }

                    // Success order is toast, then hide loading, then onSubmitSuccess, so the view
                    // handles completion with the dialog already closed. The result string itself
                    // is not used.
                    private void handleSaveResult(String result) {
                        ToastUtil.show("提交成功");
                        view.hideLoading();
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure onSubmitSuccess is never called. The view only sees the
                        // dialog close, plus whatever the base observer does with the error.
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    // Groups the image files by name, uploads each group and stores the returned URLs under that name
    @Override
    public void uploadImages(List<ImageFile> urls, JsonObject params) {
        // Distinct names only. For example, three files named A and one named B collapse to the
        // two names A and B, and that count picks the branch below.
        Set<String> nameSet = new HashSet();
        for (int i = 0; i < urls.size(); i++) {
            nameSet.add(urls.get(i).getName());
        }
        // The list takes the set's iteration order, not the input order. That is harmless because
        // this same list drives both the grouping and the keys passed to the upload methods, so
        // each group's parts stay paired with their own name.
        List<String> names = new ArrayList(nameSet);
        // With one distinct name every file belongs to the same group, so no name comparison is
        // needed and all files go into one multipart request.
        if (names.size() == 1) {
            List<File> files = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                files.add(urls.get(i).getFile());
            }
            List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
            // The single group goes through uploadGroup, whose chain unwraps the response itself
            // instead of using zip.
            uploadGroup(names.get(0), parts, params);
        } else if (names.size() == 2) {
            List<File> group1 = new ArrayList();
            List<File> group2 = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                // Each file is tested against the names in list order and added to the first
                // match. The names were taken from these same files, so every file here matches
                // exactly one group.
                if (urls.get(i).getName().equals(names.get(0))) {
                    group1.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(1))) {
                    group2.add(urls.get(i).getFile());
                }
            }
            List<MultipartBody.Part> group1Parts = MultipartFileBuilder.createFileParts(group1, null);
            List<MultipartBody.Part> group2Parts = MultipartFileBuilder.createFileParts(group2, null);
            // The key order must follow the group order, because uploadTwoGroups stores each
            // response under the key passed beside its parts.
            uploadTwoGroups(names.get(0), group1Parts, names.get(1), group2Parts, params);
        } else if (names.size() == 3) {
            List<File> group1 = new ArrayList();
            List<File> group2 = new ArrayList();
            List<File> group3 = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).getName().equals(names.get(0))) {
                    group1.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(1))) {
                    group2.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(2))) {
                    group3.add(urls.get(i).getFile());
                }
            }
            List<MultipartBody.Part> group1Parts = MultipartFileBuilder.createFileParts(group1, null);
            List<MultipartBody.Part> group2Parts = MultipartFileBuilder.createFileParts(group2, null);
            List<MultipartBody.Part> group3Parts = MultipartFileBuilder.createFileParts(group3, null);
            // Arguments go in names order, so group three's URLs end up under names.get(2) in
            // params.
            uploadThreeGroups(names.get(0), group1Parts, names.get(1), group2Parts, names.get(2), group3Parts, params);
        } else if (names.size() == 4) {
            List<File> group1 = new ArrayList();
            List<File> group2 = new ArrayList();
            List<File> group3 = new ArrayList();
            List<File> group4 = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).getName().equals(names.get(0))) {
                    group1.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(1))) {
                    group2.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(2))) {
                    group3.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(3))) {
                    group4.add(urls.get(i).getFile());
                }
            }
            List<MultipartBody.Part> group1Parts = MultipartFileBuilder.createFileParts(group1, null);
            List<MultipartBody.Part> group2Parts = MultipartFileBuilder.createFileParts(group2, null);
            List<MultipartBody.Part> group3Parts = MultipartFileBuilder.createFileParts(group3, null);
            List<MultipartBody.Part> group4Parts = MultipartFileBuilder.createFileParts(group4, null);
            // Each name is passed next to the parts built from its own group list, in the order of
            // names.
            uploadFourGroups(names.get(0), group1Parts, names.get(1), group2Parts, names.get(2), group3Parts, names.get(3), group4Parts, params);
        } else if (names.size() == 5) {
            List<File> group1 = new ArrayList();
            List<File> group2 = new ArrayList();
            List<File> group3 = new ArrayList();
            List<File> group4 = new ArrayList();
            List<File> group5 = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).getName().equals(names.get(0))) {
                    group1.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(1))) {
                    group2.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(2))) {
                    group3.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(3))) {
                    group4.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(4))) {
                    group5.add(urls.get(i).getFile());
                }
            }
            List<MultipartBody.Part> group1Parts = MultipartFileBuilder.createFileParts(group1, null);
            List<MultipartBody.Part> group2Parts = MultipartFileBuilder.createFileParts(group2, null);
            List<MultipartBody.Part> group3Parts = MultipartFileBuilder.createFileParts(group3, null);
            List<MultipartBody.Part> group4Parts = MultipartFileBuilder.createFileParts(group4, null);
            List<MultipartBody.Part> group5Parts = MultipartFileBuilder.createFileParts(group5, null);
            // uploadFiveGroups receives the five key and parts pairs in names order, followed by
            // the shared params.
            uploadFiveGroups(names.get(0), group1Parts, names.get(1), group2Parts, names.get(2), group3Parts, names.get(3), group4Parts, names.get(4), group5Parts, params);
        } else {
            List<File> group1 = new ArrayList();
            List<File> group2 = new ArrayList();
            List<File> group3 = new ArrayList();
            List<File> group4 = new ArrayList();
            List<File> group5 = new ArrayList();
            List<File> group6 = new ArrayList();
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).getName().equals(names.get(0))) {
                    group1.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(1))) {
                    group2.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(2))) {
                    group3.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(3))) {
                    group4.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(4))) {
                    group5.add(urls.get(i).getFile());
                } else if (urls.get(i).getName().equals(names.get(5))) {
                    group6.add(urls.get(i).getFile());
                }
            }
            List<MultipartBody.Part> group1Parts = MultipartFileBuilder.createFileParts(group1, null);
            List<MultipartBody.Part> group2Parts = MultipartFileBuilder.createFileParts(group2, null);
            List<MultipartBody.Part> group3Parts = MultipartFileBuilder.createFileParts(group3, null);
            List<MultipartBody.Part> group4Parts = MultipartFileBuilder.createFileParts(group4, null);
            List<MultipartBody.Part> group5Parts = MultipartFileBuilder.createFileParts(group5, null);
            List<MultipartBody.Part> group6Parts = MultipartFileBuilder.createFileParts(group6, null);
            // Six key and parts pairs, the widest call in this class, matching the arity of
            // Function6 in uploadSixGroups.
            uploadSixGroups(names.get(0), group1Parts, names.get(1), group2Parts, names.get(2), group3Parts, names.get(3), group4Parts, names.get(4), group5Parts, names.get(5), group6Parts, params);
        }
    }

    /**
     * Uploads one group through the alternate API client. Because handleResult is in this chain,
     * onNext receives the URL list directly, unlike the zip-based variants, which receive raw
     * Response objects.
     */
    public void uploadGroup(String key, List<MultipartBody.Part> parts, JsonObject params) {
        Disposable disposable = ApiClient.getApiAlternate()
            .uploadImages(AppSession.getToken(), parts)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(new BaseResourceObserver<List<String>>() {
                @Override
                public void onNext(List<String> urls) {
                    handleUrls(urls);
                }

                private void handleUrls(List<String> urls) {
                    String url;
                    // An existing value under key is kept and the new URLs are appended after a
                    // comma. For example, an existing "u1" and a listToString result "u2" become
                    // "u1,u2"; without an existing value the field is just "u2".
                    if (params.has(key)) {
                        url = params.get(key).getAsString() + "," + AppHelper.listToString(urls);
                    } else {
                        url = AppHelper.listToString(urls);
                    }
                    // addProperty replaces the key's previous value with the merged string, so
                    // params holds both old and new URLs when it is submitted.
                    params.addProperty(key, url);
                    // Passes false so that saveVehicle does not show the loading dialog a second
                    // time.
                    saveVehicle(false, params);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.hideLoading();
                }
            });
        // Unlike the zip-based variants, this subscription is registered with the view.
        view.addDisposable(disposable);
    }

    /**
     * Combines the two uploads with Observable.zip, which emits one combined value only after both
     * sources have emitted and fails as soon as either source errors. The CheckResult suppression
     * covers the Disposable that subscribe returns, which is not kept.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoGroups(String key1, List<MultipartBody.Part> part1, String key2, List<MultipartBody.Part> part2, JsonObject params) {
        // handleResult is not applied to either source here, so zip passes raw Responses to apply.
        // The map stores each one under its key; the keys come from a set and are distinct, so
        // neither entry overwrites the other.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part1), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part2), new BiFunction<Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(Response<List<String>> r1, Response<List<String>> r2) throws Exception {
                Map<String, Object> response = new HashMap<>();
                response.put(key1, r1);
                response.put(key2, r2);
                return response;
            }

        }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> input) throws Exception {
                        // Runs on whatever thread the scheduler transformer delivers to, the same
                        // as the observers in the other methods.
                        handleResponses(input);
                    }

                    // These streams skip handleResult in the chain, so each raw Response is checked
                    // here with handleResult and unwrapped through getData.
                    private void handleResponses(Map<String, Object> input) throws Exception {
                        // The casts restore the Response type lost when the map was declared with
                        // Object values.
                        Response<List<String>> response1 = (Response<List<String>>) input.get(key1);
                        Response<List<String>> response2 = (Response<List<String>>) input.get(key2);
                        // The value returned by blockingFirst is dropped; the call only makes
                        // handleResult throw if it rejects the response. RxJava routes an
                        // exception thrown inside this onNext consumer to the error consumer
                        // below, so the merge and saveVehicle are skipped.
                        Observable.just(response1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        // Both checks finish before params is touched, so a rejected second
                        // response also leaves the first group's URLs out of params.
                        String url1;
                        // Same append rule as uploadGroup, applied separately to each key.
                        if (params.has(key1)) {
                            url1 = params.get(key1).getAsString() + "," + AppHelper.listToString(response1.getData());
                        } else {
                            url1 = AppHelper.listToString(response1.getData());
                        }
                        String url2;
                        if (params.has(key2)) {
                            url2 = params.get(key2).getAsString() + "," + AppHelper.listToString(response2.getData());
                        } else {
                            url2 = AppHelper.listToString(response2.getData());
                        }
                        // Keys are written only after both merged strings are built, so params
                        // changes all at once.
                        params.addProperty(key1, url1);
                        params.addProperty(key2, url2);
                        // Logs the whole params object, URLs included, under the tag info just
                        // before submitting.
                        Log.d("info", params.toString());
                        // False because saveVehicle should not open the dialog itself here; its
                        // own callbacks still close it.
                        saveVehicle(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable input) throws Exception {
                        handleError(input);
                    }

                    // Upload failures and rejected responses from the checks above both end here.
                    private void handleError(Throwable throwable) throws Exception {
                        // Loading is hidden first, since saveVehicle will not run to close it.
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(throwable);
                        // A 401 code calls AppHelper2.startAuth() instead of showing a toast; any
                        // other code shows the converted error message.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Three-group version of uploadTwoGroups using Function3. The combining, checking, merging and
     * error handling work the same way; only the number of sources changes.
     */
    @SuppressLint("CheckResult")
    public void uploadThreeGroups(String key1, List<MultipartBody.Part> part1, String key2, List<MultipartBody.Part> part2, String key3, List<MultipartBody.Part> part3, JsonObject params) {
        // AppSession.getToken() is read for each source when this method builds the zip, not when
        // the requests are later subscribed.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part1), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part2), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part3),
                        new Function3<Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(Response<List<String>> r1, Response<List<String>> r2, Response<List<String>> r3) throws Exception {
                                Map<String, Object> response = new HashMap<>();
                                response.put(key1, r1);
                                response.put(key2, r2);
                                response.put(key3, r3);
                                return response;
                            }
                        }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> input) throws Exception {
                        handleResponses(input);
                    }

                    // Pulls the three Responses back out of the map by key before any of them is
                    // checked.
                    private void handleResponses(Map<String, Object> input) throws Exception {
                        Response<List<String>> response1 = (Response<List<String>>) input.get(key1);
                        Response<List<String>> response2 = (Response<List<String>>) input.get(key2);
                        Response<List<String>> response3 = (Response<List<String>>) input.get(key3);
                        // If any of the three checks throws, the handler stops before a single key
                        // in params is written.
                        Observable.just(response1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        String url1;
                        // For each key, an existing value is kept and the new URLs are appended
                        // after a comma; otherwise the field is the new URLs alone.
                        if (params.has(key1)) {
                            url1 = params.get(key1).getAsString() + "," + AppHelper.listToString(response1.getData());
                        } else {
                            url1 = AppHelper.listToString(response1.getData());
                        }
                        String url2;
                        if (params.has(key2)) {
                            url2 = params.get(key2).getAsString() + "," + AppHelper.listToString(response2.getData());
                        } else {
                            url2 = AppHelper.listToString(response2.getData());
                        }

                        String url3;
                        if (params.has(key3)) {
                            url3 = params.get(key3).getAsString() + "," + AppHelper.listToString(response3.getData());
                        } else {
                            url3 = AppHelper.listToString(response3.getData());
                        }
                        // All three fields are written only after every merged string exists.
                        params.addProperty(key1, url1);
                        params.addProperty(key2, url2);
                        params.addProperty(key3, url3);
                        // Same log of the full params object as in uploadTwoGroups.
                        Log.d("info", params.toString());
                        // Submits the same params object the caller passed to uploadImages.
                        saveVehicle(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable input) throws Exception {
                        handleError(input);
                    }

                    // Same handling as uploadTwoGroups: hide loading, then start auth on 401 or
                    // show the error message otherwise.
                    private void handleError(Throwable throwable) throws Exception {
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(throwable);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Four-group version using Function4. zip waits until all four uploads have emitted before the
     * combiner runs.
     */
    @SuppressLint("CheckResult")
    public void uploadFourGroups(String key1, List<MultipartBody.Part> part1, String key2, List<MultipartBody.Part> part2, String key3, List<MultipartBody.Part> part3, String key4, List<MultipartBody.Part> part4, JsonObject params) {
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part1), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part2), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part3), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part4),
                new Function4<Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> r1, Response<List<String>> r2, Response<List<String>> r3, Response<List<String>> r4) throws Exception {
                        // A fresh map per emission, keyed by group name, so the consumer can look
                        // each Response up by the name it belongs to.
                        Map<String, Object> response = new HashMap<>();
                        response.put(key1, r1);
                        response.put(key2, r2);
                        response.put(key3, r3);
                        response.put(key4, r4);
                        return response;
                    }
                }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> input) throws Exception {
                        handleResponses(input);
                    }

                    private void handleResponses(Map<String, Object> input) throws Exception {
                        Response<List<String>> response1 = (Response<List<String>>) input.get(key1);
                        Response<List<String>> response2 = (Response<List<String>>) input.get(key2);
                        Response<List<String>> response3 = (Response<List<String>>) input.get(key3);
                        Response<List<String>> response4 = (Response<List<String>>) input.get(key4);
                        // All four responses are checked before any merge, so a single rejected
                        // upload leaves params unchanged and nothing is submitted.
                        Observable.just(response1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response4).compose(ResponseTransformer.handleResult()).blockingFirst();
                        String url1;
                        // Per-key merge: the existing value, a comma, then the listToString
                        // result; without an existing value, just the listToString result.
                        if (params.has(key1)) {
                            url1 = params.get(key1).getAsString() + "," + AppHelper.listToString(response1.getData());
                        } else {
                            url1 = AppHelper.listToString(response1.getData());
                        }
                        String url2;
                        if (params.has(key2)) {
                            url2 = params.get(key2).getAsString() + "," + AppHelper.listToString(response2.getData());
                        } else {
                            url2 = AppHelper.listToString(response2.getData());
                        }

                        String url3;
                        if (params.has(key3)) {
                            url3 = params.get(key3).getAsString() + "," + AppHelper.listToString(response3.getData());
                        } else {
                            url3 = AppHelper.listToString(response3.getData());
                        }
                        String url4;
                        if (params.has(key4)) {
                            url4 = params.get(key4).getAsString() + "," + AppHelper.listToString(response4.getData());
                        } else {
                            url4 = AppHelper.listToString(response4.getData());
                        }
                        // Written together after all four strings are built.
                        params.addProperty(key1, url1);
                        params.addProperty(key2, url2);
                        params.addProperty(key3, url3);
                        params.addProperty(key4, url4);
                        Log.d("info", params.toString());
                        // Saving without opening the dialog again; saveVehicle's callbacks close
                        // it.
                        saveVehicle(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable input) throws Exception {
                        handleError(input);
                    }

                    // Failures from any of the four uploads, or from the checks, end here.
                    private void handleError(Throwable throwable) throws Exception {
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(throwable);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Five-group version using Function5. An error from any one upload makes zip fail, and the
     * error consumer runs instead of the merge.
     */
    @SuppressLint("CheckResult")
    public void uploadFiveGroups(String key1, List<MultipartBody.Part> part1, String key2, List<MultipartBody.Part> part2, String key3, List<MultipartBody.Part> part3, String key4, List<MultipartBody.Part> part4, String key5, List<MultipartBody.Part> part5, JsonObject params) {
        // Five upload sources, each built with the token read at this moment.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part1), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part2), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part3), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part4), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part5),
                new Function5<Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(Response<List<String>> r1, Response<List<String>> r2, Response<List<String>> r3, Response<List<String>> r4, Response<List<String>> r5) throws Exception {
                        // Each response is stored under its group name; the five names are
                        // distinct, so the map ends up with five entries.
                        Map<String, Object> response = new HashMap<>();
                        response.put(key1, r1);
                        response.put(key2, r2);
                        response.put(key3, r3);
                        response.put(key4, r4);
                        response.put(key5, r5);
                        return response;
                    }
                }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> input) throws Exception {
                        handleResponses(input);
                    }

                    private void handleResponses(Map<String, Object> input) throws Exception {
                        Response<List<String>> response1 = (Response<List<String>>) input.get(key1);
                        Response<List<String>> response2 = (Response<List<String>>) input.get(key2);
                        Response<List<String>> response3 = (Response<List<String>>) input.get(key3);
                        Response<List<String>> response4 = (Response<List<String>>) input.get(key4);
                        Response<List<String>> response5 = (Response<List<String>>) input.get(key5);
                        // Five checks in a row. The first one to throw ends the handler, and
                        // RxJava passes that exception to the error consumer.
                        Observable.just(response1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response4).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response5).compose(ResponseTransformer.handleResult()).blockingFirst();
                        // Each key keeps any earlier value and gains the new URLs after a comma.
                        String url1;
                        if (params.has(key1)) {
                            url1 = params.get(key1).getAsString() + "," + AppHelper.listToString(response1.getData());
                        } else {
                            url1 = AppHelper.listToString(response1.getData());
                        }
                        String url2;
                        if (params.has(key2)) {
                            url2 = params.get(key2).getAsString() + "," + AppHelper.listToString(response2.getData());
                        } else {
                            url2 = AppHelper.listToString(response2.getData());
                        }
                        String url3;
                        if (params.has(key3)) {
                            url3 = params.get(key3).getAsString() + "," + AppHelper.listToString(response3.getData());
                        } else {
                            url3 = AppHelper.listToString(response3.getData());
                        }
                        String url4;
                        if (params.has(key4)) {
                            url4 = params.get(key4).getAsString() + "," + AppHelper.listToString(response4.getData());
                        } else {
                            url4 = AppHelper.listToString(response4.getData());
                        }
                        String url5;
                        if (params.has(key5)) {
                            url5 = params.get(key5).getAsString() + "," + AppHelper.listToString(response5.getData());
                        } else {
                            url5 = AppHelper.listToString(response5.getData());
                        }
                        // params is mutated only after all five merged strings exist.
                        params.addProperty(key1, url1);
                        params.addProperty(key2, url2);
                        params.addProperty(key3, url3);
                        params.addProperty(key4, url4);
                        params.addProperty(key5, url5);
                        Log.d("info", params.toString());
                        // Submits the same params object the caller passed to uploadImages.
                        saveVehicle(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable input) throws Exception {
                        handleError(input);
                    }

                    // Hides loading, then either calls AppHelper2.startAuth() for code 401 or
                    // shows the error message.
                    private void handleError(Throwable throwable) throws Exception {
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(throwable);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Six-group version using Function6, reached from the final branch of uploadImages. It behaves
     * like the smaller variants, with six sources.
     */
    @SuppressLint("CheckResult")
    public void uploadSixGroups(String key1, List<MultipartBody.Part> part1, String key2, List<MultipartBody.Part> part2, String key3, List<MultipartBody.Part> part3, String key4, List<MultipartBody.Part> part4, String key5, List<MultipartBody.Part> part5, String key6, List<MultipartBody.Part> part6, JsonObject params) {
        // Six sources built at call time, each reading the current token.
        Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part1), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part2), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part3), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part4),
                        ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part5), ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), part6),
                        new Function6<Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(Response<List<String>> r1, Response<List<String>> r2, Response<List<String>> r3, Response<List<String>> r4, Response<List<String>> r5, Response<List<String>> r6) throws Exception {
                                // One map entry per distinct group name, so each Response can be
                                // found by its key below.
                                Map<String, Object> response = new HashMap<>();
                                response.put(key1, r1);
                                response.put(key2, r2);
                                response.put(key3, r3);
                                response.put(key4, r4);
                                response.put(key5, r5);
                                response.put(key6, r6);
                                return response;
                            }
                        }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> input) throws Exception {
                        handleResponses(input);
                    }

                    private void handleResponses(Map<String, Object> input) throws Exception {
                        Response<List<String>> response1 = (Response<List<String>>) input.get(key1);
                        Response<List<String>> response2 = (Response<List<String>>) input.get(key2);
                        Response<List<String>> response3 = (Response<List<String>>) input.get(key3);
                        Response<List<String>> response4 = (Response<List<String>>) input.get(key4);
                        Response<List<String>> response5 = (Response<List<String>>) input.get(key5);
                        Response<List<String>> response6 = (Response<List<String>>) input.get(key6);
                        // All six must pass before params is changed; any failure skips the merge
                        // and the save.
                        Observable.just(response1).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response2).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response3).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response4).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response5).compose(ResponseTransformer.handleResult()).blockingFirst();
                        Observable.just(response6).compose(ResponseTransformer.handleResult()).blockingFirst();
                        // For each key: an existing value, a comma, then the new URLs; or just the
                        // new URLs when the key is absent.
                        String url1;
                        if (params.has(key1)) {
                            url1 = params.get(key1).getAsString() + "," + AppHelper.listToString(response1.getData());
                        } else {
                            url1 = AppHelper.listToString(response1.getData());
                        }
                        String url2;
                        if (params.has(key2)) {
                            url2 = params.get(key2).getAsString() + "," + AppHelper.listToString(response2.getData());
                        } else {
                            url2 = AppHelper.listToString(response2.getData());
                        }
                        String url3;
                        if (params.has(key3)) {
                            url3 = params.get(key3).getAsString() + "," + AppHelper.listToString(response3.getData());
                        } else {
                            url3 = AppHelper.listToString(response3.getData());
                        }
                        String url4;
                        if (params.has(key4)) {
                            url4 = params.get(key4).getAsString() + "," + AppHelper.listToString(response4.getData());
                        } else {
                            url4 = AppHelper.listToString(response4.getData());
                        }
                        String url5;
                        if (params.has(key5)) {
                            url5 = params.get(key5).getAsString() + "," + AppHelper.listToString(response5.getData());
                        } else {
                            url5 = AppHelper.listToString(response5.getData());
                        }
                        String url6;
                        if (params.has(key6)) {
                            url6 = params.get(key6).getAsString() + "," + AppHelper.listToString(response6.getData());
                        } else {
                            url6 = AppHelper.listToString(response6.getData());
                        }
                        // The six fields are written together after all merged strings are
                        // computed.
                        params.addProperty(key1, url1);
                        params.addProperty(key2, url2);
                        params.addProperty(key3, url3);
                        params.addProperty(key4, url4);
                        params.addProperty(key5, url5);
                        params.addProperty(key6, url6);
                        Log.d("info", params.toString());
                        // The submitted body now carries six merged URL fields along with whatever
                        // the caller put in params.
                        saveVehicle(false, params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable input) throws Exception {
                        handleError(input);
                    }

                    // Same handling as the other zip variants: hide loading, then start auth on
                    // 401 or show the message otherwise.
                    private void handleError(Throwable throwable) throws Exception {
                        view.hideLoading();
                        ApiException apiException = ExceptionHandler.toApiException(throwable);
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Loads crane details by id. showLoading controls the loading dialog the same way as in saveVehicle.
     */
    @Override
    public void loadCrane(boolean showLoading, int craneId) {
        // With true the dialog opens here. On the success path this method calls only showCrane,
        // while the error path below calls hideLoading.
        if (showLoading) {
            view.showLoading();
        }
        JsonObject params = new JsonObject();
        // The request body carries only the id property.
        params.addProperty("id", craneId);
        // handleResult unwraps the detail record before onNext, as in loadTonnageList.
        Disposable disposable = ApiClient.getApi()
                .getCrawlerCraneDetail(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    // Raw observer again: the payload arrives as Object and is cast to
                    // VehicleCrawlerCrane, so any other payload type would throw at the cast.
                    @Override
                    public void onNext(Object o) {
                        handleCrane((VehicleCrawlerCrane) o);
                    }

                    private void handleCrane(VehicleCrawlerCrane crane) {
                        view.showCrane(crane);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the dialog closes; showCrane is not
                        // called on failure.
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // Registered with the view like the other single-request subscriptions.
        view.addDisposable(disposable);
    }

}
