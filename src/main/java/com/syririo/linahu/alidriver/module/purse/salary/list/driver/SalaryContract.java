/*
 * Declares the two sides of the salary screen: the presenter requests salary pages and owner
 * lists, and the view receives results, the total page count, loading and error states, and the
 * disposables it must cancel.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.CarOwnerWithSalary;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SalaryContract{
    interface SalaryPresenterContract extends BasePresenter<SalaryViewContract> {
        /**
         * ownerId is the owner filter chosen on the view, sent as "driverId"; state is the status
         * picker index.
         */
        void loadSalary(boolean show, int page, int pageSize, String time, int ownerId, int state);
        void loadCarOwners();
   }

    interface SalaryViewContract extends BaseView {
        void addDisposable(Disposable disposable);
        void showSalary(SalaryHistoryWithOwnerResponse response);
        void showCarOwners(List<CarOwnerWithSalary> carOwners);
        void showLoading();
        void showNoNetwork();
        void showError();
        /**
         * Called before showSalary for each reply, so the view's paging check sees the new count.
         */
        void setTotalPage(int totalPage);
        /**
         * Stops the refresh and load-more indicators when a request fails.
         */
        void finishRefresh();
   }
}
