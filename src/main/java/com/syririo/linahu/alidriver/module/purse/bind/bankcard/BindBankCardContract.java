/*
 * Defines how the binding screen's view and presenter talk: the presenter submits the card fields
 * as JSON, and the view keeps the request's Disposable, hides loading and closes.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

public class BindBankCardContract {

    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void hideLoading();

        void close();

    }

    interface Presenter extends BasePresenter<View2> {
        void submitBindCard(JsonObject params);
    }
}
