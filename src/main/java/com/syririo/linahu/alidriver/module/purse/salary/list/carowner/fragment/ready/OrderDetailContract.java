/*
 * Declares the contract between the salary list screen's view and presenter. The view asks for a
 * page of salary records or for the driver list. The presenter answers through setTotalPage,
 * showSalaryList, showDriverList and the status callbacks, and hands each request's Disposable
 * back so the view controls its lifetime.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderDetailContract {

    interface OrderDetailPresenter
            extends BasePresenter<OrderDetailContractView> {
        void loadData(boolean show, int page, int pageSize, int type, String date, int driverId, int state);

        void loadDrivers();
    }

    interface OrderDetailContractView
            extends BaseView {

        void setTotalPage(int totalPage);

        void addDisposable(Disposable disposable);

        void showSalaryList(SalaryHistoryWithOwnerResponse response);

        void showDriverList(List<DriverWithSalary> drivers);

        void showError();

        void showLoading();

        void showNoNetwork();

        void finishRefresh();
    }
}
