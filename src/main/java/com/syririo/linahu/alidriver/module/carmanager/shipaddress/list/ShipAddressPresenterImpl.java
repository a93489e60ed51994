/*
 * Fetches and deletes the user's ship addresses over the API using the session token, and reports
 * each outcome to the attached view. Every request passes through ResponseTransformer.handleResult
 * and the shared scheduler transformer, and its Disposable is handed to the view so the view can
 * cancel it. A load drives the status view's content, error or no-network state. A delete shows
 * the modal progress dialog, toasts on success and asks the view to reload. attachView must run
 * before either operation, because both dereference view.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

public class ShipAddressPresenterImpl implements ShipAddressContract.ShipAddressPresenter {

    ShipAddressContract.ShipAddressView view;
    @Override
    public void attachView(ShipAddressContract.ShipAddressView view) {
      this.view=view;
    }

    @Override
    public void loadAddressList(boolean showLoading) {
        if (showLoading)
            view.showLoading();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getShipAddressList(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast relies on the upstream result being a List of
                        // ShipAddress.
                        List<ShipAddress> list = (List<ShipAddress>) o;
                        showAddresses(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideRefresh();
                        // Every error reaching this observer must be an ApiException, or this cast
                        // throws.
                        ApiException exception = (ApiException) e;
                        // 1002: no network connection
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR)
                            view.showNoNetwork();
                        else
                            view.showError();

                        // 401: the session is no longer valid
                        if (exception.getCode() == 401) {
                            // This runs after the error state is set, so a 401 both shows the
                            // error view and starts authentication.
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }

                    public void showAddresses(List<ShipAddress> list) {
                        view.showContent();
                        view.showAddressList(list);
                    }
                });
        // Registered so that the view's onPause can cancel the request.
        view.addDisposable(disposable);
    }

    @Override
    public void deleteAddress(int id) {
        // The request body carries only the id; for example, id 12 becomes {"id":12}.
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        view.showProgress();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().deleteShipAddress(AppSession.getToken(), json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        String message = (String) o;
                        handleDeleteSuccess(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, and then the dialog
                        // opened in deleteAddress is closed.
                        super.onError(e);
                        view.hideProgress();
                    }

                    public void handleDeleteSuccess(String message) {
                        view.hideProgress();
                        ToastUtil.show("删除成功");
                        // Reaches loadAddressList(false) through the view, so the list refreshes
                        // without the full-screen loading state.
                        view.reloadAddresses();
                    }
                });
        view.addDisposable(disposable);
    }
}
