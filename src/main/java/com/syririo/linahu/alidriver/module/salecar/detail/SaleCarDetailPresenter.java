/*
 * Issues the detail screen's two requests with the session token. loadDetail posts the car id and
 * feeds the result into showContent and showDetail. updateShelf posts an id and a state and, on
 * success, asks the view to reload the detail. Both subscriptions go to the view's addDisposable.
 * Page states belong to loadDetail and the blocking loading dialog belongs to updateShelf, so a
 * failed shelf change leaves the shown detail as it was.
 */
package com.syririo.linahu.alidriver.module.salecar.detail;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SaleCarDetail;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

/**
 * Loads the detail and changes the on-sale state. The page status view shows loading, content,
 * no-network or error.
 */
public class SaleCarDetailPresenter implements SaleCarDetailContract.Presenter {


    /**
     * Set through attachView; both request methods use it without a null check.
     */
    SaleCarDetailContract.View view;

    @Override
    public void attachView(SaleCarDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadDetail(boolean showLoading, int carId) {
        JsonObject params = new JsonObject();
        // The id goes out as a JSON number; for carId 42 the body is {"id":42}.
        params.addProperty("id", Integer.valueOf(carId));
        // The view's refresh after a shelf change passes false, so the current detail stays on
        // screen while it reloads instead of switching to the loading page.
        if(showLoading){
            view.showPageLoading();
        }
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getSaleVehicleDetail(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDetailLoaded((SaleCarDetail) o);
                    }

                    public void onDetailLoaded(SaleCarDetail detail) {
                        // showContent first moves the status view away from loading or error, and
                        // then showDetail fills in the fields.
                        view.showContent();
                        view.showDetail(detail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Expects errors here as ApiException; its code picks the page below and
                        // its message is logged.
                        ApiException exception = (ApiException) e;
                        // A network error shows the no-network page; every other code shows the
                        // error page.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // Logged after the page state is set, so the user sees the no-network or
                        // error page either way.
                        Log.e("getData", exception.getErrorMessage());
                    }
                });

        view.addDisposable(disposable);
    }


    @Override
    public void updateShelf(JsonObject params) {
        // Uses the activity's loading dialog rather than the page status view, so the detail stays
        // visible while the state changes.
        view.showLoading();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().updateShelfState(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUpdated((String) o);
                    }

                    public void onUpdated(String result) {
                        view.hideLoading();
                        ToastUtil.show("下架成功");
                        // Reloads without the loading page, so the button text and the stored
                        // detail pick up the new state; the view's copy of the detail changes only
                        // through this reload.
                        view.refreshDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });

        view.addDisposable(disposable);
    }
}
