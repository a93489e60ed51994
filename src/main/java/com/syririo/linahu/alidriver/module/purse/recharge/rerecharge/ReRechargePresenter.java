/*
 * Loads one recharge record and submits a changed recharge for it, driving the attached view
 * through its status-page and loading-dialog callbacks. attachView must run first, since both
 * requests call the stored view. Each request uses the session token, is unwrapped by
 * ResponseTransformer and moved onto the scheduler pair from RxSchedulers. Its Disposable is
 * handed back to the view so the view can cancel it.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.rerecharge;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.RechargeInfo;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class ReRechargePresenter implements ReRechargeContract.Presenter {

    /**
     * Set only by attachView; every later call dereferences it.
     */
    ReRechargeContract.View2 view;

    @Override
    public void attachView(ReRechargeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadRechargeInfo(boolean showLoading, String rechargeId) {
        // Passing false lets a caller refresh without switching the status view to its loading
        // page; the success path still calls showContent.
        if(showLoading){
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi()
                .getRechargeInfo(AppSession.getToken(), rechargeId)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()) //线程调度器
                .subscribeWith(new BaseResourceObserver<RechargeInfo>() {
                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        handleInfo(rechargeInfo);
                    }

                    private void handleInfo(RechargeInfo rechargeInfo) {
                        // Switches away from the loading or error page before the fields are
                        // filled in.
                        view.showContent();
                        view.showRechargeInfo(rechargeInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = (ApiException)e;
                        // A network error is shown as the no-network page; every other code as a
                        // retryable error page. Both also toast the message.
                        if(apiException.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }
                        ToastUtil.show(apiException.getErrorMessage());
                        Log.e("getData", apiException.getErrorMessage());

                    }
                });
        // The view owns the subscription from here, so clearing the view's disposables cancels a
        // pending load and none of these callbacks fire after that.
        view.addDisposable(disposable);
    }

    @Override
    public void submitRecharge(JsonObject params) {
        // The dialog opened here is closed on both the success path and the error path below.
        view.showLoadingDialog();
        Disposable disposable = ApiClient.getApi()
                .completeRecharge(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer()) //线程调度器
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        handleSubmitted(result);
                    }

                    private void handleSubmitted(String result) {
                        view.dismissLoadingDialog();
                        ToastUtil.show("提交成功");
                        view.onSubmitSuccess();
                    }



                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; this override only adds
                        // closing the dialog.
                        super.onError(e);
                        view.dismissLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
