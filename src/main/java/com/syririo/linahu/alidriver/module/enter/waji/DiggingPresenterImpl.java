/*
 * Backs the vehicle digging entry screen: it loads the tonnage list and a saved record into the
 * view, and saves the record. When a record is submitted with images, submitWithImages groups the
 * image files by name and hands one, two or three groups to an upload method. That method adds the
 * returned URLs to params under each group's name and then calls saveVehicle, which notifies the
 * view on success. All methods share the view set by attachView, so attachView must run before any
 * other call.
 */
package com.syririo.linahu.alidriver.module.enter.waji;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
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
 * Each request builds a JsonObject of parameters, sends it with the session token, unwraps the
 * response through ResponseTransformer and reports the outcome back to the view.
 */
public class DiggingPresenterImpl implements WaJiEnterContract.Presenter {

    /**
     * Set only by attachView; every request method dereferences it, so it must not be null when a
     * request starts or a callback fires.
     */
    WaJiEnterContract.ViewContract view;

    @Override
    public void attachView(WaJiEnterContract.ViewContract viewContract) {
        this.view = viewContract;
    }

    @Override
    public void loadTonnageList() {
        // In this presenter showLoading is called when a request starts and hideLoading when it
        // ends. The same pairing is used in every method here, so keep them matched.
        view.showLoading();
        // The request body carries a single "type" property, passed to listTonnages together with
        // the session token.
        JsonObject params = new JsonObject();
        params.addProperty("type",3);
        Disposable disposable = ApiClient.getApi()
                .listTonnages(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<VehicleTonnage>>() {
                    @Override
                    public void onNext(List<VehicleTonnage> vehicleTonnages) {
                        view.hideLoading();
                        view.showTonnageList(vehicleTonnages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; then the loading state is
                        // cleared so the screen does not stay stuck on the spinner.
                        super.onError(e);
                    view.hideLoading();
                }
                });
        // The view keeps the Disposable, so it can cancel this request when it goes away.
        view.addSubscription(disposable);
    }


    /**
     * isLoading is false when the caller already shows the indicator; each upload method passes
     * false so the indicator is not shown a second time.
     */
    @Override
    public void saveVehicle(boolean isLoading,JsonObject params) {
        if (isLoading)
        view.showLoading();

        Disposable disposable = ApiClient.getApi()
                .saveVehicleDigging(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoading();
                        ToastUtil.show("提交成功");
                        // The view is told about success only after the indicator is hidden and
                        // the toast is shown.
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });

        view.addSubscription(disposable);

    }

    /**
     * Loads the saved record by id and fills the view from it.
     */
    @Override
    public void loadVehicle(boolean isLoading,int vehicleDiggingId) {
        if (isLoading)
            view.showLoading();

        // The record id is sent as the "id" property of the request body.
        JsonObject params = new JsonObject();
        params.addProperty("id",vehicleDiggingId);
        Disposable disposable = ApiClient.getApi()
                .getVehicleDiggingDetail(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<VehicleDigging>() {
                    @Override
                    public void onNext(VehicleDigging vehicleDigging) {
                        // The whole detail object goes to the view, which fills its fields from
                        // it.
                        view.fillFromDigging(vehicleDigging);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    /**
     * Each distinct ImageFile name becomes one upload group, and the name is later used as the
     * params key that receives that group's URLs.
     */
    @Override
    public void submitWithImages(List<ImageFile> files, JsonObject params) {

        //去除重复项
        Set<String> fileTypeSet = new HashSet<>();
        // The set keeps one entry per distinct name, so files sharing a name end up in the same
        // group.
        for (int i=0;i<files.size();i++){
            fileTypeSet.add(files.get(i).getName());
        }
        // HashSet order is unspecified, so the order of the groups can vary between runs; each
        // file list stays paired with its own name, so the params keys still match.
        List<String> fileTypeList = new ArrayList<>(fileTypeSet);
        // For example, names A, A, B give the set {A, B} of size 2, so the two-group branch runs
        // with two files in one list and one file in the other.
        if (fileTypeList.size()==1){
            //一种文件
            List<File> files1 = new ArrayList<>();
            for (int i=0;i<files.size();i++){
                files1.add(files.get(i).getFile());
            }
            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(files1, null);
            uploadSingleType(fileTypeList.get(0),fileParts1,params);
        }else if(fileTypeList.size()==2){
            //两种文件
            List<File> files1 = new ArrayList<>();
            List<File> files2 = new ArrayList<>();
            for (int i=0;i<files.size();i++){
                // Each file goes into the list whose name it matches; the names come from the same
                // files, so every file matches one of them.
                if (files.get(i).getName().equals(fileTypeList.get(0))){
                    files1.add(files.get(i).getFile());
                }else if (files.get(i).getName().equals(fileTypeList.get(1))){
                    files2.add(files.get(i).getFile());
                }
            }

            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(files1, null);
            List<MultipartBody.Part> fileParts2 = MultipartFileBuilder.createFileParts(files2, null);
            uploadTwoTypes(fileTypeList.get(0),fileParts1,fileTypeList.get(1),fileParts2,params);
        } else {
            //三种文件
            List<File> files1 = new ArrayList<>();
            List<File> files2 = new ArrayList<>();
            List<File> files3 = new ArrayList<>();
            // The same split as above, across three lists.
            for (int i=0;i<files.size();i++){
                if (files.get(i).getName().equals(fileTypeList.get(0))){
                    files1.add(files.get(i).getFile());
                }else if (files.get(i).getName().equals(fileTypeList.get(1))){
                    files2.add(files.get(i).getFile());
                }else if (files.get(i).getName().equals(fileTypeList.get(2))){
                    files3.add(files.get(i).getFile());
                }
            }
            List<MultipartBody.Part> fileParts1 = MultipartFileBuilder.createFileParts(files1, null);
            List<MultipartBody.Part> fileParts2 = MultipartFileBuilder.createFileParts(files2, null);
            List<MultipartBody.Part> fileParts3 = MultipartFileBuilder.createFileParts(files3, null);
            uploadThreeTypes(fileTypeList.get(0),fileParts1,fileTypeList.get(1),fileParts2,fileTypeList.get(2),fileParts3,params);
        }
    }



    /**
     * Uploads a single group of files, adds the returned URLs to params under type, and then saves
     * the record with the updated params.
     */
    public void uploadSingleType(String type,List<MultipartBody.Part> fileParts,JsonObject params){

        // Uploads go through getApiAlternate, while the save and the loads use getApi.
        Disposable disposable = ApiClient.getApiAlternate()
                .uploadImages(AppSession.getToken(), fileParts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String> >() {
                    @Override
                    public void onNext(List<String> urls) {
                        String newValue="";
                        // Existing URLs are kept: if params["photo"] is "u1", the new value is
                        // "u1," followed by AppHelper.listToString of the new URLs. A missing key
                        // gets the new URLs alone.
                        if (params.has(type)){
                            String value = params.get(type).getAsString();
                            newValue = value+","+AppHelper.listToString(urls);
                        }else {
                            newValue = AppHelper.listToString(urls);
                        }

                        params.addProperty(type,newValue);

                        // This save only starts after the upload succeeds, so the record is never
                        // saved with this group's URLs missing.
                        saveVehicle(false,params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On upload failure the save is never attempted; only the indicator is
                        // cleared.
                        view.hideLoading();

                    }
                });
        view.addSubscription(disposable);

    }

    /**
     * The subscribe call's return value is not kept, and the annotation silences the lint check
     * about that.
     */
    @SuppressLint("CheckResult")
    public void uploadTwoTypes(String type1,List<MultipartBody.Part> fileParts1,String type2,List<MultipartBody.Part> fileParts2,JsonObject params){
        // zip waits until both uploads have produced a result and pairs them, so the save runs
        // only once both URL lists are in hand.
        Observable.zip(
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts1).compose(ResponseTransformer.handleResult()),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts2).compose(ResponseTransformer.handleResult()),
                new BiFunction<List<String>, List<String>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(List<String> t1, List<String> t2) throws Exception {
                        // The two names came from a set, so they are distinct and the second put
                        // cannot overwrite the first.
                        Map<String, Object> map = new HashMap<>();
                        map.put(type1, t1);
                        map.put(type2, t2);
                        return map;
                    }
                }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Consumer is raw, so the map and its lists are cast back from Object.
                        Map<String, Object> map = (Map<String, Object>) o;
                        List<String> urls1 = (List<String>) map.get(type1);
                        List<String> urls2 = (List<String>) map.get(type2);
                        String newValue1="";
                        String newValue2="";

                        // Each key follows the same merge rule as in uploadSingleType: new URLs
                        // are appended after a comma when the key already has a value.
                        if (params.has(type1)){
                            String value = params.get(type1).getAsString();
                            newValue1 = value+","+AppHelper.listToString(urls1);
                        }else {
                            newValue1 = AppHelper.listToString(urls1);
                        }

                        if (params.has(type2)){
                            String value = params.get(type2).getAsString();
                            newValue2 = value+","+AppHelper.listToString(urls2);
                        }else {
                            newValue2 = AppHelper.listToString(urls2);
                        }
                        // Both keys are written before the save, so a single request carries the
                        // URLs of both groups.
                        params.addProperty(type1,newValue1);
                        params.addProperty(type2,newValue2);
                        Log.d("info",params.toString());
                        // false keeps the indicator from being shown again; saveVehicle's onNext
                        // or onError hides it.
                        saveVehicle(false,params);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // zip fails as soon as either upload fails, and this handler then runs
                        // once: a 401 code sends the user to authentication, and any other code
                        // shows the error message as a toast.
                        view.hideLoading();
                        Throwable throwable = (Throwable) o;
                        ApiException exception = ExceptionHandler.toApiException(throwable);
                        // 401 is the HTTP Unauthorized status, so it leads to re-authentication
                        // instead of a plain message.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
    }


    /**
     * Works like uploadTwoTypes, extended to three groups with Function3; all three uploads must
     * succeed before the single save.
     */
    @SuppressLint("CheckResult")
    public void uploadThreeTypes(String type1,List<MultipartBody.Part> fileParts1,String type2,List<MultipartBody.Part> fileParts2,String type3,List<MultipartBody.Part> fileParts3,JsonObject params){
        Observable.zip(
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts1).compose(ResponseTransformer.handleResult()),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts2).compose(ResponseTransformer.handleResult()),
                ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), fileParts3).compose(ResponseTransformer.handleResult()),
                new Function3<List<String>, List<String>, List<String>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(List<String> t1, List<String> t2,List<String> t3)  throws Exception {
                        // The three names are distinct set entries, so each list keeps its own key
                        // in the map.
                        Map<String, Object> map = new HashMap<>();
                        map.put(type1, t1);
                        map.put(type2, t2);
                        map.put(type3,t3);
                        return map;
                    }
                }).compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o)  throws Exception{
                        Map<String, Object> map = (Map<String, Object>) o;
                        List<String> urls1 = (List<String>) map.get(type1);
                        List<String> urls2 = (List<String>) map.get(type2);
                        List<String> urls3 = (List<String>) map.get(type3);
                        String newValue1="";
                        String newValue2="";
                        String newValue3="";

                        // The same append-or-set rule is applied to each of the three keys.
                        if (params.has(type1)){
                            String value = params.get(type1).getAsString();
                            newValue1 = value+","+AppHelper.listToString(urls1);
                        }else {
                            newValue1 = AppHelper.listToString(urls1);
                        }

                        if (params.has(type2)){
                            String value = params.get(type2).getAsString();
                            newValue2 = value+","+AppHelper.listToString(urls2);
                        }else {
                            newValue2 = AppHelper.listToString(urls2);
                        }

                        if (params.has(type3)){
                            String value = params.get(type3).getAsString();
                            newValue3 = value+","+AppHelper.listToString(urls3);
                        }else {
                            newValue3 = AppHelper.listToString(urls3);
                        }

                        // All three keys are updated before saveVehicle sends params.
                        params.addProperty(type1,newValue1);
                        params.addProperty(type2,newValue2);
                        params.addProperty(type3,newValue3);
                        Log.d("info",params.toString());
                        saveVehicle(false,params);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o)  throws Exception{
                        // The same error handling as in uploadTwoTypes: a failure of any of the
                        // three uploads ends up here.
                        view.hideLoading();
                        Throwable throwable = (Throwable) o;
                        ApiException exception = ExceptionHandler.toApiException(throwable);
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
    }

}
