/*
 * Declares how the login screen's view and presenter talk to each other. The view builds a JSON
 * body and calls one of three presenter login methods. The presenter answers through loading
 * toggles, the subscription to keep, the logged-in User, or a request for safety verification.
 */
package com.syririo.linahu.alidriver.module.loginnew.selectLoginway;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.User;

public class SelectLoginWayContract {

     interface View extends BaseView {

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showSafetyVerification(JsonObject params);

        void onLoginSuccess(User user);

        void showLoading();

        void hideLoading();
    }

     interface Presenter extends BasePresenter<View> {
        void loginByVerificationCode(JsonObject params);
        void loginByPassword(JsonObject params);
        void loginByFingerprint(JsonObject params);
    }
}
