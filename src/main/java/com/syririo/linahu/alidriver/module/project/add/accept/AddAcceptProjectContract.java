/*
 * Pairs the form view with its presenter for saving an accept project: the presenter sends a JSON
 * body, and the view reports progress and success.
 */
package com.syririo.linahu.alidriver.module.project.add.accept;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import io.reactivex.disposables.Disposable;

public class AddAcceptProjectContract {
    /**
     * The presenter calls showLoading and hideLoading around each request, hands over each
     * request's Disposable, and calls onSubmitSuccess after a successful save.
     */
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);
        void onSubmitSuccess();
        void hideLoading();
        void showLoading();
    }
    /**
     * addProject creates a new record and updateProject saves an existing one. The view adds the
     * "id" key only for updates.
     */
    interface Presenter extends BasePresenter<View2>{
        void addProject(JsonObject editJSON);
        void updateProject(JsonObject editJSON);
    }
}
