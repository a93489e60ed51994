/*
 * Submits a car listing in two chained requests. uploadImages sends the picked photo parts, and
 * the list of photo strings it returns is joined with commas into the photo field of the params
 * before addSaleCar posts them. Both requests carry the session token, pass through the shared
 * result and scheduler transformers, and hand their subscription to the view so the view can
 * cancel it. The loading indicator, which the view shows before the upload, is hidden on either
 * failure or after the final success.
 */
package com.syririo.linahu.alidriver.module.salecar.add;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import okhttp3.MultipartBody;

public class AddSaleCarPresenter implements AddSaleCarContract.Presenter{

    /**
     * Set by attachView; uploadAndAdd and addSaleCar both use it without a null check, so
     * attachView must run first.
     */
    AddSaleCarContract.View view;

    @Override
    public void attachView(AddSaleCarContract.View view) {
        this.view=view;
    }

    @Override
    public void uploadAndAdd(List<MultipartBody.Part> parts,JsonObject params) {
        io.reactivex.disposables.Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(),parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onPhotosUploaded((List) o);
                    }

                    public void onPhotosUploaded(List<String> photos) {
                        // Turns the list's toString form into a comma-only string: for photos u1
                        // and u2, "[u1, u2]" loses its brackets to give "u1, u2", and then its
                        // spaces to give "u1,u2".
                        String photoStr = photos.toString().substring(1, photos.toString().length() - 1) .replace(" ","");
                        params.addProperty("photo", photoStr);
                        // The listing is posted only from here, after the upload has returned, so
                        // the params always carry the photo field when they are sent.
                        addSaleCar(params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // Registering with the view lets the view's clear cancel the upload, and with it the
        // listing request, which is only started from onNext.
        view.addDisposable(disposable);
    }


    public void addSaleCar(JsonObject params) {
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().addSaleCar(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onAdded((String) o);
                    }

                    public void onAdded(String result) {
                        // Loading is hidden before the toast and the success call, because
                        // onAddSuccess finishes the activity that owns the loading indicator.
                        view.hideLoading();
                        ToastUtil.show("添加成功");
                        view.onAddSuccess();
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
