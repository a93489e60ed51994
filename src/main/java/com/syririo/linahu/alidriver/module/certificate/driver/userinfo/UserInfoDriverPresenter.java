/*
 * Uploads a new head image through two chained requests. The image parts go to the alternate API,
 * and the first returned string is then sent as the header field in a profile update. Each
 * subscription is handed to the attached view so the view can cancel it. Either request failing,
 * or the second one succeeding, hides the view's loading state. attachView must run before
 * uploadImages, because both requests use the stored view.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.userinfo;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class UserInfoDriverPresenter implements UserInfoContract.UserInfoPresenter {
    UserInfoContract.UserInfoView view;

    @Override
    public void attachView(UserInfoContract.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void uploadImages(List<MultipartBody.Part> imageParts) {
        // The token and parts are sent together. The response is unwrapped to a list of strings
        // and passed through the shared scheduler transformer before the observer sees it.
        Disposable disposable = ApiClient.getApiAlternate()
                .uploadImages(AppSession.getToken(), imageParts)
                .compose(ResponseTransformer.<List<String>>handleResult())
                .compose(RxSchedulers.<List<String>>getInstance().<List<String>>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {

                    @Override
                    public void onNext(List<String> images) {
                        saveHeader(images);
                    }

                    public void saveHeader(List<String> images) {
                        JsonObject body = new JsonObject();
                        // Only the first returned string is used; get(0) assumes the list is not
                        // empty.
                        body.addProperty("header", images.get(0));
                        uploadHeader(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // The subscription is registered with the view right after it starts, so clearing the
        // view's container cancels the upload.
        view.addDisposable(disposable);
    }

    public void uploadHeader(JsonObject body) {
        Disposable disposable = ApiClient.getApi()
                .updatePsInfo(AppSession.getToken(), body)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.<String>getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {

                    @Override
                    public void onNext(String message) {
                        onHeaderSaved(message);
                    }

                    public void onHeaderSaved(String message) {
                        // Loading is hidden only here or in onError, so a successful image upload
                        // alone leaves it showing until this second request ends.
                        view.hideLoading();
                        ToastUtil.show("上传成功");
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
