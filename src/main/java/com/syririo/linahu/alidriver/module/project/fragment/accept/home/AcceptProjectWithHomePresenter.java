/*
 * Fetches one page of home accepted projects and pushes the outcome to the attached view. loadData
 * builds a JSON body with page and pageSize, sends it with the session token, and subscribes
 * through the RxSchedulers transformer. A result sets the total page count and then hands over the
 * list. A failure ends the refresh animations and shows either the no-network state or the error
 * state. attachView must run before loadData, because every step calls view.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.AcceptProjectWithHome;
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

public class AcceptProjectWithHomePresenter implements AcceptProjectWithHomeContract.Presenter{
    AcceptProjectWithHomeContract.View view;

    @Override
    public void attachView(AcceptProjectWithHomeContract.View mvpView) {
        this.view = mvpView;
    }

    @Override
    public void loadData(boolean loading,int currentPage, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("page",currentPage);
        params.addProperty("pageSize",pageSize);
        // Pull-to-refresh and load-more pass false, so the existing list stays visible while they
        // load.
        if(loading){
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi()
                .getAcceptProjectWithHomeList(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse<AcceptProjectWithHome>)o);
                    }

                    public void handleResponse(ListResponse<AcceptProjectWithHome> data) {
                        // The total is stored before showList, so the view's next load-more check
                        // sees this response's page count.
                        view.setTotalPage(data.getTotalPage());
                        List<AcceptProjectWithHome> list = data.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.finishRefresh();
                        // The cast expects handleResult to deliver every failure as an
                        // ApiException.
                        ApiException exception = (ApiException) throwable;
                        if(exception.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                        // This is checked apart from the branch above, so a 401 code both shows
                        // the error state and calls AppHelper2.startAuth().
                        if(exception.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });
        // Registering the subscription with the view lets the view cancel it, as it does on pause.
        view.addDisposable(disposable);
    }
}
