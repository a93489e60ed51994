/*
 * Fetches one page of a driver's work records and pushes the outcome to the attached view.
 * loadData builds a JSON body of page, pageSize and driveId, sends it with the session token, and
 * hands the subscription to the view for disposal. On success the page count is set before the
 * records, so the view's load-more check already sees the new total. On failure the refresh
 * indicators stop and a no-network or error state is chosen from the exception code.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WorkRecord;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkRecordPresenterImpl implements WorkRecordContract.WorkRecordPresenter {
    /**
     * Set by attachView. loadData dereferences it, so attachView must run first.
     */
    WorkRecordContract.WorkRecordViewContract view;

    @Override
    public void attachView(WorkRecordContract.WorkRecordViewContract view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean showLoading, int page, int pageSize, int driveId) {
        JsonObject param = new JsonObject();
        param.addProperty("page", page);
        param.addProperty("pageSize", pageSize);
        param.addProperty("driveId", driveId);

        // When false the status view is left alone, so a pull-to-refresh or load-more keeps the
        // current list on screen.
        if (showLoading) {
            view.showLoading();
        }

        Disposable disposable = ApiClient.getApi().getDriverWorkRecords(AppSession.getToken(), param)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped item is cast to ListResponse, and its list is read as
                        // WorkRecord elements.
                        handleResponse((ListResponse) o);
                    }

                    public void handleResponse(ListResponse<WorkRecord> res) {
                        view.setTotalPage(res.getTotalPage());
                        List<WorkRecord> data = res.getList();
                        view.showRecords(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        ApiException apiException = ( ApiException )e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }

                        // A 401 code also starts authentication, after the error state has already
                        // been shown.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });

        view.addDisposable(disposable);
    }
}
