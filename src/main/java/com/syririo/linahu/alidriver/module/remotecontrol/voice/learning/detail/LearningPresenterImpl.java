/*
 * Presenter for one learned voice command. It loads the phrasings stored for a command id, uploads
 * newly recorded phrasings as one batch, and deletes a single phrasing. Each request passes
 * through the shared result and scheduler transformers, and its subscription is handed to the view
 * for disposal. Loads drive the view's multi-state layout, while add and delete wrap the call in a
 * progress dialog and, on success, ask the view to refetch so the learned list follows the server.
 * attachView must come first, because every path uses the view.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.CommandVague;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LearningPresenterImpl implements VoiceLearningDetailContract.LearningPresenter {

    private VoiceLearningDetailContract.LearningView view;

    @Override
    public void attachView(VoiceLearningDetailContract.LearningView view) {
        this.view = view;
    }

    @Override
    public void loadCommands(boolean showStatus, int detailId) {

        // A refresh after add or delete passes false, so the list stays visible instead of
        // flashing the loading state.
        if (showStatus) {
            view.showLoading();
        }

        Disposable disposable =
                ApiClient.getApi().getCommandVagueList(AppSession.getToken(), detailId)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().schedulerTransformer())
                        .subscribeWith(new BaseResourceObserver() {
                            @Override
                            public void onNext(Object o) {
                                // Unchecked cast: the emitted item must be the phrasing list.
                                // showContent runs before showCommands so the rows arrive on the
                                // content state.
                                List<CommandVague> commands = (List<CommandVague>) o;
                                handleCommands(commands);
                            }

                            public void handleCommands(List<CommandVague> commands) {
                                view.showContent();
                                view.showCommands(commands);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The cast requires the error to be an ApiException. A network
                                // code selects the no-network state and any other code the generic
                                // error; the message is logged in both cases.
                                ApiException exception = (ApiException) e;
                                if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                                    view.showNoNetwork();
                                } else {
                                    view.showError();
                                }
                                Log.e("getData", exception.getErrorMessage());
                            }
                        });
        view.addDisposable(disposable);
    }

    @Override
    public void sendAddCommands(JsonArray array) {
        // The progress dialog opened here is closed in both onNext and onError.
        view.showProgress();
        Disposable disposable = ApiClient.getApi().addCommandVagues(AppSession.getToken(), array)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleAddResult((String) o);
                    }

                    public void handleAddResult(String result) {
                        view.hideProgress();
                        // The reply string is not inspected. resetCommands empties the pending
                        // list and reloads the learned list without the loading state, so the
                        // saved phrasings show up there.
                        view.resetCommands();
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
    public void deleteCommand(JsonObject json) {
        view.showProgress();
        Disposable disposable = ApiClient.getApi().deleteCommandVague(AppSession.getToken(), json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((String) o);
                    }

                    public void handleDeleteResult(String result) {
                        view.hideProgress();
                        // After a delete only the learned list is refetched; the pending list is
                        // left unchanged.
                        view.reloadCommands();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the dialog is closed but nothing is refetched, so the learned
                        // list still shows the item.
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
