/*
 * Fetches one page of customers from the API and passes the outcome to the attached view.
 * loadCustomers builds a JSON body and may show the loading state. It then subscribes to
 * getCustomerList through the shared result and scheduler transformers. On success it sets the
 * total page count and then hands over the list. On failure it ends the refresh indicators and
 * shows either a no-network or an error state. attachView must run before loadCustomers, because
 * every step calls view.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Customer;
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

public class CustomerPresenter implements CustomerContract.Presenter {

    /**
     * Set by attachView and null until then; loadCustomers and both callbacks dereference it.
     */
    private CustomerContract.View2 view;

    @Override
    public void attachView(CustomerContract.View2 customerView) {
        this.view = customerView;
    }

    @Override
    public void loadCustomers(boolean isShowLoading, int page, int pagesize, String mobile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        // The request always asks for 20 items per page
        jsonObject.addProperty("pagesize", 20);
        // A null mobile leaves the key out of the body entirely, while an empty string is still
        // sent as the mobile value.
        if (mobile != null) {
            jsonObject.addProperty("mobile", mobile);
        }

        if (isShowLoading) {
            view.showLoading();
        }

        // The view receives the disposable so it can cancel the request when it detaches.
        Disposable disposable = ApiClient.getApi().getCustomerList(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<Customer>>() {
                    @Override
                    public void onNext(ListResponse<Customer> response) {
                        // Stored before the list is shown, so the view's later load-more check
                        // compares against the count from this response.
                        view.setTotalPage(response.getTotalPage());

                        List<Customer> list = response.getList();
                        view.showCustomers(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and load-more spinners so the user can pull again
                        // after a failure.
                        view.finishRefresh();

                        ApiException apiException = (ApiException) e;
                        // A network error shows the no-network state; any other code an error.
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


                        // Logs the server or network message under the tag getData.
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });

        view.addDisposable(disposable);
    }
}
