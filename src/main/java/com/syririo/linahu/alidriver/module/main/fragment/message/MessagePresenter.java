/*
 * Fetches the user's messages for the attached view and turns each outcome into view state
 * changes. attachView must be called before loadMessages, because loadMessages uses the stored
 * view. Each request sends the session token and passes through the response and scheduler
 * transformers. Its subscription is handed back to the view, so the view can dispose it when it
 * detaches.
 */
package com.syririo.linahu.alidriver.module.main.fragment.message;

import com.syririo.linahu.alidriver.bean.response.MessageResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class MessagePresenter implements MessageContract.Presenter{

    MessageContract.View2 view;

    @Override
    public void attachView(MessageContract.View2 view) {
        this.view=view;
    }

    @Override
    public void loadMessages(boolean showProgress) {
        // Pull-to-refresh and event-driven reloads pass false, so the status view keeps its
        // current content while they run.
        if (showProgress)
        view.showLoading();
        Disposable disposable = ApiClient
                .getApi()
                .getUserMessages(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        showMessages((MessageResponse) data);
                    }

                    public void showMessages(MessageResponse response){
                        view.showContent();
                        view.finishRefreshing();
                        view.showMessages(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. Then the refresh
                        // animation is stopped, as it is on success.
                        super.onError(e);
                        view.finishRefreshing();
                        // error code 1002 shows the empty state, any other the error state
                        if (((ApiException)e).getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showEmptyState();
                        }else {
                            view.showError();
                        }
                    }
                });
        // Registering the subscription lets the view cancel it in onDetach.
        view.addDisposable(disposable);
    }
}
