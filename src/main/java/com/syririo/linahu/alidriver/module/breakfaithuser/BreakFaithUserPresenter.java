/*
 * Fetches one page of records from the API and passes the outcome to the attached view. loadData
 * builds a JSON body with page and pageSize, sends it with the session token, and gives the
 * resulting subscription to the view so the view can dispose of it. attachView must be called
 * before loadData, since every callback goes through the stored view.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.BreakFaithUser;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BreakFaithUserPresenter implements BreakFaithUserContract.Presenter {

    private BreakFaithUserContract.View2 view;

    @Override
    public void loadData(boolean showLoading, int page, int pageSize) {
        if (showLoading) {
            view.showLoading();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        Disposable disposable = ApiClient.getApi().getBreakFaithUserList(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse<BreakFaithUser>) o);
                    }

                    public void handleResponse(ListResponse<BreakFaithUser> data) {
                        // The total page count is stored before the list is shown, so the view's
                        // next load-more check compares against this response's count.
                        view.setTotalPage(data.getTotalPage());
                        List<BreakFaithUser> list = data.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Stops any pull-to-refresh or load-more animation first, whatever the
                        // error.
                        view.finishRefresh();
                        // Only the network-error code selects the no-network state; any other
                        // code, including 401, shows the generic error, and 401 also starts the
                        // authentication flow.
                        ApiException exception = (ApiException) throwable;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Registering the subscription with the view puts it in the view's container, where the
        // view can dispose of it.
        view.addDisposable(disposable);
    }

    @Override
    public void attachView(BreakFaithUserContract.View2 view) {
        this.view = view;
    }
}
