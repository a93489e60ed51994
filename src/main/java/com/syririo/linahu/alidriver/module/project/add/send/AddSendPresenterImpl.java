/*
 * Sends the form body to one of two API calls, edit or add, each with the session token, and
 * reports back through the attached view. Each call shows progress first, unwraps the response
 * with the shared result transformer and switches threads with the shared scheduler transformer.
 * On success it hides progress, shows a toast and tells the view to close. On error it lets the
 * base observer handle the failure and then hides progress. attachView must run before either
 * method, since both use the view field directly.
 */
package com.syririo.linahu.alidriver.module.project.add.send;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class AddSendPresenterImpl implements AddSendContract.AddSendPresenter {
    /**
     * Set only by attachView and null until then.
     */
    AddSendContract.AddSendView view;

    @Override
    public void attachView(AddSendContract.AddSendView view) {
        this.view = view;
    }

    @Override
    public void updateProject(JsonObject object) {
        view.showProgress();
        // The returned subscription goes to the view, so it is disposed by the view's lifecycle
        // rather than here.
        Disposable disposable = ApiClient.getApi().editSendProject(AppSession.getToken(), object).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The unwrapped result is cast to String. Its value is never read: only
                        // the fact of success matters.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        view.hideProgress();
                        ToastUtil.show("发包成功");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer's own error handling runs first, then the dialog is
                        // closed, so progress ends on both outcomes.
                        super.onError(t);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void createProject(JsonObject object) {
        view.showProgress();
        // Same flow as updateProject; only the endpoint differs.
        Disposable disposable = ApiClient.getApi().addSendProject(AppSession.getToken(), object).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        view.hideProgress();
                        ToastUtil.show("发包成功");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
