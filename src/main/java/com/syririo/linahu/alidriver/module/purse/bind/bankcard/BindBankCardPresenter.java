/*
 * Sends the card-binding request with the current session token and reports the outcome through
 * the attached view. attachView must run before submitBindCard, because both the observer
 * callbacks and the Disposable hand-off use the stored view.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class BindBankCardPresenter implements BindBankCardContract.Presenter {

    BindBankCardContract.View2 view;

    @Override
    public void attachView(BindBankCardContract.View2 baseView) {
        view = baseView;
    }

    @Override
    public void submitBindCard(JsonObject params) {
        // ResponseTransformer unwraps the server result before the app's scheduler transformer is
        // applied; subscribeWith returns the observer itself, which serves as the Disposable.
        Disposable disposable = ApiClient.getApi()
                .bindBankCard(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String bankCard) {
                        view.hideLoading();
                        ToastUtil.show("绑定成功");
                        view.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the spinner is hidden;
                        // the screen stays open so the user can submit again.
                        super.onError(e);
                        view.hideLoading();
                    }
                });

        // Handing the Disposable to the view lets it drop the request when the screen pauses.
        view.addDisposable(disposable);
    }
}
