/*
 * Declares the two sides of the commission screen: a presenter that loads a page of commission
 * records filtered by status and submits a withdrawal, and a view that the presenter drives with
 * loading, error, data, paging and progress callbacks.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;

public class UserCommissionContract {
    interface UserCommissionPresenter extends BasePresenter<UserCommissionViewContract> {
        /**
         * showLoading makes the presenter show the loading state before it sends the request.
         */
        void requestCommissionList(boolean showLoading, int page, int pageSize, int status);

        void requestWithdraw(JsonObject params);
    }

    interface UserCommissionViewContract extends BaseView {
        void showLoading();

        void showError();

        void showNetworkError();

        void showCommissionData(SalesmanCommissionResponse response);

        /**
         * Receives each request subscription so the view, not the presenter, owns its disposal.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void setTotalPage(int totalPage);

        void finishRefreshing();

        void showProgress();

        void hideProgress();

        void showWithdrawSuccess();
    }
}
