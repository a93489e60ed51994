/*
 * Declares the two sides of the car-owner commission screen: the callbacks the presenter uses to
 * update the view, and the requests the view makes of the presenter.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;

public class CarOwnerContract {
    /**
     * Implemented by CarOwnerCommissionView; the presenter calls setTotalPage before showData and
     * registers every subscription through addDisposable.
     */
    interface CarOwnerView extends BaseView{
        void showData(SalesmanCommissionResponse commissionPage);
        void showNoNetwork();
        void showError();
        void showLoading();
        void setTotalPage(int totalPage);
        void addDisposable(Disposable disposable);
        void showProgress();
        void hideProgress();
        void finishLoading();

        void showWithdrawSuccess();

        void showErrorDialog(String message);
    }
    /**
     * page counts from 1, pageSize is 20 from the view, and status is the tab filter code from 0
     * to 3; withdraw takes a body holding the ids array.
     */
    interface CarOwnerPresenter extends BasePresenter<CarOwnerView>{
        void fetchCommissions(boolean showLoading,int page,int pageSize,int status);
        void withdraw(JsonObject body);
    }
}
