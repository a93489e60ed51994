/*
 * Runs the tonnage screen's two network calls with RxJava and reports each result back through the
 * attached view. Both methods send the session token with a JSON body and subscribe with a
 * BaseResourceObserver. Each hands the resulting Disposable to the view, which can then clear it
 * when the screen pauses. attachView must run before either method, because every step uses the
 * view field.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.WorkWeight;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectWeightPresenter implements SelectWeightContract.Presenter {
    SelectWeightContract.View view;

    @Override
    public void attachView(SelectWeightContract.View view) {
        this.view = view;
    }

    @Override
    public void loadWeights(int id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", Integer.valueOf(id));
        // Switches to the loading page before the request, so a retry from the error page also
        // shows progress.
        view.showLoading();
        Disposable disposable = ApiClient.getApi().getWorkTonnages(AppSession.getToken(), params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Items arrive as Object, so each one is cast to the tonnage list before
                        // it reaches the view.
                        onResult((List<WorkWeight>) o);
                    }

                    public void onResult(List<WorkWeight> weights) {
                        // The content page replaces the loading page or an earlier error page
                        // before the list is handed over.
                        view.showContent();
                        view.showWeights(weights);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ApiException exception = (ApiException) t;
                        // Error code 1002 shows the no-network page; every other code shows the
                        // error page.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        // Logs the failure message under the tag getData, whichever page was
                        // shown.
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        // Registering the subscription lets the view dispose it on pause, so no callback reaches a
        // paused screen.
        view.addDisposable(disposable);

    }

    @Override
    public void updateWeights(JsonObject params) {
        // Uses the activity's blocking dialog rather than the status page, so the list stays
        // visible while saving.
        view.showLoadingDialog();
        Disposable disposable = ApiClient.getApi().updateWorkWeight(AppSession.getToken(), params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }

                    public void onResult(String s) {
                        view.hideLoadingDialog();
                        ToastUtil.show("修改成功");
                        // Broadcasts success on the default EventBus, so subscribers elsewhere can
                        // react before this screen closes.
                        EventBus.getDefault().post(new MessageEvent("SelectWeightWithQCDSuccess"));
                        view.finishView();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure only the dialog is dismissed, and the screen stays open with
                        // the user's selection intact for another attempt.
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
