/*
 * Loads pages of car-owner commissions and submits withdrawals through the API, reporting each
 * outcome to the attached CarOwnerView. Both requests send the session token, pass the response
 * through ResponseTransformer and the scheduler transformer, and register the subscription with
 * the view through addDisposable. setView has to be called before either request, because every
 * path dereferences view. Errors are handled as ApiException; a 401 also starts authentication
 * after the usual error display.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

public class CarOwnerCommissionPresenter implements CarOwnerContract.CarOwnerPresenter {
    /**
     * Null until setView is called.
     */
    private CarOwnerContract.CarOwnerView view;

    @Override
    public void setView(CarOwnerContract.CarOwnerView view) {
        this.view = view;
    }

    @Override
    public void fetchCommissions(boolean showLoading, int page, int pageSize, int status) {
        // Pull-to-refresh and load-more pass false, so the status view keeps showing the current
        // list while they run.
        if (showLoading) view.showLoading();

        JsonObject params = new JsonObject();
        params.addProperty("page", Integer.valueOf(page));
        params.addProperty("pageSize", Integer.valueOf(pageSize));
        // The type is always 2 here; status carries the view's filter code, from 0 to 3.
        params.addProperty("type", Integer.valueOf(2));
        params.addProperty("status", Integer.valueOf(status));

        Disposable disposable = ApiClient.getApi().getSalesmanCommissions(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The payload is expected to be a SalesmanCommissionResponse; any other
                        // type would throw ClassCastException.
                        handleResponse((SalesmanCommissionResponse) o);
                    }

                    public void handleResponse(SalesmanCommissionResponse commissionPage) {
                        // The page count is stored before showData, so the view's next load-more
                        // check compares against the latest total.
                        view.setTotalPage(commissionPage.getPage().getTotalPage());
                        view.showData(commissionPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops any refresh or load-more spinner before the error state is chosen.
                        view.finishLoading();
                        // Assumes every error reaching this observer is an ApiException.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // The 401 check is separate from the branch above, so the error or
                        // no-network state is still shown before authentication starts.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());

                    }
                });
        // Registered with the view so it is disposed when the view detaches.
        view.addDisposable(disposable);
    }


    @Override
    public void withdraw(JsonObject body) {
        // The blocking progress dialog stays up for the whole call and is hidden on both success
        // and error.
        view.showProgress();
        Disposable disposable = ApiClient.getApi().withdrawSalesmanCommission(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The success payload is expected to be a String; its text is not shown.
                        handleResult((String) o);
                    }

                    public void handleResult(String message) {
                        view.hideProgress();
                        view.showWithdrawSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        ApiException apiException = (ApiException) e;
                        // Code 501 shows the server message in a dialog, and every other code
                        // shows it as a short toast.
                        if (apiException.getCode() == 501) {
                            view.showErrorDialog(apiException.getErrorMessage());
                        } else {
                            ToastUtils.showShort(apiException.getErrorMessage());
                        }
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                    }
                });
        view.addDisposable(disposable);
    }


}
