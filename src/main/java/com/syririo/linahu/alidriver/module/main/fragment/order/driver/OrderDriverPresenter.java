/*
 * Sends the driver-side order requests for one view and routes each result back to it. attachView
 * stores the view in a field that every request method reads, so it has to be called before any of
 * them. Each method builds a JsonObject of parameters and calls an ApiClient endpoint with the
 * token from AppSession. The stream passes through ResponseTransformer.handleResult and the
 * RxSchedulers transformer, then a BaseResourceObserver casts the untyped result to the type that
 * endpoint returns. The resulting Disposable is always handed to the view through addDisposable.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.OrderCount;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;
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

import java.util.List;

public class OrderDriverPresenter implements TaskWithDriverContract.OrderPresenter {

    /**
     * Set only by attachView and never reset here; every callback reads it when its response
     * arrives, so results go to whichever view was attached last.
     */
    TaskWithDriverContract.OrderView view;

    @Override
    public void attachView(TaskWithDriverContract.OrderView view) {
        this.view = view;
    }

    @Override
    public void loadOrders(boolean showLoading, int page, int pageSize, int orderType) {
        // For example page 2, pageSize 20 and orderType 1 send
        // {"page":2,"pageSize":20,"orderType":1}.
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("orderType", orderType);
        if (showLoading) {
            view.showLoading();
        }
        // subscribeWith starts the request and returns the observer itself, which is stored as the
        // Disposable below; the callbacks run later, once the response or error arrives.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getOrderWithDriverList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object response) {
                        // The result arrives as Object, so it is cast to the list wrapper this
                        // endpoint yields.
                        handleList((ListResponse<OrderWithDriver>) response);
                    }

                    public void handleList(ListResponse<OrderWithDriver> response) {
                        // The total page count is passed before the list, so it is already set on
                        // the view when showOrders runs.
                        view.setTotalPage(response.getTotalPage());
                        List<OrderWithDriver> orders = response.getList();
                        view.showOrders(orders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestError runs before the code check, so the view always leaves its
                        // request state whatever the error code.
                        view.onRequestError();
                        // Unlike the other request methods, this handler does not call
                        // super.onError, so the view calls here are the whole reaction to a failed
                        // list load; the cast takes the error to be an ApiException.
                        ApiException apiException = (ApiException) e;
                        // Code 1002 shows the no-network state rather than the load error.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showLoadError();
                        }
                        // This check is separate from the branch above: a 401 takes that branch as
                        // well and then also starts authentication through AppHelper2.
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        // Every failure is logged under the tag getData, whichever branch ran.
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // The pending request is handed to the view; each method in this class does the same with
        // its subscription.
        view.addDisposable(disposable);
    }

    @Override
    public void applySend(long orderId) {
        // Progress is shown before the request and hidden on both the success and the error path.
        view.showProgress();
        JsonObject params = new JsonObject();
        // This request and querySwitchStatus and enableDevice send the key as order_id, while finishOrder
        // and cancelOrder send orderId.
        params.addProperty("order_id", orderId);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().applySend(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        // Each action endpoint here yields a String; only querySwitchStatus uses
                        // it, the others ignore it.
                        handleResult((String) response);
                    }

                    // The server's message is not used; success always shows the same toast and
                    // asks the view to refresh its list.
                    public void handleResult(String message) {
                        view.hideProgress();
                        ToastUtil.show("申请发送成功！");
                        view.refreshList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the progress is hidden and the view
                        // leaves its request state.
                        super.onError(e);
                        view.hideProgress();
                        view.onRequestError();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void querySwitchStatus(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getSwitchDriverStatus(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    // The returned string goes to the view unchanged as the device command; the
                    // presenter does not read it.
                    public void handleResult(String deviceCommand) {
                        view.hideProgress();
                        view.startOpenDevice(deviceCommand);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                        view.onRequestError();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void enableDevice(long orderId) {
        // This method never shows the device progress, yet both paths hide it; showing it is left
        // to the caller.
        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().enableDevice(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String message) {
                        // Success hides the device progress, shows a toast and marks the device as
                        // enabled on the view.
                        view.hideDeviceProgress();
                        ToastUtil.show("设备开启成功");
                        view.showDeviceEnabled();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideDeviceProgress();
                        view.onRequestError();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteOrder(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().driverDeleteOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }


                    // Success refreshes the list without a toast, unlike applySend and
                    // finishOrder.
                    public void handleResult(String message) {
                        view.hideProgress();
                        view.refreshList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the progress is hidden; onRequestError is not called,
                        // unlike applySend and querySwitchStatus.
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void finishOrder(long orderId) {
        // The parameters are built before showProgress here, the reverse of the other methods;
        // nothing runs between them, so the order has no effect.
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        view.showProgress();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().finishOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String message) {
                        view.hideProgress();
                        // Unlike deleteOrder and cancelOrder, a finished order is confirmed with a
                        // toast before the list refresh.
                        ToastUtil.show("结束成功");
                        view.refreshList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in deleteOrder, a failure only hides the progress; onRequestError is
                        // not called.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void cancelOrder(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().cancelOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }


                    // Same outcome as deleteOrder: progress hidden and list refreshed, with no
                    // toast.
                    public void handleResult(String message) {
                        view.hideProgress();
                        view.refreshList();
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
    public void loadOrderCount() {
        // Sends only the token, with no parameters and no progress indicator.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getOrderCount(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleCount((OrderCount) response);
                    }

                    public void handleCount(OrderCount orderCount) {
                        view.showOrderCount(orderCount);
                    }

                    // Failures go only to BaseResourceObserver.onError; no view method is called,
                    // so the view is not told the count failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        view.addDisposable(disposable);
    }
}
