/*
 * Drives the car-owner order search. loadOrders sends a paged query and passes the total page
 * count and the order list to the attached view. Six action methods each send one request and, on
 * success, hide progress and ask the view to reload. Every request carries the session token, goes
 * through ResponseTransformer.handleResult and then the shared scheduler transformer, and hands
 * its Disposable to the view. The view field is the only state, and every method dereferences it,
 * so attachView must run before anything else.
 */
package com.syririo.linahu.alidriver.module.order.search.carowner;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class OrderSearchWithCarOwnerPresenter implements OrderSearchContract.Presenter {

    /**
     * Set only by attachView, so it is null until then and any earlier call throws
     * NullPointerException.
     */
    OrderSearchContract.View2 view;


    @Override
    public void attachView(OrderSearchContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadOrders(boolean showLoading, int page, int pageSize, int orderType, String orderNumber) {
        // The request body carries all four query values under the keys page, pageSize, orderType
        // and orderNumber.
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("orderType", orderType);
        params.addProperty("orderNumber", orderNumber);
        // With showLoading false, the view's status state is left as it was while the request
        // runs.
        if (showLoading) {
            view.showLoading();
        }
        // handleResult is applied before the scheduler transformer. subscribeWith returns the
        // observer itself, which is the Disposable kept by the view.
        Disposable disposable = ApiClient.getApi()
                .listOrders(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast unchecked to ListResponse<Order>, so any other
                        // type reaching onNext throws ClassCastException.
                        handleOrders((ListResponse<Order>) o);
                    }

                    public void handleOrders(ListResponse<Order> response) {
                        // The page count is handed over before the list, so the view already holds
                        // it when showOrders runs.
                        view.setTotalPage(response.getTotalPage());
                        List<Order> data = response.getList();
                        view.showOrders(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefreshing();
                        // The cast requires every error reaching this observer to be an
                        // ApiException.
                        ApiException exception = (ApiException) e;
                        // Code 1002 shows the no-network state; every other code, 401 included,
                        // falls back to the error state.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // A 401 also starts authentication, after the error state is already set.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        // The server message is logged under the tag getData whatever the code
                        // was.
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Because the call is registered with the view, clearing the view's disposables cancels it
        // while it is still pending.
        view.addDisposable(disposable);
    }

    @Override
    public void setOrderDate(JsonObject params) {
        // Progress is shown before subscribing and hidden on both the success path and the error
        // path, so it stays up only while the request is in flight.
        view.showProgress();
        Disposable disposable = ApiClient.getApi()
                .setOrderDate(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Success values are cast to String, and the content of result is never
                        // read.
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        ToastUtil.show("提交成功");
                        // reload makes the view fetch the list again, so the list reflects the
                        // submitted change.
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and progress is hidden
                        // afterwards.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void confirmOrder(JsonObject params) {
        view.showProgress();
        Disposable disposable = ApiClient.getApi().confirmOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void rejectOrder(JsonObject params) {
        view.showProgress();
        Disposable disposable = ApiClient.getApi().rejectOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void cancelOrder(JsonObject params) {
        view.showProgress();
        Disposable disposable = ApiClient.getApi().cancelOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void updateOrderState(JsonObject params) {
        view.showProgress();
        Disposable disposable = ApiClient.getApi().updateOrderState(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteOrder(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        Disposable disposable = ApiClient.getApi().deleteOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String result) {
                        view.hideProgress();
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);

    }

}
