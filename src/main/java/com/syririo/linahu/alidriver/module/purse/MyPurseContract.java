/*
 * Declares the wallet screen's contract. The presenter loads bank-card or Alipay binding data. The
 * view toggles a loading indicator, shows each result and collects subscriptions so it can clear
 * pending requests.
 */
package com.syririo.linahu.alidriver.module.purse;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.bean.BankAccount;

import io.reactivex.disposables.Disposable;

public class MyPurseContract {
    interface View extends BaseView {
        /**
         * The presenter hands every request subscription here, so the view decides when pending
         * requests are cancelled.
         */
        void addDisposable(Disposable disposable);

        void showLoading();

        void hideLoading();

        void showBankAccount(BankAccount account);

        void showAliPayInfo(AliPayInfo info);

    }


    interface Presenter extends BasePresenter<MyPurseContract.View> {
        void loadBankCard();

        void loadAliPayInfo();
    }


}
