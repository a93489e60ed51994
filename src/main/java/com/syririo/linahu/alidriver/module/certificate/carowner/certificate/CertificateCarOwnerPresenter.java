/*
 * Drives the car owner certification screen: it uploads photos, merges the returned URLs into the
 * form JSON and submits it, and loads existing auth and ID card info. Each request runs through
 * the same steps: result unwrapping, a thread switch and a BaseResourceObserver, with its
 * Disposable passed to the view. Photo submission flows from uploadPhotos, through either
 * uploadImages or a zip of two uploads, into submitCertificate, and it mutates the caller's
 * JsonObject along the way. Every request and callback uses the view set by attachView, so
 * attachView must run first.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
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
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class CertificateCarOwnerPresenter implements CertificateCarOwnerContract.Presenter {

    /**
     * This is the presenter's only state. It is set by attachView and dereferenced in every
     * request and callback without a null check.
     */
    private CertificateCarOwnerContract.View view;

    @Override
    public void attachView(CertificateCarOwnerContract.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadPhotos(List<ImageFile> files, JsonObject data) {
        List<File> idCards = new ArrayList<>();
        List<File> coLicenses = new ArrayList<>();
        for(int i = 0;i<files.size();i++){
            ImageFile imageFile = files.get(i);
            if(imageFile.getName().equals("idcard")){
                idCards.add(imageFile.getFile());
            }
            else if(imageFile.getName().equals("business")){
                coLicenses.add(imageFile.getFile());
            }
        }
        //如果身份证照片为空
        if(idCards.size() == 0){
            // Only license photos are present, so type 1 makes uploadImages merge the URLs into
            // coLicense.
            List<MultipartBody.Part> paths = MultipartFileBuilder.createFileParts(coLicenses,null);
            uploadImages(1,paths,data);
        }
        //如果营业执照照片为空
        else if(coLicenses.size() == 0){
            // Only ID card photos are present, so type 0 makes uploadImages merge the URLs into
            // idcardPhoto.
            List<MultipartBody.Part> paths = MultipartFileBuilder.createFileParts(idCards,null);
            uploadImages(0,paths,data);
        }
        else{
            List<MultipartBody.Part> coLicensePaths = MultipartFileBuilder.createFileParts(coLicenses,null);
            List<MultipartBody.Part> idCardPaths = MultipartFileBuilder.createFileParts(idCards,null);
            //同时上传身份证和营业执照照片，两者都完成后再提交认证
            Observable.zip(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), idCardPaths),
                    ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), coLicensePaths), new BiFunction<Response<List<String>>, Response<List<String>>, Map<String, Object>>() {
                        @Override
                        public Map<String, Object> apply(Response<List<String>> idCardResponse, Response<List<String>> licenseResponse) throws Exception {
                            // The keys match the ImageFile names, so the consumer can pull each
                            // response back out; the map drops the generic types, hence the
                            // unchecked casts below.
                            Map<String, Object> map = new HashMap<>();
                            map.put("idcard", idCardResponse);
                            map.put("business", licenseResponse);
                            return map;
                        }
                    }).compose(RxSchedulers.getInstance().schedulerTransformer()).subscribe(new Consumer<Map<String, Object>>() {
                @Override
                public void accept(Map<String, Object> map) throws Exception {
                    Response<List<String>> resIdCards = (Response<List<String>>) map.get("idcard");
                    Response<List<String>> resCoLicense = (Response<List<String>>) map.get("business");
                    String idCardUrls,licenseUrls;
                    // Photos already on the form are kept: the result is the old value, a comma,
                    // then AppHelper.listToString of the new URLs. For example, an idcardPhoto of
                    // "a" becomes "a," followed by the new list string. Without a prior value,
                    // only the new list string is used.
                    if(data.has("idcardPhoto")){
                        idCardUrls = data.get("idcardPhoto").getAsString()+","+ AppHelper.listToString(resIdCards.getData());
                    }
                    else{
                        idCardUrls =  AppHelper.listToString(resIdCards.getData());
                    }
                    if(data.has("coLicense")){
                        licenseUrls = data.get("coLicense").getAsString()+","+ AppHelper.listToString(resCoLicense.getData());
                    }
                    else{
                         licenseUrls =  AppHelper.listToString(resCoLicense.getData());
                    }
                    // The merged URLs are written back into the caller's JsonObject, so the caller
                    // sees them after this runs.
                    data.addProperty("idcardPhoto",idCardUrls);
                    data.addProperty("coLicense", licenseUrls);
                    Log.d("info",data.toString());
                    // Passing false means no dialog is opened here; submitCertificate's callbacks
                    // hide any dialog that is showing.
                    submitCertificate(false,data);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The dialog is hidden first. A 401 then goes to
                    // AppHelper2.handleUnauthorized, and any other failure is shown as a toast of
                    // the converted ApiException message.
                    view.hideLoading();
                    ApiException apiException = ExceptionHandler.toApiException(throwable);
                    if (apiException.getCode() == 401) {
                        AppHelper2.handleUnauthorized();
                    } else {
                        ToastUtil.show(apiException.getErrorMessage());
                    }
                }
            });
        }
    }

    @Override
    public void uploadImages(int type,List<MultipartBody.Part> paths,JsonObject data) {
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), paths)
                .compose(ResponseTransformer.<List<String>>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
            @Override
            public void onNext(List<String> list) {
                String url;
                if(type == 0){
                    if(data.has("idcardPhoto")){
                        url = data.get("idcardPhoto").getAsString()+","+ AppHelper.listToString(list);
                    }
                    else{
                        url =  AppHelper.listToString(list);
                    }
                    data.addProperty("idcardPhoto", url);
                }
                else{
                    if(data.has("coLicense")){
                        url = data.get("coLicense").getAsString()+","+ AppHelper.listToString(list);
                    }
                    else{
                        url =  AppHelper.listToString(list);
                    }
                    data.addProperty("coLicense", url);
                }
                submitCertificate(false,data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
        // Registered with the view so that the view can cancel this upload.
        view.addDisposable(disposable);
    }

    @Override
    public void uploadIdCard(List<MultipartBody.Part> paths) {
        // Unlike the photo uploads, this method opens the dialog itself; both the success path and
        // the error path hide it again.
        view.showLoading();
        Disposable disposable = ApiClient.getApiAlternate().uploadIdCardImages(AppSession.getToken(), paths)
                .compose(ResponseTransformer.<UploadIdCardImageResponse>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<UploadIdCardImageResponse>() {
                    @Override
                    public void onNext(UploadIdCardImageResponse response) {
                        view.hideLoading();
                        // The parsed response goes to the view unchanged; nothing is merged into
                        // the form JSON here.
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

    @Override
    public void submitCertificate(boolean needLoading,JsonObject data) {
        // The upload chains pass false; either outcome of the request still hides the dialog.
        if(needLoading){
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().submitCarOwnerCertificate(AppSession.getToken(),data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoading();
                        // The String result is ignored: any successful response counts as
                        // submitted.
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

    @Override
    public void getAuthInfo() {
        // No dialog is opened for this load, but an error still calls hideLoading after the base
        // observer has handled it.
        Disposable disposable = ApiClient.getApi().getAuthInfo(AppSession.getToken())
                .compose(ResponseTransformer.<AuthInfo>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AuthInfo>() {
                    @Override
                    public void onNext(AuthInfo authInfo) {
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

    @Override
    public void getIdCardInfo() {
        // Follows the same pattern as getAuthInfo, with the result shown through showIdCardInfo.
        Disposable disposable = ApiClient.getApi().getIdCardInfo(AppSession.getToken())
                .compose(ResponseTransformer.<IDCardInfo>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<IDCardInfo>() {
                    @Override
                    public void onNext(IDCardInfo info) {
                        view.showIdCardInfo(info);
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
