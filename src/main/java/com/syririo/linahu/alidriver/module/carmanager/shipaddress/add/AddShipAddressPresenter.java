/*
 * Performs the shipping address screen's three requests over RxJava, each bracketed by the view's
 * loading dialog. addAddress and updateAddress send the form's JSON body to different endpoints
 * but end the same way, with a toast and view.onSaveSuccess. loadAreas fetches the province list
 * from the alternate API and opens the picker with it. Each subscription goes into the view's
 * disposable set, and attachView must run before any call.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.add;

import cn.qqtheme.framework.entity.Province;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.ArrayList;

public class AddShipAddressPresenter implements AddShipAddressContract.Presenter {
    AddShipAddressContract.View view;

    @Override
    public void attachView(AddShipAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void addAddress(JsonObject params) {
        // The dialog is shown first and hidden on both success and error, so each outcome path
        // must dismiss it.
        view.showLoadingDialog();
        Disposable disposable = ApiClient.getApi().addShipAddress(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Items arrive as Object, so the result is cast to String; its content is
                        // not used.
                        onResult((String) o);
                    }

                    public void onResult(String s) {
                        view.hideLoadingDialog();
                        ToastUtil.show("添加成功");
                        // Hands control to the view, which broadcasts the change and closes the
                        // screen.
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only the dialog is dismissed on failure, leaving the form filled so the
                        // user can retry.
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void updateAddress(JsonObject params) {
        view.showLoadingDialog();
        // Same flow as addAddress, but here the body is expected to carry the address id that the
        // view adds in edit mode.
        Disposable disposable = ApiClient.getApi().editShipAddress(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }

                    public void onResult(String s) {
                        view.hideLoadingDialog();
                        ToastUtil.show("编辑成功");
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void loadAreas() {
        view.showLoadingDialog();
        JsonObject params =new JsonObject();
        // Sends a fixed areaId of -1 in the body.
        params.addProperty("areaId",Integer.valueOf(-1));
        // Uses the alternate API client, unlike the two save calls.
        Disposable disposable = ApiClient.getApiAlternate().getProvinceList(AppSession.getToken(), params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onResult((ArrayList<Province>) o);
                    }

                    public void onResult(ArrayList<Province> areas) {
                        view.hideLoadingDialog();
                        // The dialog closes before the picker opens, so the two never overlap.
                        view.showAreaPicker(areas);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
