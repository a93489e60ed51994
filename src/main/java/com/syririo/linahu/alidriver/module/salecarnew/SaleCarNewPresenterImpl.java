/*
 * Turns list and delete requests from the sale-car screen into API calls that carry the session
 * token, and routes each outcome back to the attached view. Both request methods unwrap the
 * response with handleResult, apply the shared scheduler transformer, and hand the resulting
 * Disposable to the view. attachView must run before either request, because the loading calls and
 * every callback go through the stored view.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import java.util.List;

public class SaleCarNewPresenterImpl implements MySaleCarsNewContract.MySaleCarsNewPresenter {

    /**
     * The only link back to the screen; attachView sets it, and every request and callback reads
     * it.
     */
    MySaleCarsNewContract.MySaleCarsNewViewContract view;

    @Override
    public void attachView(MySaleCarsNewContract.MySaleCarsNewViewContract view) {
        this.view = view;
    }

    /**
     * Fetches one page from listMySellVehicles. Each of audit, type and state is sent only when it
     * is not -1. For example, page 2, pageSize 10, audit -1, type 1, state -1 yields
     * {"page":2,"pageSize":10,"type":"1"}.
     */
    @Override
    public void requestSaleCars(final boolean showLoading, int page, int pageSize, int audit, int type,int state) {
        // The loading state is shown only when asked, so a pull-to-refresh can call this without a
        // second spinner on top of its own indicator.
        if (showLoading) {
            view.showLoading();
        }
        // page and pageSize are always sent as numbers, while the optional filters below are sent
        // as strings.
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        if (audit != -1)
            params.addProperty("auditState", audit + "");

        if (type != -1)
            params.addProperty("type", type + "");

        if (state != -1)
            params.addProperty("state", state + "");

        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .listMySellVehicles(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<SaleCarNew>>() {
                    @Override
                    public void onNext(ListResponse<SaleCarNew> response) {
                        // setTotalPage runs before showSaleCars, so the page count is already set
                        // when the rows arrive.
                        view.setTotalPage(response.getTotalPage());
                        List<SaleCarNew> saleCars = response.getList();
                        view.showSaleCars(saleCars);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On every error the refresh indicator is stopped first, before an error
                        // state is chosen.
                        view.finishRefresh();
                        // The error is read as an ApiException, and its code picks between the
                        // no-network state and the generic error state.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 is checked separately from the branch above, so it shows the error
                        // state and then also starts the auth flow.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });

        // The subscription is handed to the view; the presenter keeps no reference to it.
        view.addDisposable(disposable);
    }

    /**
     * Deletes one listing described by params behind a modal loading dialog. On success the view
     * reloads its data rather than removing the row locally.
     */
    @Override
    public void requestDeleteSaleCar(JsonObject params) {
        view.showLoadingDialog();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .deleteSaleCar(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoadingDialog();
                        view.reloadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps the base observer's error handling, and the dialog
                        // is hidden after it, so it closes on both outcomes.
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
