/*
 * Sends the screen's three login requests and turns each outcome into calls on the attached view.
 * Each method takes the same path: show loading, call the matching ApiClient endpoint, pass the
 * result through ResponseTransformer and the RxSchedulers transformer, then subscribe with a
 * BaseResourceObserver and hand that subscription to the view. On success the emitted item is cast
 * to User and onLoginSuccess is called. On failure loading is hidden and the error message is
 * shown, except that a password login rejected with code 412 opens safety verification instead.
 */
package com.syririo.linahu.alidriver.module.loginnew.selectLoginway;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class SelectLoginWayPresenter implements SelectLoginWayContract.Presenter {
    /**
     * Set by attachView and used by every login method without a null check, so attachView must
     * run before any login call.
     */
    SelectLoginWayContract.View view;

    @Override
    public void attachView(SelectLoginWayContract.View view) {
        this.view = view;
    }

    @Override
    public void loginByVerificationCode(JsonObject params) {
        // Loading is hidden here only on the error path; on success, onLoginSuccess takes over the
        // screen.
        view.showLoading();
        // subscribeWith returns the observer itself, and that observer is the Disposable passed on
        // to the view.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .loginByCode(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects the transformed stream to emit a User for this
                        // endpoint.
                        onUserLoaded((User) o);
                    }

                    public void onUserLoaded(User user) {
                        view.onLoginSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // The cast relies on errors reaching this observer as ApiException, whose
                        // message is then shown as a toast.
                        ToastUtil.show(((ApiException) e).getErrorMessage());
                    }
                });

        // Handing the subscription over lets the view dispose it together with its other
        // subscriptions when it pauses.
        view.addDisposable(disposable);
    }

    @Override
    public void loginByPassword(JsonObject params) {
        view.showLoading();

        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .loginByPassword(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUserLoaded((User) o);
                    }

                    public void onUserLoaded(User user) {
                        view.onLoginSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ApiException exception = (ApiException) e;

                        // Code 412 is the one failure not shown as a toast. The same params,
                        // including the encrypted password, are passed on to the safety
                        // verification screen.
                        if (exception.getCode() == 412) {
                            view.showSafetyVerification(params);
                        } else {
                            ToastUtil.show(exception.getErrorMessage());
                        }

                    }
                });

        view.addDisposable(disposable);
    }

    @Override
    public void loginByFingerprint(JsonObject params) {
        view.showLoading();

        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .fingerprintLogin(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUserLoaded((User) o);
                    }

                    public void onUserLoaded(User user) {
                        view.onLoginSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // Same error handling as the verification-code login: there is no special
                        // code here, every failure becomes a toast.
                        ToastUtil.show(((ApiException) e).getErrorMessage());
                    }
                });

        view.addDisposable(disposable);
    }
}
