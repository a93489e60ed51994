/*
 * Fetches one page of projects and pushes the result or a failure status into the attached view.
 * The request body is a JSON object holding page and pageSize, sent with the session token; the
 * response is unwrapped by ResponseTransformer and moved onto the schedulers from RxSchedulers
 * before observer callbacks run. attachView has to be called before loadProjects, since both the
 * loading step and every callback use view.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SendProjectWithHome;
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

public class SendProjectWithHomePresenter implements SendProjectWithHomeContract.ContractPresenter {

    SendProjectWithHomeContract.ContractView view;

    @Override
    public void attachView(SendProjectWithHomeContract.ContractView view) {
        this.view = view;
    }

    @Override
    public void loadProjects(boolean showStatusView, int page, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);

        if (showStatusView) {
            view.showLoading();
        }

        // The returned disposable goes to the view, which clears its container in onPause, so a
        // paused screen drops pending responses.
        io.reactivex.disposables.Disposable subscribe = ApiClient.getApi().getSendProjects(AppSession.getToken(), params).compose(ResponseTransformer.handleResult()).compose(RxSchedulers.getInstance().schedulerTransformer()).subscribeWith(new BaseResourceObserver<ListResponse<SendProjectWithHome>>() {
            @Override
            public void onNext(ListResponse<SendProjectWithHome> sendProjectListResponse) {
                handleResponse(sendProjectListResponse);
            }

            public void handleResponse(ListResponse<SendProjectWithHome> sendProjectListResponse) {
                // The total page count is stored before the list is shown, so the view's load-more
                // check uses the newest count.
                view.setTotalPage(sendProjectListResponse.getTotalPage());
                List<SendProjectWithHome> result = sendProjectListResponse.getList();
                view.showProjects(result);
            }

            @Override
            public void onError(Throwable e) {
                // Stops the refresh and load-more animations before switching the status view, so
                // a failed page request does not leave a spinner running.
                view.finishRefresh();
                ApiException apiException = (ApiException) e;
                if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                    view.showNoNetwork();
                } else {
                    view.showError();
                }
                // A 401 code also sends the user to re-authenticate, on top of the error status
                // shown above.
                if(apiException.getCode() == 401)
                    AppHelper2.startAuth();
                Log.e("getData", apiException.getErrorMessage());
            }
        });
        view.addDisposable(subscribe);
    }
}
