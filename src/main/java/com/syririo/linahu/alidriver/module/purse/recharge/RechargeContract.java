/*
 * Defines the contract between the recharge screen and its presenter: the presenter sends recharge
 * requests, and the view shows or hides progress, keeps each request's Disposable, and starts the
 * payment step the server response calls for.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WeChatPay;

import io.reactivex.disposables.Disposable;

public class RechargeContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showLoading();

        void hideLoading();
        void startAlipay(String orderInfo);
        void startWeChatPay(WeChatPay weChatPay);
        void openRechargeSteps(String tradeNumber);
    }
    interface Presenter extends BasePresenter<View2> {
        void rechargeByAlipay(JsonObject params);
        void rechargeByWeChat(JsonObject params);

        void rechargeByPublic(JsonObject params);
    }
}
