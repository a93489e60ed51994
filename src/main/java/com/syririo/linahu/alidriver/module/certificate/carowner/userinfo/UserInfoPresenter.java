/*
 * Uploads a new avatar in two chained requests: the image parts go to the alternate API, then the
 * first returned URL is sent as the header field of a profile update. Both disposables go to the
 * view, and the loading dialog the view opened is closed when the update succeeds or when either
 * request fails.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.userinfo;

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

public class UserInfoPresenter implements UserInfoContract.Presenter{
    /**
     * Set by attachView. Every request and callback uses it, so it must be attached before
     * uploadHeadImage is called.
     */
    UserInfoContract.View view;

    @Override
    public void attachView(UserInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void uploadHeadImage(List<MultipartBody.Part> files) {
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), files)
                .compose(ResponseTransformer.<List<String>>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> paths) {
                         JsonObject data = new JsonObject();
                         // Only the first URL is used, because the view uploads a single picked
                         // image.
                         data.addProperty("header",paths.get(0));
                         updateUserHeader(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    public void updateUserHeader(JsonObject data){
        Disposable disposable = ApiClient.getApi().updatePsInfo(AppSession.getToken(),data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Success hides the dialog and shows an "upload succeeded" toast; the
                        // String result is ignored.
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
