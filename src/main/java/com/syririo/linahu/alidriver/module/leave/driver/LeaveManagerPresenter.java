/*
 * Calls the API for the driver's leave list and for deleting a leave, and reports the results to
 * the attached View2. attachView must run before any request, since every callback and the
 * disposable hand-off go through view. Each request carries the session token, passes through
 * ResponseTransformer and the scheduler transformer, and gives its subscription to the view to
 * hold.
 */
package com.syririo.linahu.alidriver.module.leave.driver;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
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

import io.reactivex.disposables.Disposable;

public class LeaveManagerPresenter implements LeaveManagerContract.Presenter {
    LeaveManagerContract.View2 view;

    @Override
    public void attachView(LeaveManagerContract.View2 baseView) {
        this.view = baseView;
    }

    @Override
    public void requestLeaveList(boolean isFirst,int pageNumber, int pageSize) {
        JsonObject params = new JsonObject();
        // The body is a JSON object such as page 2 with pageSize 20; the view always passes 20.
        params.addProperty("page", pageNumber);
        params.addProperty("pageSize", pageSize);
        // Only the first load shows the full-page loading state; refresh and load-more rely on the
        // refresh layout's own indicators.
        if (isFirst) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().getLeaveList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {

                        // The observer is untyped, so each item is cast to the list response; an
                        // item of any other type would throw ClassCastException.
                        handleResponse((ListResponse<LeaveWithDriver>) o);

                    }

                    public void handleResponse(ListResponse<LeaveWithDriver> response) {
                        // The total is set before the list is shown, so the view's next load-more
                        // check already uses the new total.
                        view.setTotalPage(response.getTotalPage());
                        List<LeaveWithDriver> list = response.getList();
                        view.showLeaveList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Spinners are stopped first. A network error code then shows the
                        // no-network page, any other code shows the error page, and a 401 code
                        // also starts authentication.
                        view.finishRefresh();
                        // The cast expects every error reaching this observer to be an
                        // ApiException; any other Throwable would throw ClassCastException here.
                        ApiException ex = (ApiException) e;
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        if (ex.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void requestDeleteLeave(JsonObject params) {
        // The progress dialog covers the delete and is hidden on both success and failure.
        view.showLoadingDialog();
        Disposable disposable = ApiClient.getApi().deleteLeave(AppSession.getToken(), params).
                compose(ResponseTransformer.handleResult()).
                compose(RxSchedulers.getInstance().schedulerTransformer()).
                subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((String) o);
                    }

                    public void handleDeleteResult(String result) {
                        view.hideLoadingDialog();
                        // After a delete, the list reloads from page 1 through the view instead of
                        // removing the row locally.
                        view.refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the dialog is hidden. The list is
                        // left as it was.
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
