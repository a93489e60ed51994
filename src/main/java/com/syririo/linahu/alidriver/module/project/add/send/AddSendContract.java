/*
 * Declares the two roles for submitting a send-project form. The presenter takes a finished JSON
 * body and picks edit or create. The view handles progress display, subscription tracking and the
 * exit after success.
 */
package com.syririo.linahu.alidriver.module.project.add.send;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import io.reactivex.disposables.Disposable;

public class AddSendContract {
    interface AddSendPresenter extends BasePresenter<AddSendView> {
        void updateProject(JsonObject object);
        void createProject(JsonObject object);
    }

    interface AddSendView extends BaseView {
        /**
         * Gives the presenter's subscriptions to the view so the view's lifecycle decides when
         * they end.
         */
        void addDisposable(Disposable disposable);
        void showProgress();
        void hideProgress();
        void onSubmitSuccess();
    }
}
