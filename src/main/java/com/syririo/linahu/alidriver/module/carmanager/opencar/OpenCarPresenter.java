/*
 * Loads a vehicle's detail and sends its open request, reporting each outcome to the attached
 * view. Each call sends a JSON body holding the id along with the session token, unwraps the
 * response, and switches threads through the shared scheduler transformer. It then hands the
 * subscription to the view so it can be cancelled with the screen. A successful open asks the view
 * to refresh, which comes back here as loadDetail(false, id), so the status updates without the
 * full-page loading state. attachView must run before either call, since both use view straight
 * away.
 */
package com.syririo.linahu.alidriver.module.carmanager.opencar;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleDetail;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class OpenCarPresenter implements OpenCarContract.OpenCarPresenterApi {

    OpenCarContract.OpenCarViewApi view;

    @Override
    public void attachView(OpenCarContract.OpenCarViewApi view) {
        this.view = view;
    }

    @Override
    public void loadDetail(boolean isFirst, int id) {
        // Only the first load switches the page to its loading state; refreshes keep the current
        // content on screen until the new detail arrives.
        if(isFirst){
            view.showLoading();
        }

        JsonObject params = new JsonObject();
        params.addProperty("id",id);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .getVehicleDetail(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on the detail endpoint yielding a VehicleDetail once
                        // handleResult has unwrapped the response.
                        handleDetail((VehicleDetail) o);
                    }

                    public void handleDetail(VehicleDetail item){
                        // Content is shown before it is filled, which also replaces a loading or
                        // error page left by an earlier attempt.
                        view.showContent();
                        view.showDetail(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Expects every error here to be an ApiException. The network error code
                        // picks the no-network page and any other code picks the generic error
                        // page.
                        ApiException exception = (ApiException) e;
                        if(exception.getCode() == ExceptionHandler.NETWORK_ERROR){   //网络错误
                            view.showNetworkError();
                        }else {
                            view.showError();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });

        // Added only after subscribeWith returns, so the view's disposable container must exist
        // before loadDetail is first called.
        view.addDisposable(disposable);
    }

    @Override
    public void openCar(int id) {
        // A dialog is used rather than the page state, so the current detail stays visible during
        // the request.
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("id",id);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .openDiggingDevice(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleOpenSuccess((String)o);
                    }

                    public void handleOpenSuccess(String msg){
                        view.dismissProgress();
                        // After the toast the detail is reloaded, because a successful open
                        // changes the open state and the remaining count shown on screen.
                        ToastUtil.show("开启成功");

                        //获取最新车辆状态
                        view.refreshDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed; the page keeps the detail it had
                        // and no refresh is made.
                        super.onError(e);
                        view.dismissProgress();
                    }
                });

        view.addDisposable(disposable);
    }
}
