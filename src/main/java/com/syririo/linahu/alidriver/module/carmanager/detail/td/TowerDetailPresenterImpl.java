/*
 * Drives the tower-crane detail screen through the TowerDetailView interface. Each method shows a
 * loading indicator, then sends the session token and the caller's JSON to the matching API call.
 * It unwraps the response with ResponseTransformer, applies the shared scheduler transformer and
 * hands the subscription to view.addDisposable. On success it calls back into the view: show the
 * crane, reload it after an update, or close the page after a delete.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.td;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleTower;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the tower-crane detail screen. It loads the crane, sends status updates and
 * deletes it.
 */
public class TowerDetailPresenterImpl implements TowerDetailContract.TowerDetailPresenter {
    /**
     * Must be set through setView before any request method runs, because each method uses it
     * before and after the request.
     */
    TowerDetailContract.TowerDetailView view;

    @Override
    public void setView(TowerDetailContract.TowerDetailView view) {
        this.view = view;
    }

    @Override
    public void loadVehicle(boolean shouldProgress, JsonObject data) {
        // false skips the full-screen loading state; the view's reload passes false so the current
        // content stays up.
        if (shouldProgress) {
            view.showLoading();
        }
        Disposable disposable = ApiClient
                .getApi()
                .getVehicleTower(AppSession.getToken(), data)
                .compose(ResponseTransformer.<VehicleTower>handleResult())
                .compose(RxSchedulers.getInstance().<VehicleTower>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<VehicleTower>() {
                    @Override
                    public void onNext(VehicleTower vehicle) {
                        handleVehicle(vehicle);
                    }

                    public void handleVehicle(VehicleTower vehicle) {
                        view.showContent();
                        view.showVehicle(vehicle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is treated as ApiException. NETWORK_ERROR picks the no-network
                        // state, and any other code picks the generic error state; the message is
                        // logged either way.
                        ApiException apiException = ((ApiException) e);
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // The view collects this subscription so disposing its CompositeDisposable cancels the
        // request.
        view.addDisposable(disposable);
    }

    @Override
    public void updateVehicle(JsonObject data) {
        // The progress dialog is hidden on both success and error, so it cannot stay up after the
        // request ends.
        view.showProgress();
        Disposable disposable = ApiClient
                .getApi()
                .changeVehicleStatus(AppSession.getToken(), data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String success) {
                        handleUpdated(success);
                    }

                    public void handleUpdated(String success) {
                        view.hideProgress();
                        ToastUtil.show("修改成功");
                        // The crane is fetched again after a change, so the shown status comes
                        // from the server, not from the request body.
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteVehicle(JsonObject data) {
        // Delete uses the same progress dialog, hidden again in both callbacks.
        view.showProgress();
        Disposable disposable = ApiClient
                .getApi()
                .deleteVehicle(AppSession.getToken(), data)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String success) {
                        view.hideProgress();
                        ToastUtil.show("删除成功");
                        // The page closes after a successful delete because the crane it showed no
                        // longer exists.
                        view.closePage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the dialog is hidden. The screen stays as it was, so the
                        // user can try again.
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
