/*
 * Drives the car owner's order list screen: each method sends one request to the order API,
 * passing the session token and a JSON body, and reports the outcome back to the attached view.
 * Every request runs through the same chain, where the response transformer unwraps the result and
 * the scheduler transformer sets the threads, and the resulting Disposable is handed to the view,
 * which owns its lifetime. attachView must be called before any other method, because every
 * callback dereferences the view field without a null check. The write operations share one
 * pattern: progress dialog, request, then dismiss, and on success a reload of the list.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner;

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
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 货主订单列表 p层
 */

public class OrderListPresenter implements OrderContract.OrderPresenter {
    /**
     * The single attached view, set by attachView and used by every request and callback.
     */
    OrderContract.OrderViewer view;
    @Override
    public void attachView(OrderContract.OrderViewer viewer) {
        this.view=viewer;
    }

    /**
     * Fetches one page of orders; the view is told the total page count before it receives the
     * rows, so it can decide whether further pages exist.
     */
    @Override
    public void loadOrders(boolean showLoading, int page,int pageSize,int orderType) {
        JsonObject params=new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("orderType",orderType);
        // The loading indicator is optional so that silent refreshes, such as paging, can skip it.
        if(showLoading)
            view.showLoading();

        Disposable disposable=ApiClient.getApi()
                .getOrderList(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw-typed, so the unwrapped result arrives as Object and
                        // is cast to the list response here.
                        ListResponse<Order> mOrderListResponse=(ListResponse<Order>)o;
                        view.setTotalPage(mOrderListResponse.getTotalPage());
                        List<Order> orders = mOrderListResponse.getList();
                        view.showOrders(orders);
                    }

                    // Does not delegate to the base observer's error handling; the view is told to
                    // stop loading and to show either the network-specific or the generic error
                    // state.
                    @Override
                    public void onError(Throwable e) {
                        view.finishLoading();

                        ApiException exception=(ApiException)e;
                        // A connection failure gets its own screen state so the view can show a
                        // retry-style message instead of the generic error.
                        if(exception.getCode()==ExceptionHandler.NETWORK_ERROR) {
                            view.showNetworkError();
                        }else
                            view.showError();
                        // A 401 code additionally starts authentication, on top of the error state
                        // already shown.
                        if(exception.getCode()==401)
                            AppHelper2.startAuth();

                        Log.e("getData",exception.getErrorMessage());
                    }
                });
        // Registering the subscription with the view lets the view dispose it when it goes away,
        // so no callback reaches a dead view.
        view.addDisposable(disposable);
    }

    /**
     * Sends a date change built by the caller; on success it toasts and reloads the list so the
     * edited order shows its new date.
     */
    @Override
    public void updateDate(JsonObject params) {
        view.showProgressDialog();

        Disposable disposable= ApiClient.getApi()
                .updateOrderDate(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    // The base observer handles the error first, then the progress dialog is
                    // closed so the screen is not left blocked.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Same flow as updateDate, against the confirm endpoint with the caller's body.
     */
    @Override
    public void confirmOrder(JsonObject params) {
        view.showProgressDialog();

        Disposable disposable= ApiClient.getApi()
                .confirmOrder(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Same flow as updateDate, against the cancel endpoint with the caller's body.
     */
    @Override
    public void cancelOrder(JsonObject params) {
        view.showProgressDialog();

        Disposable disposable= ApiClient.getApi()
                .cancelOrder(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Same flow as updateDate, against the refund endpoint with the caller's body.
     */
    @Override
    public void refundOrder(JsonObject params) {
        view.showProgressDialog();

        Disposable disposable= ApiClient.getApi()
                .refundOrder(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Same flow as updateDate, against the order-state endpoint with the caller's body.
     */
    @Override
    public void updateState(JsonObject params) {
        view.showProgressDialog();

        Disposable disposable= ApiClient.getApi()
                .updateOrderState(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        ToastUtil.show("提交成功");
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * Unlike the other write calls, this one builds its own body from the id alone and reloads on
     * success without a toast.
     */
    @Override
    public void deleteOrder(long orderId) {
        view.showProgressDialog();

        JsonObject params=new JsonObject();
        // The server expects the snake_case key order_id here, while loadOrders uses camelCase
        // keys.
        params.addProperty("order_id",orderId);

        Disposable disposable= ApiClient.getApi()
                .deleteOrder(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        view.dismissProgressDialog();
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissProgressDialog();
                    }
                });
        view.addDisposable(disposable);
    }

}
