/*
 * Fetches one page of received complaints with the session token and passes the total page count
 * and items to the view. On failure it stops the refresh spinners and picks a no-network or
 * generic error screen. attachView must run before loadComplains, because loadComplains and its
 * callbacks call the view directly. Each request's subscription is handed to the view so the view
 * can dispose it later.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.accept;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

/**
 * Loads received complaints one page at a time and passes results or errors to the attached view.
 */
public class AcceptComplainPresenter implements AcceptComplainContract.Presenter {
    /**
     * Set only by attachView, and null until then.
     */
    AcceptComplainContract.View2 view;

    @Override
    public void attachView(AcceptComplainContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadComplains(boolean showLoading, int currentPage, int pageSize) {
        // Only the first load and a retry ask for the full-screen loading state. Pull-to-refresh
        // and load-more pass false so the list stays visible.
        if (showLoading)
            view.showLoading();
        // Request body, for example page 2 with pageSize 20 becomes {"page":2,"pageSize":20}.
        JsonObject map = new JsonObject();
        map.addProperty("page", currentPage);
        map.addProperty("pageSize", pageSize);
        Disposable disposable = ApiClient.getApi().listReceivedComplaints(AppSession.getToken(), map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<Complain>>() {
                    @Override
                    public void onNext(ListResponse<Complain> listResponse) {
                        // The page count is stored before the items are shown, so the view's next
                        // load-more check compares against this response.
                        view.setTotalPage(listResponse.getTotalPage());
                        view.showComplains(listResponse.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops any pull-to-refresh or load-more spinner, which showComplains does
                        // on the success path.
                        view.finishRefreshing();
                        // Only an ApiException carrying ExceptionHandler.NETWORK_ERROR counts as
                        // no network. Any other failure shows the generic error screen.
                        if (e instanceof ApiException && ((ApiException) e).getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        Log.e("getData", String.valueOf(e.getMessage()));
                    }
                });
        // The view holds the subscription and disposes it on detach, so no callback runs after the
        // screen is gone.
        view.addDisposable(disposable);
    }
}
