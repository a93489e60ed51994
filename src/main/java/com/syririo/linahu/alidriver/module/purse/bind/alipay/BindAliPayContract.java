/*
 * Defines the two roles of the binding screen: the presenter takes the form's JSON fields, and
 * calls back the view to hide loading, close the page and keep subscriptions.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

public class BindAliPayContract {
    interface  View extends BaseView{
        void addDisposable(Disposable disposable);
        void hideLoading();

        void finishView();
    }

    interface Presenter extends  BasePresenter<BindAliPayContract.View>{
        void bindAliPay(JsonObject params);
    }
}
