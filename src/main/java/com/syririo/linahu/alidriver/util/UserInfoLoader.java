/*
 * Fetches the current user with the session token and stores it in AppSession, in four variants
 * that differ in activity type, spinner handling and error handling. Each builds the same chain:
 * the API call, ResponseTransformer.handleResult, the RxSchedulers transformer, then an observer
 * that saves the user, hides the spinner and calls back. The subscription is added to the caller's
 * CompositeDisposable, so clearing it cancels a load that is still running. Callbacks run only
 * after a successful load, except that loadUserWithProgress also reports failure.
 */
package com.syririo.linahu.alidriver.util;

import android.util.Log;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 用户信息加载工具类
 */
public class UserInfoLoader {

    /**
     * 加载用户信息
     */
    public static void loadUser(BaseActivity activity, CompositeDisposable disposable, Callback2 callback) {
        // Shown before subscribing; both the success path and the error path hide it again.
        activity.showLoading();
        disposable.add(ApiClient.getApi()
                .getUserInfo(AppSession.getToken())
                .compose(ResponseTransformer.<User>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // handleResult is typed to User, so each item that reaches onNext is cast
                        // back to it.
                        handleUser((User) o);
                    }

                    public void handleUser(User user) {
                        // The session is updated before the callback, so code in onComplete
                        // already sees the new user.
                        AppSession.setUser(user);
                        activity.hideLoading();
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and the callback is not
                        // called on failure.
                        super.onError(e);
                        activity.hideLoading();
                    }
                })
        );
    }

    public static void loadUserFinishOnError(BaseActivity activity, CompositeDisposable disposable, Callback2 callback) {
        activity.showLoading();
        disposable.add(ApiClient.getApi()
                .getUserInfo(AppSession.getToken())
                .compose(ResponseTransformer.<User>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUser((User) o);
                    }

                    public void handleUser(User user) {
                        AppSession.setUser(user);
                        activity.hideLoading();
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideLoading();
                        // On failure, the calling screen is closed after the spinner is hidden.
                        activity.finish();
                    }
                })
        );
    }

    public static void loadUserWithProgress(BaseActivity activity, CompositeDisposable disposable, boolean shouldShowProgress, SuccessCallback successCallback) {
        // hideLoading is still called in both outcomes, even when the flag skipped showLoading.
        if (shouldShowProgress) {
            activity.showLoading();
        }
        disposable.add(ApiClient.getApi()
                .getUserInfo(AppSession.getToken())
                .compose(ResponseTransformer.<User>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUser((User) o);
                    }

                    public void handleUser(User user) {
                        AppSession.setUser(user);
                        // Also stores the job centre flag taken from the loaded user.
                        AppSession.setJobCenterFlag(user.getShowJobCentre());
                        activity.hideLoading();
                        successCallback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's onError is not called here; the error is logged
                        // and the caller told.
                        activity.hideLoading();
                        // The caller hears of the failure before the message is logged.
                        successCallback.onFailure();
                        Log.e("getUserInfo", ((ApiException) e).getErrorMessage());
                    }
                })
        );
    }

    /**
     * 加载用户信息
     */
    public static void loadUserSimple(BaseActivitySimple activity, CompositeDisposable disposable, Callback2 callback) {
        // Same as loadUser, for screens built on BaseActivitySimple.
        activity.showLoading();
        disposable.add(ApiClient.getApi()
                .getUserInfo(AppSession.getToken())
                .compose(ResponseTransformer.<User>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUser((User) o);
                    }

                    public void handleUser(User user) {
                        AppSession.setUser(user);
                        activity.hideLoading();
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideLoading();
                    }
                })
        );
    }

    /**
     * The single success hook used by loadUser, loadUserFinishOnError and loadUserSimple; it is
     * called once, after AppSession holds the user.
     */
    public interface Callback2 {
        void onComplete();
    }

    /**
     * Callback2 under the name most screens use: onLoaded runs when the user is stored.
     */
    public interface Callback extends Callback2 {
        default void onLoaded() {
        }

        @Override
        default void onComplete() {
            // Forwards to onLoaded, so an implementation overrides only onLoaded; with neither
            // overridden, nothing happens.
            onLoaded();
        }
    }

    /**
     * onSuccess is called only on success, after the session has been updated; onFailure when the
     * load fails.
     */
    public interface SuccessCallback {
        void onSuccess();

        /**
         * Empty by default, so callers that ignore failures need to implement only onSuccess.
         */
        default void onFailure() {
        }
    }
}
