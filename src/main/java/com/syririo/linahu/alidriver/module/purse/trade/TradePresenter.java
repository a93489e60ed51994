/*
 * Drives the trade record list. loadTradeList posts the page, page size, type filter and date as a
 * JSON body with the session token, and deleteTrade sends caller-built params to the delete call.
 * Both pass through the result and scheduler transformers and hand their Disposable to the view
 * through bindDisposable, so this presenter keeps none. Outcomes reach the screen only through the
 * view's callbacks.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.response.TradeResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * Loads the trade records page by page and deletes one; attachView must run first, since view is
 * used unguarded.
 */
public class TradePresenter implements TradeContract.Presenter {

    /**
     * Set by attachView and not cleared here, so callbacks keep reaching this view until it
     * disposes what it was handed.
     */
    TradeContract.View2 view;

    @Override
    public void attachView(TradeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadTradeList(boolean showLoading, int page, int pageSize, int filterType, String date) {
        // With showLoading false the status page is left as it is while the request runs.
        if (showLoading) {
            view.showLoading();
        }
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        params.addProperty("type", filterType);
        // A null date is added as a JSON null, not left out of the body.
        params.addProperty("date", date);
        Disposable disposable = ApiClient.getApi()
                .listTradeRecords(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()) //线程调度器
                .subscribeWith(new BaseResourceObserver<TradeResponse>() {
                    @Override
                    public void onNext(TradeResponse trades) {
                        // The total page count is set before showTrades, so the view already has
                        // it while it renders the page.
                        view.setTotalPage(trades.getPage().getTotalPage());
                        view.showTrades(trades);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = (ApiException) e;
                        // Code 1002 is shown as no network; every other code as a retryable error.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // finishRefresh is called only on failure; onNext leaves ending the
                        // refresh to the view.
                        view.finishRefresh();
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        // Handing the disposable to the view lets the view cancel the call.
        view.bindDisposable(disposable);
    }

    @Override
    public void deleteTrade(JsonObject params) {
        view.showSubmitLoading();
        Disposable disposable = ApiClient.getApi()
                .deleteTradeRecord(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()) //线程调度器
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        // The submit loading is hidden before the toast and before the view reacts
                        // to the deletion.
                        view.hideSubmitLoading();
                        ToastUtil.show("删除成功");
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super shows the error message, or starts login on a 401; after that only
                        // the loading is hidden, and no error page is shown for a failed delete.
                        super.onError(e);
                        view.hideSubmitLoading();
                    }
                });
        view.bindDisposable(disposable);
    }
}
