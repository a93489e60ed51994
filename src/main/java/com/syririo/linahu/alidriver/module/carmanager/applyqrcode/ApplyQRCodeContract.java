/*
 * Pairs the screen's view callbacks with the presenter requests that drive them: the presenter
 * loads a price, submits the application or one of two payments, and reports each outcome back
 * through View2.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WeChatPay;

import io.reactivex.disposables.Disposable;

public class ApplyQRCodeContract {
    interface View2 extends BaseView{

        void showPrice(double price);
        /**
         * The presenter hands each request's Disposable here so the view can dispose of them all
         * together.
         */
        void addSubscription(Disposable disposable);
        void showWeChatPay(WeChatPay weChatPay);
        void showApplyResult(String message);

        void hideLoading();

        void onPaySuccess();

        void showLoading();

        void clearPassword();
    }

    interface Presenter extends BasePresenter<View2>{

        void loadPrice();

        void applyQRCode(JsonObject jsonObject);
        void payWithWeChat(JsonObject jsonObject);
        void payWithPassword(JsonObject jsonObject);
    }

}
