/*
 * Sends the accept-project form to the API, as a new record or as an update, and reports back to
 * the attached view. Each call shows loading, sends the JSON with the session token, unwraps the
 * response through ResponseTransformer, and applies the shared schedulers. A success hides
 * loading, shows a toast and calls onSubmitSuccess. An error runs the base observer's handling and
 * then hides loading. The subscription is handed to the view, which clears it when the screen
 * pauses. attachView must run before either request method, because both use view right away.
 */
package com.syririo.linahu.alidriver.module.project.add.accept;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class AddAcceptProjectPresenter implements AddAcceptProjectContract.Presenter {
    /**
     * Set only through attachView, and used both before the request and inside its callbacks.
     */
    AddAcceptProjectContract.View2 view;
    public AddAcceptProjectPresenter(){

    }
    @Override
    public void attachView(AddAcceptProjectContract.View2 view) {
        this.view = view;
    }

    @Override
    public void addProject(JsonObject editJSON) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().addAcceptProject(AppSession.getToken(),editJSON)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The transformed result is cast to String, so any other payload type
                        // throws ClassCastException here.
                        onSuccess((String) o);

                    }

                    public void onSuccess(String s) {
                        view.hideLoading();
                        ToastUtil.show("发布成功");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the loading dialog is hidden.
                        super.onError(e);
                        view.hideLoading();
                    }
                });
        // Registering the subscription with the view lets onPause dispose of it.
        view.addDisposable(disposable);
    }

    @Override
    public void updateProject(JsonObject editJSON) {
        // Same flow as addProject, but it calls the update endpoint. The body must carry the
        // record's "id".
        view.showLoading();
        Disposable disposable = ApiClient.getApi().updateAcceptProject(AppSession.getToken(),editJSON)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);

                    }

                    public void onSuccess(String s) {
                        view.hideLoading();
                        ToastUtil.show("发布成功");
                        view.onSubmitSuccess();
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
