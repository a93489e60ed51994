/*
 * Fetches the car owner's leave list one page at a time and submits accept or reject audits,
 * reporting each outcome to the attached view. Each request carries the session token, runs
 * through the shared result and scheduler transformers, and hands its Disposable to the view,
 * which clears them on pause. attachView must be called first, since both requests use the view
 * before and after the network round trip. A successful audit makes the view reload from page one.
 */
package com.syririo.linahu.alidriver.module.leave.carowner;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.LeaveWithCarOwner;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class LeaveManagerPresenterImpl implements LeaveManagerContract.Presenter {

    /**
     * Set by attachView and used by both requests without a null check.
     */
    LeaveManagerContract.ViewContract view;

    @Override
    public void attachView(LeaveManagerContract.ViewContract view) {
        this.view = view;
    }

    @Override
    public void requestList(boolean reload, int page, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // Only a full reload switches the view to its loading state; pull-to-refresh and load-more
        // keep the current list on screen.
        if (reload) {
            view.showLoadingStatus();
        }
        io.reactivex.disposables.Disposable subscription = ApiClient.getApi().getCarOwnerLeaveList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The transformers are expected to deliver a ListResponse of
                        // LeaveWithCarOwner here; the cast is unchecked.
                        handleListResponse((ListResponse<LeaveWithCarOwner>) o);
                    }

                    public void handleListResponse(ListResponse<LeaveWithCarOwner> response) {
                        // The total page count is stored before the list is shown, so the view's
                        // next load-more compares against the fresh value.
                        view.setTotalPage(response.getTotalPage());
                        List<LeaveWithCarOwner> list = response.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends any pull-to-refresh or load-more in progress before choosing an
                        // error state.
                        view.finishRefresh();
                        // Expects every error reaching this observer to be an ApiException.
                        ApiException apiException = (ApiException) e;
                        // A network error shows the no-network state and everything else the generic
                        // error state; 401 additionally starts authentication.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNetworkErrorStatus();
                        } else {
                            view.showErrorStatus();
                        }
                        // A 401 code has already put the view in the generic error state above
                        // before authentication starts.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        view.addDisposable(subscription);
    }

    @Override
    public void submitAudit(JsonObject params) {
        view.showProgress();
        io.reactivex.disposables.Disposable subscription = ApiClient.getApi().auditCarOwnerLeave(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {


                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((String)o);
                    }

                    public void handleSubmitResult(String result){
                        view.hideProgress();
                        // Reloads from page one without the full-screen loading state, so the
                        // audited record's new state appears.
                        view.refreshList();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's own error handling, then hides the progress
                        // shown at the start of submitAudit.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(subscription);
    }
}
