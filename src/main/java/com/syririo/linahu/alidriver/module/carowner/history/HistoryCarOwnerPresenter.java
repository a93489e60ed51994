/*
 * Requests history pages and deletions for the session token and reports the results to the
 * attached view. Both calls send a JsonObject of parameters, pass the response through
 * ResponseTransformer.handleResult and the shared scheduler transformer, and hand the subscription
 * to the view. A page load stores the total page count before passing the list on; a failed load
 * stops the refresh indicators and shows the no-network or error layout. A successful delete
 * closes the progress dialog and asks the view to reload; a failed one defers to
 * BaseResourceObserver.onError and then closes the dialog. attachView must come first, since every
 * path calls the view.
 */
package com.syririo.linahu.alidriver.module.carowner.history;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.CarOwnerHistory;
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

import io.reactivex.disposables.Disposable;

public class HistoryCarOwnerPresenter implements HistoryCarOwnerContract.HistoryCarOwnerPresenterContract {
    /**
     * Null until attachView runs; every method here dereferences it.
     */
    HistoryCarOwnerContract.HistoryCarOwnerViewContract view;

    @Override
    public void attachView(HistoryCarOwnerContract.HistoryCarOwnerViewContract view) {
        this.view = view;
    }

    @Override
    public void loadHistory(boolean showLoading,int pageNum, int pageSize) {
        JsonObject params = new JsonObject();
        // The keys page and pageSize form the request body; pageNum is 1-based, so the first
        // request sends page 1.
        params.addProperty("page", pageNum);
        params.addProperty("pageSize", pageSize);
        // This flag controls only the full-screen loading layout; pull refresh and load-more pass
        // false and rely on the refresh layout's own indicator.
        if(showLoading){
            view.showLoading();
        }
        Disposable disposable =ApiClient.getApi().getHistoryCarOwnerList(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                         // Cast without a check; the payload must be a ListResponse of history
                         // records.
                         handleResponse((ListResponse<CarOwnerHistory>)o);
                    }

                    public void handleResponse(ListResponse<CarOwnerHistory> response){
                        // Set before showHistory, so the view's next load-more comparison already
                        // uses this response's total.
                        view.setTotalPage(response.getTotalPage());
                        List<CarOwnerHistory> list = response.getList();
                        view.showHistory(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both the refresh and load-more indicators first, so a failed pull
                        // or page fetch does not leave a spinner running.
                        view.finishRefresh();
                        // Every error here is cast to ApiException; a Throwable of another class
                        // throws ClassCastException from this handler.
                        ApiException apiException = (ApiException) e;
                        // Code 1002 shows the no-network layout; every other code shows the error
                        // layout.
                        if(apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                        // Independent of the layout branch: a 401 shows the error layout and also
                        // starts re-authentication.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }

                        Log.e("getData", apiException.getErrorMessage());
                    }
                });

        view.addDisposable(disposable);
    }

    @Override
    public void deleteRecord(JsonObject params) {
        // The progress dialog stays up until one of the two callbacks below hides it.
        view.showLoadingDialog();
        Disposable disposable =ApiClient.getApi().deleteHistoryCarOwner(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                     // The delete payload is cast to String, and its content is not read
                     // afterwards.
                     handleDeleteResponse((String)o);
                    }
                    public void handleDeleteResponse(String s) {
                        view.dismissLoadingDialog();
                        // Reloads from page one instead of removing the row locally, so the list
                        // shows the server's state after the deletion.
                        view.reloadList();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left to the base observer; unlike loadHistory, no
                        // status layout is switched here.
                        super.onError(e);
                        view.dismissLoadingDialog();
                    }
                });

        view.addDisposable(disposable);
    }
}
