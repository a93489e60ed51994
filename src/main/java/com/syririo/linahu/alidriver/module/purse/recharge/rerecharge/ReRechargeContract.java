/*
 * Holds nothing but two package-private interfaces, so the activity and presenter that implement
 * them must live in this package. The presenter, typed by BasePresenter<View2>, reports back only
 * through View2: page states, a loading dialog, the fetched RechargeInfo and a submit-success
 * call.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.rerecharge;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.RechargeInfo;

import io.reactivex.disposables.Disposable;

/**
 * Contract between the re-recharge (company transfer) screen and its presenter.
 */
public class ReRechargeContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showRechargeInfo(RechargeInfo rechargeInfo);

        void onSubmitSuccess();
    }
    interface Presenter extends BasePresenter<View2> {
        void loadRechargeInfo(boolean showLoading, String rechargeId);

        void submitRecharge(JsonObject params);
    }
}
