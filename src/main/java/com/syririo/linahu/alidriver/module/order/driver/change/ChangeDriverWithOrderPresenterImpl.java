/*
 * Runs two requests for the switch-driver screen. loadDrivers fetches the drivers for a vehicle
 * type code and maps the outcome onto the view's status states. switchDriver sends the chosen
 * order and driver and shows a progress dialog until the request ends. attachView must come first,
 * because both methods call the stored view directly, and each method hands its subscription to
 * setDisposable so the view can cancel it.
 */
package com.syririo.linahu.alidriver.module.order.driver.change;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import com.syririo.linahu.alidriver.event.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Fetches drivers for a vehicle type and routes the result or failure to the attached view; puts
 * the chosen one on the order.
 */
public class ChangeDriverWithOrderPresenterImpl implements ChangeDriverWithOrderContract.Presenter {

    /**
     * Set only by attachView and null before it.
     */
    ChangeDriverWithOrderContract.View2 view;

    @Override
    public void attachView(ChangeDriverWithOrderContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDrivers(boolean showLoading, int vehicleType) {
        JsonObject params = new JsonObject();
        params.addProperty("vehicleType", vehicleType);
        // With showLoading false, the status view keeps whatever it shows until the result
        // arrives.
        if (showLoading) {
            view.showLoadingView();
        }
        // After the two compose steps, onNext receives the driver list itself and onError receives
        // the failure.
        Disposable disposable = ApiClient.getApi().listOwnerDrivers(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<DriverWithDistribute>>() {
                    @Override
                    public void onNext(List<DriverWithDistribute> drivers) {
                        view.showDrivers(drivers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is handled as an ApiException, and its code picks the
                        // status state below.
                        ApiException apiException=(ApiException) e;
                        // A network error shows the no-network state instead of an error.
                        if(apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showErrorView();
                        }
                        // A 401 code also starts the auth flow, after the status view has already
                        // changed.
                        if(apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Handing the subscription over lets the view's onPause dispose it, so no callback reaches
        // a paused page.
        view.setDisposable(disposable);
    }

    @Override
    public void switchDriver(JsonObject params) {
        // Blocks the page with a dialog that both onNext and onError hide.
        view.showProgress();
        Disposable disposable = ApiClient.getApi().changeOrderDriver(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        view.hideProgress();
                        ToastUtil.show("切换成功");
                        // The owner's order list reloads to show the order's new driver.
                        EventBus.getDefault().post(new MessageEvent("refreshOrderList"));
                        // The page closes only after the refresh event has been posted.
                        view.closePage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs BaseResourceObserver's own error handling first, then hides the
                        // dialog so the user can pick a driver and try again.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.setDisposable(disposable);
    }
}
