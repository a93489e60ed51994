/*
 * Loads pages of emergency dispatch records and deletes single records through the API, reporting
 * each result to the attached view. Both requests send the session token, pass the response
 * through ResponseTransformer.handleResult and the shared scheduler transformer, and hand the
 * resulting Disposable to the view. attachView must be called before either request, because every
 * callback goes through the stored view field.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Emergency;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class EmergencyPresenterImpl implements OrderDetailContract.OrderDetailPresenter {
    /**
     * Set only by attachView; every request and callback in this class dereferences it.
     */
    OrderDetailContract.OrderDetailContractView view;

    @Override
    public void attachView(OrderDetailContract.OrderDetailContractView view) {
        this.view = view;
    }

    /**
     * 获取紧急调度列表
     */
    @Override
    public void loadEmergencyList(boolean showLoading, int page, int pageSize) {
        if (showLoading) {
            view.showLoading();
        }

        // The request body holds the page number and page size, e.g. page 2 and pageSize 20 when
        // EmergencyView loads its second page.
        JsonObject pageMap = new JsonObject();
        pageMap.addProperty("page",page);
        pageMap.addProperty("pageSize",pageSize);
        Disposable subscribe = ApiClient.getApi().getEmergencyList(AppSession.getToken(), pageMap)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the list endpoint emits a ListResponse of Emergency
                        // once handleResult has unwrapped it.
                        showList((ListResponse<Emergency>) o);
                    }

                    public void showList(ListResponse<Emergency> listResponse) {
                        // The total page count is stored before the list is shown, so the view can
                        // decide whether loading more is allowed.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<Emergency> list = listResponse.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.stopRefresh();
                        // Errors reaching this observer are cast to ApiException, and its code
                        // picks the status screen: the network-error code shows the no-network
                        // page, any other code the error page.
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 additionally starts authentication, after the error page has
                        // already been shown.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Registered with the view so that disposing its CompositeDisposable cancels a pending
        // request.
        view.addDisposable(subscribe);
    }

    /**
     * 取消紧急调度
     * @param params 要删除记录的 id
     */
    @Override
    public void deleteEmergency(JsonObject params) {
        view.onDeleteStart();
        Disposable subscribe = ApiClient.getApi().deleteEmergencyRecord(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The delete endpoint's result arrives as a String; its content is not
                        // read.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String result) {
                        // onDeleteFinish runs before onDeleteSuccess, so any progress state ends
                        // before the view reloads the list.
                        view.onDeleteFinish();
                        //更新列表
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; onDeleteFinish then runs on
                        // failure as on success, pairing with the earlier onDeleteStart either
                        // way.
                        super.onError(e);
                        view.onDeleteFinish();
                    }
                });
        view.addDisposable(subscribe);
    }
}
