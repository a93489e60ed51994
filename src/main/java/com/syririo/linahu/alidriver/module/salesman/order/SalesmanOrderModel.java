/*
 * Fetches one page of a customer's salesman orders from the API and reports the outcome to the
 * attached view. requestOrders builds a JSON body, can show the loading state, and subscribes
 * through the result and scheduler transformers. On success the view gets the total page count and
 * then the page's list; on failure it gets a no-network or generic error state. attachView has to
 * run before requestOrders, because every callback dereferences the stored view.
 */
package com.syririo.linahu.alidriver.module.salesman.order;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SalesmanOrder;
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

public class SalesmanOrderModel implements SalesmanOrderContract.Model {

    /**
     * Set only by attachView and null until then.
     */
    private SalesmanOrderContract.View2 view;

    @Override
    public void attachView(SalesmanOrderContract.View2 view) {
        this.view = view;
    }

    @Override
    public void requestOrders(boolean showProgress, int page, int pageSize, int customerId) {
        JsonObject param = new JsonObject();
        param.addProperty("page", page);
        param.addProperty("pagesize", 20);
        param.addProperty("customerId", customerId);

        // Refresh and load-more pass false, so the full-screen loading state does not cover a list
        // already on screen.
        if (showProgress) {
            view.showLoading();
        }
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getSalesmanOrderList(AppSession.getToken(), param)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object t) {
                        onOrdersLoaded((ListResponse) t);
                    }

                    public void onOrdersLoaded(ListResponse<SalesmanOrder> salesmanOrderResponse) {
                        // Set before showOrders so the view's next load-more check compares
                        // against this response's page count.
                        view.setTotalPage(salesmanOrderResponse.getTotalPage());
                        List<SalesmanOrder> data = salesmanOrderResponse.getList();
                        view.showOrders(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops any refresh or load-more spinner before the status page is chosen.
                        view.finishLoading();
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 code also starts the auth flow, after the error page has been
                        // shown.
                        if (((ApiException) e).getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        String error = (((ApiException) e).getErrorMessage());
                        Log.e("getData", error);
                    }

                });
        // The view holds the subscription and clears it on pause, which drops callbacks that have
        // not arrived yet.
        view.addDisposable(disposable);
    }
}
