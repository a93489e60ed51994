/*
 * Runs the order search screen's network requests. Each method builds a JSON body, calls one
 * endpoint with the session token, unwraps the reply through ResponseTransformer, applies the
 * shared scheduler transformer and reports to the attached view. Every error path hides whatever
 * progress that method showed. The subscription is handed to the view through setDisposable, so
 * the view holds each request's handle. The only state is the view reference, which attachView
 * must set before any other call.
 */
package com.syririo.linahu.alidriver.module.order.search.driver;

import android.util.Log;

import com.google.gson.JsonObject;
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

import io.reactivex.disposables.Disposable;

public class OrderSearchPresenterImpl implements OrderSearchContract.Presenter {

    /**
     * Set only by attachView and read by every request method and callback, so it must be non-null
     * when a request starts and when it completes.
     */
    OrderSearchContract.View2 view;

    @Override
    public void attachView(OrderSearchContract.View2 view) {
        this.view = view;
    }


    @Override
    public void loadOrders(boolean isShowLoadingView, int page, int pageSize, int orderType, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("orderType",orderType);
        params.addProperty("orderNumber",content);
        if (isShowLoadingView) {
            view.showLoading();
        }
        // handleResult unwraps the reply before the scheduler transformer is applied, so onNext
        // receives the unwrapped ListResponse rather than the raw reply.
        Disposable disposable = ApiClient.getApi()
                .listDriverOrders(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ListResponse) o);
                    }

                    public void handleResponse(ListResponse<OrderWithDriver> listResponse) {
                        // The view receives the total page count before the rows, so both values
                        // are current when showOrders runs.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<OrderWithDriver> list = listResponse.getList();
                        view.showOrders(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refreshing is stopped on every failure before the code chooses which
                        // error state to show.
                        view.stopRefresh();
                        // The cast relies on the error reaching this observer as an ApiException;
                        // any other type would throw here.
                        ApiException exception = (ApiException) e;
                        // A network error is shown as the no-network state instead of an error.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showLoadError();
                        }
                        // A 401 code also starts authentication, on top of the load-error state
                        // already shown, because the two checks are separate.
                        if(exception.getCode() == 401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // The handle is stored on the view after subscribeWith returns, while the request may
        // still be running; this gives the view the means to dispose it later.
        view.setDisposable(disposable);
    }

    @Override
    public void applySwitch(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        // This endpoint takes the id under order_id, as querySwitchStatus, enableDevice and
        // confirmOrder do; endOrder and completeOrder send it as orderId.
        params.addProperty("order_id",orderId);
        Disposable disposable = ApiClient.getApi().applySwitchDriver(AppSession.getToken(),params)

                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // The progress is hidden before the toast and the success state, so it is
                    // already closed when showSuccess runs.
                    public void handleResponse(String result) {
                        view.hideProgress();
                        ToastUtil.show("申请发送成功！");
                        view.showSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer's error handling runs first, and only then are the
                        // progress and refresh stopped.
                        super.onError(t);
                        view.hideProgress();
                        view.stopRefresh();

                    }

                });

        view.setDisposable(disposable);
    }

    @Override
    public void querySwitchStatus(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("order_id",orderId);
        Disposable disposable = ApiClient.getApi().getSwitchDriverStatus(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // The reply string is the device command, and it is passed unchanged to the
                    // view so the device can start opening.
                    public void handleResponse(String deviceCommand) {
                        view.hideProgress();

                        view.startOpenDevice(deviceCommand);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideProgress();
                        view.stopRefresh();
                    }
                });
        view.setDisposable(disposable);
    }

    @Override
    public void enableDevice(long orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("order_id",orderId);
        Disposable disposable = ApiClient.getApi().openDevice(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // Success closes the opening dialog, shows a toast, and then notifies the view,
                    // in that order.
                    public void handleResponse(String result) {
                        view.hideDeviceProgress();
                        ToastUtil.show("设备开启成功");
                       view.onDeviceEnabled();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Closes the 正在开启设备 dialog, as success does; no other progress was shown.
                        view.hideDeviceProgress();
                        view.stopRefresh();
                    }
                });
        view.setDisposable(disposable);
    }

    @Override
    public void confirmOrder(long orderId) {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("order_id",orderId);
        Disposable disposable = ApiClient.getApi().confirmOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // Success shows no toast here, unlike applySwitch, enableDevice and endOrder.
                    public void handleResponse(String result) {

                        view.hideProgress();
                        view.showSuccess();

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only the progress is hidden on failure; unlike the switch and device
                        // requests, the refresh is not stopped.
                        view.hideProgress();
                    }
                });

        view.setDisposable(disposable);

    }

    @Override
    public void endOrder(long orderId) {
        JsonObject params = new JsonObject();
        // Sent as orderId, not order_id as in the switch, device and confirm requests.
        params.addProperty("orderId", orderId);
        view.showProgress();
        Disposable disposable = ApiClient.getApi().finishOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String result) {

                        view.hideProgress();
                        ToastUtil.show("结束成功");
                        view.showSuccess();

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideProgress();
                    }
                });

        view.setDisposable(disposable);
    }

    @Override
    public void completeOrder(long orderId) {
        // Follows the same flow as confirmOrder against the completeOrder endpoint, with the id
        // sent as orderId.
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        Disposable disposable = ApiClient.getApi().completeOrder(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String result) {
                        view.hideProgress();
                        view.showSuccess();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideProgress();
                    }
                });
        view.setDisposable(disposable);
    }
}
