/*
 * Fetches repair records page by page and deletes them through the API, reporting results to the
 * attached view. Every request sends the session token. Each request's Disposable is handed to the
 * view, so the view can dispose it when it detaches. attachView must run before either call,
 * because both use view without a check. A successful delete calls view.reloadData, which starts
 * loading again from the first page.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Repair;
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

public class RepairPresenter implements RepairContract.Presenter {
    /**
     * Set only by attachView and never cleared here.
     */
    RepairContract.View2 view;

    @Override
    public void attachView(RepairContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadRepairs(boolean showLoading, int pageNum, int pageSize) {
        if (showLoading)
            view.showLoading();
        // The request body is a JSON object such as {"page": 2, "pageSize": 20}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getRepairList(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<Repair>>() {
                    @Override
                    public void onNext(ListResponse<Repair> repairListResponse) {
                        handleResponse(repairListResponse);
                    }

                    public void handleResponse(ListResponse<Repair> listResponse) {
                        // The total page count is stored before the list is shown, so the next
                        // load-more can compare it with the current page.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<Repair> list = listResponse.getList();
                        view.showRepairs(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops any pull-to-refresh or load-more spinner first, so the list is not
                        // left looking busy whatever the error was.
                        view.finishRefreshAndLoad();
                        ApiException apiException = (ApiException) e;

                        // A network error shows the no-network page. Every other code shows the
                        // generic error page.
                        if(apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }

                        // This check is separate from the status choice above. A 401 therefore
                        // shows the error page and also calls AppHelper2.startAuth.
                        if (apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }

                        Log.e("getData",apiException.getErrorMessage());

                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteRepair(JsonObject jsonObject) {
        // Unlike loadRepairs, a delete always signals progress; there is no flag to turn it off.
        view.showProgress();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().deleteRepair(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        handleDeleted(s);
                    }

                    public void handleDeleted(String result) {
                        view.hideProgress();
                        // Reloading from page 1 refreshes the list without the full-screen loading
                        // state, because reloadData passes false.
                        view.reloadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list request, this error path runs the base observer's
                        // handling before hiding the progress.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
