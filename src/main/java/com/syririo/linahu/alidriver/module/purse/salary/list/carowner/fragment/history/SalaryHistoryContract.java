/*
 * Groups the two package-private interfaces that the salary history presenter and its view
 * implement, so the presenter can fire requests and push results, paging totals, status screens
 * and subscriptions back through the view.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SalaryHistoryContract {
    interface SalaryHistoryPresenter extends BasePresenter<SalaryHistoryViewContract> {
        /**
         * The implementation leaves a driverId of 0 out of the request body, and sends sate as the
         * state field.
         */
        void requestHistory(boolean showLoading,int page, int pageSize, int type, String time, int driverId, int sate);
        void requestDriverList();
    }

    interface SalaryHistoryViewContract extends BaseView {
        void setTotalPage(int totalPage);
        void addDisposable(Disposable disposable);
        void showHistory(SalaryHistoryWithOwnerResponse result);
        void showDrivers(List<DriverWithSalary> drivers);
        void showError();
        void showLoading();
        void showNoNetwork();
        void finishRefresh();
    }
}
