/*
 * Sends the two network requests behind the commission screen and turns their results into calls
 * on the attached view. Each request takes a JSON body and the session token, unwraps the response
 * through ResponseTransformer, applies RxSchedulers' transformer, and passes the subscription to
 * the view to dispose. The list request reports total pages before the data, so the view's
 * load-more check sees the new count. The withdraw request opens the view's progress dialog and
 * closes it on success and on failure. attachView must run before either request, since both
 * dereference view.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

public class UserCommissionPresenterImpl implements UserCommissionContract.UserCommissionPresenter {
    private UserCommissionContract.UserCommissionViewContract view;

    @Override
    public void attachView(UserCommissionContract.UserCommissionViewContract view) {
        this.view = view;
    }

    @Override
    public void requestCommissionList(boolean showLoading, int page, int pageSize, int status) {
        if (showLoading) {
            view.showLoading();
        }
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // type is always 1 here; only page, pageSize and status come from the caller.
        params.addProperty("type", 1);
        params.addProperty("status", status);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getSalesmanCommissions(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleCommissionResponse((SalesmanCommissionResponse) data);
                    }

                    public void handleCommissionResponse(SalesmanCommissionResponse commissionResponse) {
                        view.setTotalPage(commissionResponse.getPage().getTotalPage());
                        view.showCommissionData(commissionResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefreshing();
                        // The cast assumes every error reaching this observer is an ApiException.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNetworkError();
                        } else {
                            view.showError();
                        }
                        // A 401 shows the general error first and then also starts authentication.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Registering here lets the view cancel the request when it detaches.
        view.addDisposable(disposable);
    }

    @Override
    public void requestWithdraw(JsonObject params) {
        view.showProgress();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().withdrawCommission(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        // The response body is treated as a String and otherwise unused; success
                        // alone triggers the view's confirmation.
                        handleWithdrawResponse((String) data);
                    }

                    public void handleWithdrawResponse(String data) {
                        view.hideProgress();
                        view.showWithdrawSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's error handling before hiding the dialog.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
